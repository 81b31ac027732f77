/*
 * Handles a failed position request by logging the error message and showing a short toast with
 * the err401html string, whatever the failure was.
 */
package unnamed;

import com.pellatec.R;
import android.widget.Toast;

class RouteErrorListener implements ErrorListener {
    final RoutePanel panel;

    RouteErrorListener(RoutePanel panel){
        this.panel = panel;
    }

    @Override
    public void onError(RequestError error) {
        panel.log.debug("Error.Response: {}", error.getMessage());
        Toast.makeText(panel.activity, panel.activity.getResources().getString(R.string.err401html), Toast.LENGTH_SHORT).show();
    }
}
