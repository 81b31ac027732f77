package unnamed;

import android.os.Handler;

/**
 * A sheet that, while enabled, sends stop choices to the handlers added to it.
 */
interface RouteSheet {

    void setEnabled(boolean enabled);

    void addHandler(Handler handler);

    void removeHandler(Handler handler);
}
