/*
 * Gives every menu item kind a common parcelable type, so a group can hold a mix of them.
 */
package by.dalviria.shared.ui.menu;

import android.os.Parcelable;

public interface ItemInfo extends Parcelable
{
}
