package unnamed;

/** Used to report any error, e.g. to a crash service. */
public interface ErrorHandler {

  /**
   * The error is reported here rather than rethrown. Implementations may report after this
   * returns.
   */
  void onError(Throwable throwable);
}
