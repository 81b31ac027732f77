/*
 * Cached views of a loaded-city group header: name, country icon, check icon and update icon.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class LoadedCityHolder {
	TextView nameView;
	ImageView iconView;
	ImageView checkIconView;
	ImageView updateIconView;
}
