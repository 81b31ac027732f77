package unnamed;

/**
 * Notified when a load starts, then given the data when it finishes.
 */
public interface DataListener<D> {

  public void onLoadStarted(hc<D> loader);

  public void onLoadFinished(hc<D> loader, D data);
}
