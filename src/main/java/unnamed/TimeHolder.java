/*
 * Views of the trip time row; dayChecks holds seven checkboxes, with index 0 for day 1.
 */
package unnamed;

import android.widget.CheckBox;

import net.simonvt.numberpicker.NumberPicker;

public class TimeHolder {
	public CheckBox enabledCheck;
	public CheckBox[] dayChecks = new CheckBox[7];
	public NumberPicker hourPicker;
	public NumberPicker minutePicker;
}
