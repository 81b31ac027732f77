/*
 * Rebuilds NoSelectionMenuItem objects for Android's Parcelable machinery; the untyped
 * createFromParcel and newArray overrides forward to the typed fromParcel and createArray methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import by.dalviria.shared.ui.menu.NoSelectionMenuItem;

/**
 * Creates instances of {@link NoSelectionMenuItem} instances.
 */
public final class NoSelectionMenuItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(android.os.Parcel in) {
        return fromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public NoSelectionMenuItem fromParcel(Parcel in) {
        // Nothing is read from the parcel; each unparcelled item is a new NoSelectionMenuItem
        // built with no arguments.
        return new NoSelectionMenuItem();
    }

    public NoSelectionMenuItem[] createArray(int size) {
        return new NoSelectionMenuItem[size];
    }
}
