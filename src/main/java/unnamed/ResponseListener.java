/*
 * Callback that receives a request's parsed result on delivery.
 */
package unnamed;

public interface ResponseListener<T> {
    void onResponse(T response);
}
