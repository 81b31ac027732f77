/*
 * Builds the stops page adapter from the pager adapter's current stop list and tag. A click on a
 * stop opens its upcoming screen through StopOpenListener. Each call creates a new adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
class StopsPageFactory implements DataSupplier<RecyclerView.Adapter<RecyclerView.ViewHolder>> {

    final FavoritesPagerAdapter owner;

    StopsPageFactory(FavoritesPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> get() {
        return createAdapter();
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        return new StopsAdapter(owner.stops,
                owner.tag, new StopOpenListener(this));
    }
}
