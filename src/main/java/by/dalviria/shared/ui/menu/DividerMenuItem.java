package by.dalviria.shared.ui.menu;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DividerMenuItemCreator;

public class DividerMenuItem implements ItemInfo
{
    public static final Parcelable.Creator<DividerMenuItem> CREATOR = new DividerMenuItemCreator();

    /**
     * Used by the creator. A divider carries no data, so nothing is read.
     */
    public DividerMenuItem(Parcel source)
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}
