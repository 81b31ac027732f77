/*
 * Binds one saved stop pair to a list row. It looks up both stops by id, shows their names, sends
 * a row click to the adapter's pair callback, and keeps a checkbox that adds the pair to favorites
 * or removes it. When a drag ends, the adapter's route list is saved in whatever order the
 * adapter's swaps have left it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import com.pellatec.R;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class FavoriteRouteHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

    private final Context context;
    private final View itemView;

    private final TextView fromText;
    private final TextView toText;
    private final CheckBox favoriteCheck;

    /**
     * RouteClickListener reads the adapter's pair callback through this field; the holder also
     * reads the adapter's tag and route list from it.
     */
    final FavoriteRoutesAdapter adapter;

    FavoriteRouteHolder(FavoriteRoutesAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;
        this.context = root.getContext();
        this.itemView = root;

        fromText = (TextView) root.findViewById(R.id.text);
        ViewUtils.applyRegularFont(fromText);
        toText = (TextView) root.findViewById(R.id.subtitle);
        ViewUtils.applyRegularFont(toText);
        favoriteCheck = (CheckBox) root.findViewById(R.id.favorite);
    }

    /**
     * stopIds needs at least two elements.
     */
    void bindRoute(Integer[] stopIds) {
        // Only indexes 0 and 1 are looked up. The whole array, including any further ids, goes to
        // the favorite check and the favorite listener.
        Stop fromStop = TransportRepository.getStop(context, stopIds[0], false);
        Stop toStop = TransportRepository.getStop(context, stopIds[1], false);

        itemView.setOnClickListener(new RouteClickListener(this, fromStop, toStop));
        // The state is set with no listener, so binding reaches neither this row's listener nor the
        // previous row's.
        favoriteCheck.setOnCheckedChangeListener(null);
        favoriteCheck.setChecked(FavoritesUtils.isFavoriteStopPair(context, stopIds));
        // A pair whose stops are gone shows no names rather than the previous row's.
        if (fromStop == null || toStop == null) {
            fromText.setText("");
            toText.setText("");
            return;
        }

        fromText.setText(fromStop.getName());
        toText.setText(toStop.getName());
        // The listener is attached only when both stops exist. On a row whose stops are gone, the
        // checkbox still shows the stored state, but toggling it changes no favorites.
        favoriteCheck.setOnCheckedChangeListener(new RouteFavoriteListener(context, stopIds, adapter.tag));
    }

    @Override
    public void onDragStarted() {
        // do nothing
    }

    @Override
    public void onDragFinished() {
        // By the time the drag ends, onMove has already reordered the shared list, so the full
        // list is written in its new order.
        FavoritesUtils.saveFavoriteStopPairs(context, adapter.routes);
    }
}
