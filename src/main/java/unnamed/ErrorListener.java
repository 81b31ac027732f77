/*
 * Callback that receives the error when a request fails.
 */
package unnamed;

public interface ErrorListener {
    void onError(RequestError error);
}
