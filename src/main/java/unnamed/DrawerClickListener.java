/*
 * Toggles a sliding drawer on each click, closing it when expanded and opening it otherwise, and
 * does nothing while the drawer is locked.
 */
package unnamed;

import android.view.View;

import com.pellatec.components.CustomSlidingDrawer;

public class DrawerClickListener implements View.OnClickListener {

    final CustomSlidingDrawer drawer;

    private DrawerClickListener(CustomSlidingDrawer drawer) {
        this.drawer = drawer;
    }

    /**
     * The tag is not stored; only the drawer is kept.
     */
    public DrawerClickListener(CustomSlidingDrawer drawer, DrawerAccessTag tag) {
        this(drawer);
    }

    @Override
    public void onClick(View v) {
        if (CustomSlidingDrawer.isLocked(drawer)) return;
        if (CustomSlidingDrawer.isExpanded(drawer)) {
            this.drawer.close();
        } else {
            this.drawer.open();
        }
    }
}
