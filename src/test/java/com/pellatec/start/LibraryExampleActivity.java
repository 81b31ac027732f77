/*
 * An activity for the shared library example. In onCreate it applies the library's theme and, on a
 * fresh start, adds a LibraryExampleScreen to the tut_screen container with the result of menu()
 * as its "menu" argument. The layout, toolbar and container ids it gives the base class all come
 * from the library's tut resources, and the activity acts as its own navigation host. menu()
 * builds each item by writing fields into a Parcel and reading them back through that type's
 * CREATOR. The order of the writes must match the order in which each CREATOR reads.
 */
package com.pellatec.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import by.dalviria.shared.ui.activity.TutBaseFragmentActivity;
import by.dalviria.shared.ui.menu.ActionMenuItem;
import by.dalviria.shared.ui.menu.CustomMenuItem;
import by.dalviria.shared.ui.menu.DividerMenuItem;
import by.dalviria.shared.ui.menu.GroupMenuItem;
import by.dalviria.shared.ui.menu.HeaderMenuItem;
import by.dalviria.shared.ui.menu.IntentMenuItem;
import by.dalviria.shared.ui.menu.ItemInfo;
import by.dalviria.shared.ui.menu.NoSelectionMenuItem;
import by.dalviria.shared.ui.menu.SimpleMenuItem;
import com.pellatec.R;
import java.util.function.Consumer;
import unnamed.NavigationHost;

/** The example's activity: the library's toolbar layout above one screen, which gets a menu. */
public class LibraryExampleActivity extends TutBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the views the base class creates are
        // styled by it.
        setTheme(R.style.Theme_Tut);
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the screen on its own, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            LibraryExampleScreen screen = new LibraryExampleScreen();
            Bundle arguments = new Bundle();
            arguments.putParcelable("menu", menu());
            screen.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.tut_screen, screen).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item always shows in the toolbar; no handler for it is set here.
        menu.add("Refresh").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /** A menu of every item type. The items are Parcelables made from a Parcel, field by field. */
    public static GroupMenuItem menu() {
        // Covers each imported item type once; the group built below holds all of them.
        ItemInfo[] items = {
            make(HeaderMenuItem.CREATOR, p -> p.writeInt(R.string.app_name)),
            make(SimpleMenuItem.CREATOR, p -> {
                // The five writes must be in the order SimpleMenuItem.CREATOR reads them: an int,
                // the title, the screen class, a null Bundle and a string.
                p.writeInt(1);
                p.writeString("Settings");
                p.writeSerializable(LibraryExampleScreen.class);
                p.writeBundle(null);
                p.writeString("settings");
            }),
            make(ActionMenuItem.CREATOR, p -> {
                // ActionMenuItem's fields are laid out like SimpleMenuItem's, with a null
                // Serializable and an extra string after the screen class.
                p.writeInt(2);
                p.writeString("Night buses");
                p.writeSerializable(LibraryExampleScreen.class);
                p.writeSerializable(null);
                p.writeString("night");
                p.writeBundle(null);
                p.writeString("settings/night");
            }),
            make(CustomMenuItem.CREATOR, p -> {
                p.writeString("Custom");
                p.writeSerializable(LibraryExampleScreen.class);
                p.writeInt(0);
            }),
            make(IntentMenuItem.CREATOR, p -> {
                p.writeString(Intent.ACTION_VIEW);
                p.writeString("https://example.org");
                // A null array is written here, so the item carries no Parcelables.
                p.writeParcelableArray(null, 0);
            }),
            make(NoSelectionMenuItem.CREATOR, p -> { }),
            make(DividerMenuItem.CREATOR, p -> { }),
        };
        // The group wraps the seven items, with the title "Menu" and a final int of 0.
        return make(GroupMenuItem.CREATOR, p -> {
            p.writeParcelableArray(items, 0);
            p.writeString("Menu");
            p.writeInt(0);
        });
    }

    /**
     * Builds any Parcelable through its CREATOR. It takes a Parcel from the pool, lets the caller
     * write the fields, rewinds, reads the item and recycles the Parcel.
     */
    private static <T> T make(Parcelable.Creator<T> creator, Consumer<Parcel> fields) {
        Parcel parcel = Parcel.obtain();
        fields.accept(parcel);
        // Without the rewind, reading would start after the written data.
        parcel.setDataPosition(0);
        T item = creator.createFromParcel(parcel);
        parcel.recycle();
        return item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tut_activity_toolbar;
    }

    @Override
    protected int getToolbarId() {
        return R.id.tut_toolbar;
    }

    @Override
    protected int getScreenComponentId() {
        return R.id.tut_screen;
    }

    @Override
    public void onScreenUpdated() {
    }

    @Override
    protected NavigationHost createNavigationHost() {
        return this;
    }
}
