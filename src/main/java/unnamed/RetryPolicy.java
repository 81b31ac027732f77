/*
 * A retry strategy that counts attempts and grows the timeout by backoffMultiplier times its
 * current value on each retry. Once the retry count exceeds maxRetries, it rethrows the error
 * passed in.
 */
package unnamed;

/**
 * Default retry policy for requests
 */

public class RetryPolicy implements RetryStrategy {

    private int timeoutMs;
    private int retryCount;

    private final float backoffMultiplier;
    private final int maxRetries;

    public RetryPolicy() {
        // With these defaults the first retry gives count 1 and a timeout of 2500 + 2500 = 5000
        // ms, and 1 <= 1 passes. The second gives count 2 and 10000 ms, then throws.
        this(2500, 1, 1f);
    }

    public RetryPolicy(int timeout, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeout;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getTimeoutMs() {
        return timeoutMs;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public void retry(RequestError error) throws RequestError {
        retryCount++;
        // The compound assignment casts the float product back to int, and the timeout grows even
        // on the call that goes on to throw.
        timeoutMs += (timeoutMs * backoffMultiplier);
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }

    protected boolean hasAttemptRemaining() {
        return retryCount <= maxRetries;
    }
}
