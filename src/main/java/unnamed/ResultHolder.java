package unnamed;

public class ResultHolder<T> {
  /**
   * The JSON key comes from the annotation, so renaming the field leaves it unchanged.
   */
  @JsonName(value="result")
  protected T result;

  public T getResult() {
    return result;
  }
}
