/*
 * Rebuilds IntentMenuItem objects from a Parcel for Android's Parcelable machinery; the untyped
 * createFromParcel and newArray overrides forward to the typed fromParcel and createArray methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import by.dalviria.shared.ui.menu.IntentMenuItem;

/**
 * Creates instances of {@link IntentMenuItem} instances.
 */
public final class IntentMenuItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(android.os.Parcel in) {
        return fromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public IntentMenuItem fromParcel(Parcel in) {
        return new IntentMenuItem(in, null);
    }

    public IntentMenuItem[] createArray(int size) {
        // Java fills a new object array with nulls, so every slot starts empty.
        return new IntentMenuItem[size];
    }
}
