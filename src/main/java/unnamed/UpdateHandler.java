/*
 * Turns numeric status messages into adapter refreshes, city list moves or an error toast. Codes 1
 * and 2 only refresh, 3 and 4 call refreshCityLists and log, 5 and 6 show update_error, refresh
 * and log; other codes are ignored.
 */
package unnamed;

import com.pellatec.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
	final TripOptionsAdapter adapter;
	
	UpdateHandler(final TripOptionsAdapter adapter)	{
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			adapter.notifyDataSetChanged();
			break;
		}
		
		case 2: {
			adapter.notifyDataSetChanged();
			break;
		}
		case 3: {
			// refreshCityLists itself calls notifyDataSetChanged, so no separate refresh is needed
			// here.
			adapter.refreshCityLists();
			adapter.logger.debug("Schedule was loaded sucessfully");
			break;
		}
		
		case 4: {
			adapter.refreshCityLists();
			adapter.logger.debug("Map was loaded sucessfully");
			break;
		}
		
		case 5: {
			Toast.makeText(adapter.activity, 
					R.string.update_error, Toast.LENGTH_SHORT).show();
			adapter.notifyDataSetChanged();
			adapter.logger.debug("Error during schedule`s update");
			break;
		}
		
		case 6: {
			Toast.makeText(adapter.activity, 
					R.string.update_error, Toast.LENGTH_SHORT).show();
			adapter.notifyDataSetChanged();
			adapter.logger.debug("Error during map`s update");
			break;
		}
		}
		
	}
};
