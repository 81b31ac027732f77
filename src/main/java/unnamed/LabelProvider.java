package unnamed;

/** Interface for any class that needs to provide its caption to the UI. **/
public interface LabelProvider {

  /** Asks for a model's caption that is suitable to show in the UI. **/
  String getLabel();
}
