/*
 * Rebuilds CustomMenuItem objects from a Parcel for Android's Parcelable machinery; the untyped
 * createFromParcel and newArray overrides forward to the typed fromParcel and createArray methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import by.dalviria.shared.ui.menu.CustomMenuItem;

/**
 * Creates instances of {@link CustomMenuItem} instances.
 */
public final class CustomMenuItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(android.os.Parcel in) {
        return fromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public CustomMenuItem fromParcel(Parcel in) {
        return new CustomMenuItem(in, null);
    }

    public CustomMenuItem[] createArray(int size) {
        // Java fills a new object array with nulls, so every slot starts empty.
        return new CustomMenuItem[size];
    }
}
