/*
 * Cached label, icon and check views of a transport type row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class TransportTypeHolder {
	TextView labelView;
	ImageView iconView;
	ImageView checkView;
}
