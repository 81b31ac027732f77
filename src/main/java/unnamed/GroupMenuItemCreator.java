/*
 * Rebuilds GroupMenuItem objects from a Parcel for Android's Parcelable machinery; the untyped
 * createFromParcel and newArray overrides forward to the typed fromParcel and createArray methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import by.dalviria.shared.ui.menu.GroupMenuItem;

/**
 * Creates instances of {@link GroupMenuItem} instances.
 */
public final class GroupMenuItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(android.os.Parcel in) {
        return fromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public GroupMenuItem fromParcel(Parcel in) {
        return new GroupMenuItem(in, null);
    }

    public GroupMenuItem[] createArray(int size) {
        // Java fills a new object array with nulls, so every slot starts empty.
        return new GroupMenuItem[size];
    }
}
