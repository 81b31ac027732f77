/*
 * Runs under LibraryExampleApp. It starts LibraryExampleActivity, lets it settle for a second and
 * prints the visible texts of its whole window. It then taps the parent of the checkable item's
 * title and prints the window again, so the two printouts show what the tap changed. print walks
 * the views depth first, in child order.
 */
package com.pellatec.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.pellatec.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Runs the shared-library example and prints what its screen shows, before and after a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibraryExampleApp.class)
public class LibraryExampleRun {

    @Test
    public void runLibraryExample() {
        LibraryExampleActivity activity = Robolectric.setupActivity(LibraryExampleActivity.class);
        // Idling for a second gives the fragment transaction and other posted work time to run
        // before the window is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = activity.getWindow().getDecorView();
        print(window);
        System.out.println("-- tap on the setting --");
        ((View) activity.findViewById(R.id.checkable_item_title).getParent()).performClick();
        print(window);
    }

    private static void print(View view) {
        // isShown is false when the view or any of its ancestors is hidden, so a hidden view's
        // whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            // The selected state is what the printout marks as "[checked]".
            System.out.println("  " + text.getText() + (text.isSelected() ? "  [checked]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
