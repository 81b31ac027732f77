/*
 * Receives a row move as old and new positions and returns whether the move was accepted.
 */
package unnamed;

public interface OnItemMoveListener {

    boolean onMove(int oldPosition, int newPosition);
}
