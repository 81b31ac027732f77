/*
 * Turns a click on a stop view into a message with code 1 carrying the stop id in arg1, route id
 * in arg2 and type in obj, sent to the given handler; with a null handler the click is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class StopSelectionClickListener implements View.OnClickListener {
  private Integer stopId;
  private Integer routeId;
  private Handler handler;
  private Integer type;

  /**
   * Creates an on click listener to handle click on stop.
   */
  public StopSelectionClickListener(Integer stopId, Integer routeId, Integer type, Handler handler) {
    this.routeId = routeId;
    this.stopId = stopId;
    this.handler = handler;
    this.type = type;
  }

  @Override
  public void onClick(View v) {
    if (this.handler == null) {
      return;
    }
    Message m = Message.obtain();
    m.what = 1;
    // Unboxing means a null stopId or routeId throws here.
    m.arg1 = stopId.intValue();
    m.arg2 = routeId.intValue();
    m.obj = type;
    handler.sendMessage(m);
  }
}
