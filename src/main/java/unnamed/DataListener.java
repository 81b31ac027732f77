/*
 * Callbacks for a loader: one when loading starts, one with its finished data.
 */
package unnamed;

import android.support.v4.content.Loader;

public interface DataListener<D> {

  public void onLoadStarted(Loader<D> loader);

  public void onLoadFinished(Loader<D> loader, D data);
}
