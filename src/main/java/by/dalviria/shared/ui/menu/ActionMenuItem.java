/*
 * Describes a parcelable menu entry that opens a screen class with arguments, and that also
 * carries a parent screen class and two keys. Fields are written to and read from a Parcel in one
 * fixed order. Equality and hashing depend only on uniqueKey and screenClass.
 */
package by.dalviria.shared.ui.menu;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ActionMenuItemCreator;
import unnamed.BaseFragment;

public class ActionMenuItem implements ItemInfo
{
    public static final Parcelable.Creator<ActionMenuItem> CREATOR = new ActionMenuItemCreator();
    private final int menuId;
    private final String title;
    private final  Class<? extends BaseFragment> screenClass;
    private final  Class<? extends BaseFragment> parentScreenClass;
    private final String key;
    private final  Bundle arguments;
    private final String uniqueKey;

    /**
     * Used by the creator to restore an item from a parcel.
     */
    public ActionMenuItem(Parcel source, ActionMenuItemCreator creator)
    {
        this(source);
    }
    
    /**
     * The reads must match writeToParcel exactly in order and type. A field added to one side but
     * not at the same position on the other shifts every later read.
     */
    private ActionMenuItem(Parcel source)
    {
        menuId = source.readInt();
        title = source.readString();
        // Class objects go through Java serialization, and the raw cast trusts that the parcel
        // holds the class written at this position.
        screenClass = (Class<BaseFragment>) source.readSerializable();
        parentScreenClass = (Class<BaseFragment>) source.readSerializable();
        key = source.readString();
        // The bundle is read with this class's loader so that parcelable values inside the
        // arguments can be unmarshalled.
        arguments = source.readBundle(getClass().getClassLoader());
        uniqueKey = source.readString();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(menuId);
        dest.writeString(title);
        dest.writeSerializable(screenClass);
        dest.writeSerializable(parentScreenClass);
        dest.writeString(key);
        dest.writeBundle(arguments);
        dest.writeString(uniqueKey);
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
        // Comparing getClass rules out equality with subclasses. Two items with the same uniqueKey
        // and screenClass are equal even if their title, menuId, key or arguments differ.
        if (o == null || getClass() != o.getClass()) return false;

        ActionMenuItem that = (ActionMenuItem) o;

        return uniqueKey.equals(that.uniqueKey) 
                && screenClass.equals(that.screenClass);

    }

    @Override
    public int hashCode()
    {
        // The hash is 31 * uniqueKey.hashCode() + screenClass.hashCode(), the fields equals compares,
        // so both must be non-null.
        int result = uniqueKey.hashCode();
        result = 31 * result + screenClass.hashCode();
        return result;
    }
}
