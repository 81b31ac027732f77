/*
 * Robolectric test that starts the example activity and checks the toolbar's title and subtitle.
 * It then clicks the checkable item's row twice and expects its title's selected state to go from
 * false to true and back.
 */
package by.dalviria.shared.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.pellatec.R;
import com.pellatec.start.LibraryExampleActivity;
import com.pellatec.start.LibraryExampleApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LibraryExampleApp.class)
public class TutBaseFragmentActivityTest {

    @Test
    public void exampleScreenShowsToolbarTitlesAndItsCheckableItemToggles() {
        LibraryExampleActivity activity = Robolectric.setupActivity(LibraryExampleActivity.class);
        assertEquals(activity.getString(R.string.app_name), text(activity.findViewById(R.id.title)));
        assertEquals("Settings", text(activity.findViewById(R.id.sub_title)));

        TextView item = activity.findViewById(R.id.checkable_item_title);
        assertFalse(item.isSelected());
        ((View) item.getParent()).performClick();
        assertTrue(item.isSelected());
        ((View) item.getParent()).performClick();
        assertFalse(item.isSelected());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
