/*
 * Drag callback for the favorites lists. It lets a dragged row drop only over holders that
 * implement ItemTouchViewHolder, and it hands the move listener to the superclass.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

class RouteDragCallback extends ItemTouchCallback {

    final FavoritesPagerAdapter owner;

    RouteDragCallback(FavoritesPagerAdapter owner, OnItemMoveListener listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return target instanceof ItemTouchViewHolder;
    }
}
