/*
 * Caches the views of an expanded loaded-city row, stored as the row's tag, so a recycled row is
 * rebound without repeated findViewById lookups.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class CityRowHolder {
	TextView mapUpdatedView;
	TextView mapNoticeView;
	TextView timetableUpdatedView;
	TextView timetableNoticeView;
	TextView sizeView;
	LinearLayout primaryRow;
	LinearLayout secondaryRow;
	Button selectButton;
	Button deleteButton;
	Button autoRefreshButton;
	Button translitButton;
}
