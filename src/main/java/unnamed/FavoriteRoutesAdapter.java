/*
 * Supplies stop-pair rows to a RecyclerView and reorders them in place when a row is dragged. Each
 * pair is an array of stop ids bound through FavoriteRouteHolder. The holders reach back to this
 * adapter for its list, tag and callback, and save the list when a drag ends.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import com.pellatec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class FavoriteRoutesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * Held by reference, so onMove swaps inside the list the holders later save; a null list
     * counts as zero items.
     */
    List<Integer[]> routes;
    String tag;
    BiCallback<Stop, Stop> pairSelectListener;

    FavoriteRoutesAdapter(List<Integer[]> routes, String tag, BiCallback<Stop, Stop> pairSelectListener) {
        this.routes = routes;
        this.tag = tag;
        this.pairSelectListener = pairSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_route_holder, parent, false);
        return new FavoriteRouteHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Integer[] route = routes.get(position);
        ((FavoriteRouteHolder)holder).bindRoute(route);
    }

    @Override
    public int getItemCount() {
        return routes == null ? 0 : routes.size();
    }

    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        // Two entries trade places; nothing is removed and reinserted. For example, positions 0
        // and 2 in [A, B, C] give [C, B, A].
        Collections.swap(routes, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }


}
