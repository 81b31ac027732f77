package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Recycled row state for a loaded city's child row with its buttons.
 */
class CityRowHolder {
	TextView nameView;
	TextView subtitleView;
	TextView durationView;
	TextView statusView;
	TextView timeView;
	LinearLayout primaryRow;
	LinearLayout secondaryRow;
	Button addButton;
	Button editButton;
	Button removeButton;
	Button infoButton;
}
