/*
 * Click handler for the time row's enable checkbox: it logs first, then calls
 * DateTimeManager.reinitialize on the shared day and time state.
 */
package unnamed;

import android.view.View;

import com.pellatec.Receiver.DateTimeManager;

class ResetClickListener implements View.OnClickListener {
	final TripOptionsAdapter adapter;
	
	ResetClickListener(final TripOptionsAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.logger.debug("time manager: reset selected day and time");
		DateTimeManager.reinitialize();
	}
}
