package unnamed;

/**
 * Interface for performing requests.
 */
public interface NetworkStack {
    /**
     * Performs the specified request.
     * @param request Request to process
     * @return A {@link NetworkResponse} for the request
     */
    NetworkResponse performRequest(Request<?> request);
}
