/*
 * Forwards each new hour picker value straight to DateTimeManager and logs the old and new values
 * through the adapter; the hour picker it is attached to ranges from 1 to 24.
 */
package unnamed;

import com.pellatec.Receiver.DateTimeManager;

import net.simonvt.numberpicker.NumberPicker;

class HourChangeListener implements NumberPicker.OnValueChangeListener {
	final TripOptionsAdapter adapter;
	
	HourChangeListener(final TripOptionsAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		DateTimeManager.setHour(newVal);
		adapter.logger.debug("time manager: hours were changed from " + oldVal + " to " + newVal);
	}
}
