/*
 * Starts some work and reports its outcome to the given callback.
 */
package unnamed;

public interface AsyncCallback<T> {
    void start(ResultCallback<T> callback);
}
