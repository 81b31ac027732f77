/*
 * Rebuilds HeaderMenuItem objects from a Parcel for Android's Parcelable machinery; the untyped
 * createFromParcel and newArray overrides forward to the typed fromParcel and createArray methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import by.dalviria.shared.ui.menu.HeaderMenuItem;

/**
 * Creates instances of {@link HeaderMenuItem} instances.
 */
public final class HeaderMenuItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(android.os.Parcel in) {
        return fromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public HeaderMenuItem fromParcel(Parcel in) {
        return new HeaderMenuItem(in, null);
    }

    public HeaderMenuItem[] createArray(int size) {
        // Java fills a new object array with nulls, so every slot starts empty.
        return new HeaderMenuItem[size];
    }
}
