/*
 * Describes a parcelable menu entry that opens a screen class with an arguments bundle, tagged
 * with a menu id, title and key. Fields move through a Parcel in one fixed order, and identity
 * depends only on key and screenClass.
 */
package by.dalviria.shared.ui.menu;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseFragment;
import unnamed.SimpleMenuItemCreator;

public class SimpleMenuItem implements ItemInfo
{
    public static final Parcelable.Creator<SimpleMenuItem> CREATOR = new SimpleMenuItemCreator();

    private final int menuId;
    private final String title;
    private final Class<? extends BaseFragment> screenClass;
    private final  Bundle arguments;
    private final String key;

    /**
     * Used by the creator to restore an item from a parcel.
     */
    public SimpleMenuItem(Parcel source, SimpleMenuItemCreator creator)
    {
        this(source);
    }

    /**
     * The reads must follow writeToParcel's order exactly, which is int, string, serializable
     * class, bundle, then string.
     */
    private SimpleMenuItem(Parcel source)
    {
        menuId = source.readInt();
        title = source.readString();
        screenClass = (Class<BaseFragment>) source.readSerializable();
        // The bundle is read with this class's loader so that parcelable values inside the
        // arguments can be unmarshalled.
        arguments = source.readBundle(getClass().getClassLoader());
        key = source.readString();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(menuId);
        dest.writeString(title);
        dest.writeSerializable(screenClass);
        dest.writeBundle(arguments);
        dest.writeString(key);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Comparing getClass rules out subclasses. Items with equal key and screenClass match even
        // when menuId, title or arguments differ.
        if (o == null || getClass() != o.getClass()) return false;

        SimpleMenuItem that = (SimpleMenuItem) o;

        return key.equals(that.key) 
                && screenClass.equals(that.screenClass);

    }

    @Override
    public int hashCode()
    {
        // The hash is 31 * key.hashCode() + screenClass.hashCode(), the fields equals compares,
        // so both must be non-null.
        int result = key.hashCode();
        result = 31 * result + screenClass.hashCode();
        return result;
    }
}
