/*
 * Passes both the previous and the new minute picker value to DateTimeManager.setTime and logs
 * them through the adapter; the minute picker it is attached to ranges from 0 to 59.
 */
package unnamed;

import com.pellatec.Receiver.DateTimeManager;

import net.simonvt.numberpicker.NumberPicker;

class MinuteChangeListener implements NumberPicker.OnValueChangeListener {
	final TripOptionsAdapter adapter;
	
	MinuteChangeListener(final TripOptionsAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		DateTimeManager.setTime(oldVal, newVal);
		adapter.logger.debug("time manager: minutes were changed from " + oldVal + " to " + newVal);
	}
}
