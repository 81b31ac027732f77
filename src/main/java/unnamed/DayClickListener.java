/*
 * Click handler for one weekday checkbox of the time row: it stores its day, 1 to 7, in
 * DateTimeManager and logs through the adapter's logger.
 */
package unnamed;

import android.view.View;

import com.pellatec.Receiver.DateTimeManager;

class DayClickListener implements View.OnClickListener {
	final TripOptionsAdapter adapter;
	final Integer day;
	
	DayClickListener(final TripOptionsAdapter adapter, final Integer day) {
		this.adapter = adapter;
		this.day = day;
	}
	
	@Override
	public void onClick(View v) {
		DateTimeManager.setDayOfWeek(day);
		adapter.logger.debug("time manager: selected day " + day);
	}
}
