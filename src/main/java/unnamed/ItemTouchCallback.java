/*
 * An ItemTouchHelper callback for reordering RecyclerView rows by vertical drag, with no swipe
 * handling. Only rows whose holder implements ItemTouchViewHolder can move. Each move goes to an
 * OnItemMoveListener as a pair of adapter positions. The holder is told through onDragStarted and
 * onDragFinished when it is picked up and released.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final OnItemMoveListener moveListener;

    public ItemTouchCallback(OnItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemTouchViewHolder) {
            // Only ItemTouchViewHolder rows get drag flags, up or down; other rows get 0 and
            // cannot be dragged.
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        }
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The listener's boolean becomes onMove's return value, which tells ItemTouchHelper
        // whether the item was moved from source to target.
        return moveListener.onMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // viewHolder is null when the selection is cleared, so the check skips that case;
        // onDragStarted runs for any non-null ItemTouchViewHolder whatever the actionState.
        if (viewHolder != null && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onDragStarted();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs when the interaction with the row ends, so the holder's onDragFinished is
        // called here.
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onDragFinished();
        }
    }
}
