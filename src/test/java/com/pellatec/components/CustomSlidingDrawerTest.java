/*
 * Checks that a CustomSlidingDrawer built in code, with a 40-pixel handle as its first child and
 * an empty view as its content, rests with the handle at the bottom while closed. Each click on
 * the handle then opens or closes the drawer. After every click the test idles the looper for a
 * second, so the movement has ended before isExpanded and the handle's position are read.
 */
package com.pellatec.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomSlidingDrawerTest {

    @Test
    public void clickOnHandleOpensAndClosesTheDrawer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomSlidingDrawer drawer = new CustomSlidingDrawer(activity, null);
        View handle = new View(activity);
        drawer.addView(handle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        drawer.addView(new View(activity));
        activity.setContentView(drawer);
        shadowOf(Looper.getMainLooper()).idle();
        // When closed, only the handle shows at the bottom; a drawer 640 pixels high, for example,
        // puts the handle's top at 600.
        int closedTop = drawer.getHeight() - 40;
        assertEquals(closedTop, handle.getTop());

        handle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(CustomSlidingDrawer.isExpanded(drawer));
        // When open, the handle moves to the very top of the drawer.
        assertEquals(0, handle.getTop());

        handle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(CustomSlidingDrawer.isExpanded(drawer));
        assertEquals(closedTop, handle.getTop());
    }
}
