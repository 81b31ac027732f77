/*
 * Robolectric tests of the menu items' Parcelable code. A whole example menu must write, read back
 * and write again to the same bytes, and neither the menu nor any item read from its bytes may
 * mark an Intent as carrying file descriptors. Items that differ only in title must be equal and
 * have equal hash codes. The simple and action helpers build item parcels by hand, field by field,
 * in the order the CREATORs read them.
 */
package by.dalviria.shared.ui.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import com.pellatec.start.LibraryExampleActivity;
import com.pellatec.start.LibraryExampleScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuItemParcelTest {

    @Test
    public void menuOfEveryItemTypeSurvivesParcelRoundTrip() {
        byte[] written = marshall(LibraryExampleActivity.menu());

        Parcel in = Parcel.obtain();
        in.unmarshall(written, 0, written.length);
        in.setDataPosition(0);
        GroupMenuItem restored = GroupMenuItem.CREATOR.createFromParcel(in);
        in.recycle();

        // Comparing bytes rather than objects checks every written field, including ones that
        // equals ignores such as the title.
        assertArrayEquals(written, marshall(restored));
    }

    @Test
    public void noItemTypeMarksAnIntentAsCarryingFileDescriptors() {
        GroupMenuItem menu = LibraryExampleActivity.menu();
        assertFalse(new Intent().putExtra("item", menu).hasFileDescriptors());
        Parcel in = parcel(marshall(menu));
        // Reads the group's bytes from the start as a parcelable array, which matches only while
        // GroupMenuItem writes its items first in that form.
        for (Parcelable item : in.readParcelableArray(ItemInfo.class.getClassLoader())) {
            assertFalse(item.getClass().getSimpleName(), new Intent().putExtra("item", item).hasFileDescriptors());
        }
        in.recycle();
    }

    @Test
    public void equalItemsWithOtherTitlesHashAlike() {
        assertEquals(simple("Settings"), simple("Preferences"));
        assertEquals(simple("Settings").hashCode(), simple("Preferences").hashCode());
        assertEquals(action("Night buses"), action("Night"));
        assertEquals(action("Night buses").hashCode(), action("Night").hashCode());
    }

    private static SimpleMenuItem simple(String title) {
        Parcel p = Parcel.obtain();
        // Each write here must match, in order, a read in the CREATOR, so changing the order on
        // either side breaks this helper.
        p.writeInt(1);
        p.writeString(title);
        p.writeSerializable(LibraryExampleScreen.class);
        p.writeBundle(null);
        p.writeString("settings");
        return SimpleMenuItem.CREATOR.createFromParcel(parcel(p.marshall()));
    }

    private static ActionMenuItem action(String title) {
        Parcel p = Parcel.obtain();
        p.writeInt(2);
        p.writeString(title);
        p.writeSerializable(LibraryExampleScreen.class);
        p.writeSerializable(null);
        p.writeString("night");
        p.writeBundle(null);
        p.writeString("settings/night");
        return ActionMenuItem.CREATOR.createFromParcel(parcel(p.marshall()));
    }

    private static Parcel parcel(byte[] bytes) {
        Parcel in = Parcel.obtain();
        in.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end, so it is reset before reading.
        in.setDataPosition(0);
        return in;
    }

    private static byte[] marshall(ItemInfo item) {
        Parcel out = Parcel.obtain();
        item.writeToParcel(out, 0);
        byte[] bytes = out.marshall();
        out.recycle();
        return bytes;
    }
}
