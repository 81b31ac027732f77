/*
 * Builds the routes page adapter from the pager adapter's current route list and tag. A click on a
 * route is sent to the handler through TransportSelectListener. Each call creates a new adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
class TransportsPageFactory implements DataSupplier<RecyclerView.Adapter<RecyclerView.ViewHolder>> {

    final FavoritesPagerAdapter owner;

    TransportsPageFactory(FavoritesPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> get() {
        return createAdapter();
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        return new TransportsAdapter(owner.transports,
                owner.tag, new TransportSelectListener(this));
    }
}
