/*
 * Click listener that starts the Schedule activity for the route and stop given at construction,
 * passing the stop id, route name, route kind and sort index as extras under fixed keys.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pellatec.activity.schedule.Schedule;

public class ScheduleClickListener implements View.OnClickListener {

  private Stop stop;
  private Route route;
  private Context context;

  public ScheduleClickListener(Context ctx, Route route, Stop stop) {
    this.stop = stop;
    this.route = route;
    this.context = ctx;
  }

  @Override
  public void onClick(View v) {
    // open the schedule of the route at this stop
    Intent actIntent = new Intent(context, Schedule.class);
    actIntent.putExtra("key.stop.id", stop.getId());
    actIntent.putExtra("key.route.num", route.getName());
    actIntent.putExtra("key.direction.type", route.getKind());
    // The sort index travels under the transport-type key.
    actIntent.putExtra("key.route.transport.type", route.getSortIndex());
    context.startActivity(actIntent);
  }
}
