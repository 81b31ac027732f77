/*
 * Forwards messages whose what is 1000 to the drawer's message handling and ignores every other
 * message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pellatec.components.CustomSlidingDrawer;

public class DrawerHandler extends Handler {

    final CustomSlidingDrawer drawer;

    private DrawerHandler(CustomSlidingDrawer drawer) {
        this.drawer = drawer;
    }

    /**
     * The tag is not stored; only the drawer is kept.
     */
    public DrawerHandler(CustomSlidingDrawer drawer, DrawerAccessTag tag) {
        this(drawer);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) CustomSlidingDrawer.handleDrawerMessage(drawer);
    }
}
