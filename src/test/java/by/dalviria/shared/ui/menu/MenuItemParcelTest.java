package by.dalviria.shared.ui.menu;

import static org.junit.Assert.assertArrayEquals;

import android.os.Parcel;
import com.pellatec.start.LibraryExampleActivity;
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

        assertArrayEquals(written, marshall(restored));
    }

    private static byte[] marshall(ItemInfo item) {
        Parcel out = Parcel.obtain();
        item.writeToParcel(out, 0);
        byte[] bytes = out.marshall();
        out.recycle();
        return bytes;
    }
}
