/*
 * Cached title, subtitle and icon views of an available-city row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder {
	TextView titleView;
    TextView subtitleView;
    ImageView iconView;
}
