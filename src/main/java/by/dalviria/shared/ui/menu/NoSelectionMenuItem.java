/*
 * Defines a menu item that carries no state of its own.
 */
package by.dalviria.shared.ui.menu;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NoSelectionMenuItemCreator;

public class NoSelectionMenuItem implements ItemInfo
{
    public static final Parcelable.Creator<NoSelectionMenuItem> CREATOR = new NoSelectionMenuItemCreator();
    
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}
