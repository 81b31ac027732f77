/*
 * Bridges ActionMenuView clicks to a Toolbar.OnMenuItemClickListener: each clicked item goes
 * straight to the wrapped listener, and its handled flag is returned unchanged.
 */
package unnamed;

import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class MenuItemClickAdapter implements ActionMenuView.OnMenuItemClickListener {

    final CustomToolbar toolbar;
    final Toolbar.OnMenuItemClickListener listener;

    MenuItemClickAdapter(CustomToolbar toolbar, Toolbar.OnMenuItemClickListener listener) {
        this.toolbar = toolbar;
        this.listener = listener;
    }

    @Override public boolean onMenuItemClick(MenuItem item) {
        return listener.onMenuItemClick(item);
    }
}
