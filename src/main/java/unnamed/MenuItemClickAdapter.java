package unnamed;

import android.view.MenuItem;

class MenuItemClickAdapter implements ActionMenuItemClickListener {

    final CustomToolbar toolbar;
    final ToolbarMenuItemClickListener listener;

    /**
     * Adapts ActionMenuView clicks to the toolbar listener, returning its handled flag.
     */
    MenuItemClickAdapter(CustomToolbar toolbar, ToolbarMenuItemClickListener listener) {
        this.toolbar = toolbar;
        this.listener = listener;
    }

    @Override public boolean onMenuItemClick(MenuItem item) {
        return listener.onMenuItemClick(item);
    }
}
