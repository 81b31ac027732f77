/*
 * Describes a parcelable menu entry made of a title, a screen class and a custom view id, written
 * to and read from a Parcel in that order.
 */
package by.dalviria.shared.ui.menu;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseFragment;
import unnamed.CustomMenuItemCreator;

public class CustomMenuItem implements ItemInfo
{
    public static final Parcelable.Creator<CustomMenuItem> CREATOR = new CustomMenuItemCreator();
    private final String title;
    private final  Class<? extends BaseFragment> screenClass;
    private final  int customViewId;

    /**
     * Used by the creator to restore an item from a parcel.
     */
    public CustomMenuItem(Parcel source, CustomMenuItemCreator creator)
    {
        this(source);
    }
    
    private CustomMenuItem(Parcel source)
    {
        // The order here must match writeToParcel, which is string, serializable class, then int.
        title = source.readString();
        screenClass = (Class<BaseFragment>) source.readSerializable();
        customViewId = source.readInt();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(title);
        dest.writeSerializable(screenClass);
        dest.writeInt(customViewId);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}
