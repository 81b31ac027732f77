/*
 * Describes a parcelable menu entry holding an action string, a data string and an optional array
 * of Intents.
 */
package by.dalviria.shared.ui.menu;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.IntentMenuItemCreator;

public class IntentMenuItem implements ItemInfo
{
    public static final Parcelable.Creator<IntentMenuItem> CREATOR = new IntentMenuItemCreator();
    private final String action;
    private final Intent[] intents;
    private final String data;

    /**
     * Used by the creator to restore an item from a parcel.
     */
    public IntentMenuItem(Parcel source, IntentMenuItemCreator creator)
    {
        this(source);
    }
    
    private IntentMenuItem(Parcel source)
    {
        // The read order is action, data, then intents, matching writeToParcel rather than the
        // order the fields are declared in.
        action = source.readString();
        data = source.readString();
        // The parcel returns a Parcelable[], so the elements are copied into an Intent[]
        Parcelable[] parcelables = source.readParcelableArray(Intent.class.getClassLoader());
        // A null array written by writeToParcel comes back as null. Otherwise, for example, two
        // parcelables become an Intent[2], and any element that is not an Intent fails the copy.
        intents = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, Intent[].class);
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(action);
        dest.writeString(data);
        dest.writeParcelableArray(intents, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}
