package unnamed;

/** Interface for a callbacks with two arguments. **/
public interface BiCallback<A, B> {

  /**
   * Receives both values in one call. Which of them may be null is set by the caller.
   */
  void accept(A a, B b);
}
