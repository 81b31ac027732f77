/*
 * Rebuilds DividerMenuItem objects from a Parcel; the untyped Parcelable.Creator overrides forward
 * to the typed fromParcel and createArray methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import by.dalviria.shared.ui.menu.DividerMenuItem;

/**
 * Creates instances of {@link DividerMenuItem} instances.
 */
public final class DividerMenuItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(android.os.Parcel in) {
        return fromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public DividerMenuItem fromParcel(Parcel in) {
        // Unlike the other menu item creators here, the constructor receives only the parcel, with
        // no second argument.
        return new DividerMenuItem(in);
    }

    public DividerMenuItem[] createArray(int size) {
        return new DividerMenuItem[size];
    }
}
