/*
 * Caches the label view of one stop row in the row's tag.
 */
package unnamed;

import android.widget.TextView;

class StopViewHolder {
    public TextView label;
}
