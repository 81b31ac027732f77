/*
 * Gathers a list of other menu items under a title and display mode, and parcels them as one
 * entry. Nested items are written as a parcelable array, so a group can hold items of mixed kinds.
 */
package by.dalviria.shared.ui.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.GroupMenuItemCreator;

/**
 * Group menu item holding other items
 */
public class GroupMenuItem implements ItemInfo
{
    public static final Parcelable.Creator<GroupMenuItem> CREATOR = new GroupMenuItemCreator();

    private final List<ItemInfo> items;
    private final String title;
    private int displayMode;

    /**
     * Used by the creator to restore an item from a parcel.
     */
    public GroupMenuItem(Parcel source, GroupMenuItemCreator creator)
    {
        this(source);
    }
    
    private GroupMenuItem(Parcel source)
    {
        // readParcelableArray rebuilds each element from the class name written next to it, using
        // ItemInfo's loader to resolve those classes.
        Parcelable[] parcelables = source.readParcelableArray(ItemInfo.class.getClassLoader());
        items = CollectionUtils.map(parcelables, data -> (ItemInfo) data);
        title = source.readString();
        displayMode = source.readInt();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The list is copied into an array because Parcel writes arrays, not lists, and the read
        // side restores a List through CollectionUtils.map.
        dest.writeParcelableArray(items.toArray(new ItemInfo[items.size()]), flags);
        dest.writeString(title);
        dest.writeInt(displayMode);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}
