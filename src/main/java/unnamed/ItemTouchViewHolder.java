/*
 * Callbacks a RecyclerView holder implements to become draggable and to hear when a drag starts
 * and finishes.
 */
package unnamed;

public interface ItemTouchViewHolder {

    void onDragStarted();
    void onDragFinished();
}
