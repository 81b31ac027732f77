/*
 * Defines a menu header that holds only a title resource id, which is parcelled as a single int.
 */
package by.dalviria.shared.ui.menu;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.HeaderMenuItemCreator;

public class HeaderMenuItem implements ItemInfo
{
    public static final Parcelable.Creator<HeaderMenuItem> CREATOR = new HeaderMenuItemCreator();
    private final int titleResId;

    /**
     * Used by the creator to restore an item from a parcel.
     */
    public HeaderMenuItem(Parcel source, HeaderMenuItemCreator creator)
    {
        this(source);
    }
    
    private HeaderMenuItem(Parcel source)
    {
        // This is the only field, so the parcel holds exactly one int.
        titleResId = source.readInt();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(titleResId);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}
