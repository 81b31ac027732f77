/*
 * Supplies favorite-stop rows to a RecyclerView and reorders them in place when a row is dragged.
 * Each stop is bound through StopHolder. The holders read this adapter's tag and select callback,
 * and save its list when a drag ends.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import com.pellatec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class StopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * Held by reference; onMove reorders this list, and StopHolder saves this list after a drag. A
     * null list counts as zero items.
     */
    List<Stop> stops;
    String tag;
    ListenerHolder<Stop> selectListener;

    StopsAdapter(List<Stop> stops, String tag, ListenerHolder<Stop> selectListener) {
        this.stops = stops;
        this.tag = tag;
        this.selectListener = selectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stop_holder, parent, false);
        return new StopHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Stop stop = stops.get(position);
        ((StopHolder)holder).bindStop(stop);
    }

    @Override
    public int getItemCount() {
        return stops == null ? 0 : stops.size();
    }

    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        // Two entries trade places; nothing is removed and reinserted. For positions 1 and 0 in
        // [A, B], the list becomes [B, A].
        Collections.swap(stops, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }


}
