/*
 * Caches one child row's views so rebinding skips repeated findViewById lookups.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

class ChildViewHolder {

    TextView titleText;
    TextView firstLine;
    TextView secondLine;
    TextView summaryText;
    CheckBox checkBox;
}
