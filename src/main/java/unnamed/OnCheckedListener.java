/*
 * Callback that receives a checked state as a boolean.
 */
package unnamed;

public interface OnCheckedListener {
    void onChecked(boolean checked);
}
