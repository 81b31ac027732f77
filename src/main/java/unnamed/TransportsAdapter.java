/*
 * Supplies favorite-route rows to a RecyclerView and reorders them in place when a row is dragged.
 * Each route's sort index serves as its view type, which picks the row layout; the row is then
 * bound through TransportHolder. The holders read this adapter's tag and callback and save its
 * list when a drag ends.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import com.pellatec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TransportsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * Held by reference and reordered by onMove; TransportHolder saves this list after a drag. A
     * null list counts as zero items.
     */
    List<Route> transports;
    String tag;
    ListenerHolder<Route> selectListener;

    TransportsAdapter(List<Route> transports, String tag, ListenerHolder<Route> selectListener) {
        this.transports = transports;
        this.tag = tag;
        this.selectListener = selectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Sort indexes 1, 8, 4 and 16 each select their own layout. Any other value, including 0
        // or a negative index, falls back to the bus layout. Every branch builds the same holder
        // type.
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_trol_holder_fav, parent, false);
            return new TransportHolder(this, itemView);
        } else if (viewType == 8) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tram_holder_fav, parent, false);
            return new TransportHolder(this, itemView);
        } else if (viewType == 4) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ferry_holder_fav, parent, false);
            return new TransportHolder(this, itemView);
        } else if (viewType == 16) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_minibus_holder_fav, parent, false);
            return new TransportHolder(this, itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bus_holder_fav, parent, false);
            return new TransportHolder(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Route transport = transports.get(position);
        ((TransportHolder)holder).bindTransport(transport);
    }

    @Override
    public int getItemViewType(int position) {
        // Because the sort index is the view type, RecyclerView recycles holders only among routes
        // with the same index.
        return transports.get(position).getSortIndex();
    }

    @Override
    public int getItemCount() {
        return transports == null ? 0 : transports.size();
    }

    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        // Two entries trade places; nothing is removed and reinserted. For positions 0 and 2 in
        // [A, B, C], the list becomes [C, B, A].
        Collections.swap(transports, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
