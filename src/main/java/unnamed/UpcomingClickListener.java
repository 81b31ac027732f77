/*
 * Click listener that opens UpcomingTransport for the stop given at construction, passing its id
 * under the same key.stop.id extra that StopMessageHandler uses for the selected stop.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pellatec.activity.upcoming.UpcomingTransport;

public class UpcomingClickListener implements View.OnClickListener {

  private Stop stop;
  private Context context;

  /**
   * Creates a click listener that starts upcoming activity
   */
  public UpcomingClickListener(Context context, Stop stop) {
    this.stop = stop;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    // invoke upcoming transport here
    Intent actIntent = new Intent(this.context, UpcomingTransport.class);
    actIntent.putExtra("key.stop.id", stop.getId());
    context.startActivity(actIntent);
  }
}
