/*
 * Builds the stop-pair page adapter from the pager adapter's current routes list and tag. A click
 * on a pair becomes route endpoints through RoutePairListener. Each call creates a new adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
class RoutesPageFactory implements DataSupplier<RecyclerView.Adapter<RecyclerView.ViewHolder>> {

    final FavoritesPagerAdapter owner;

    RoutesPageFactory(FavoritesPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> get() {
        return createAdapter();
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        return new FavoriteRoutesAdapter(owner.routes,
                owner.tag, new RoutePairListener(this));
    }
}
