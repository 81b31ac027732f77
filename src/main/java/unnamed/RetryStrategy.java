package unnamed;

public interface RetryStrategy {
    int getTimeoutMs();

    int getRetryCount();

    // Throws the error when no attempt is left
    void retry(RequestError error) throws RequestError;
}
