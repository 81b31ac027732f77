/*
 * Moves the pager to page 0 when the first tab becomes checked. Unchecking does nothing, because
 * the newly checked tab's own listener moves the pager.
 */
package unnamed;

import android.widget.CompoundButton;

class FirstTabListener implements CompoundButton.OnCheckedChangeListener {

    final FavoritesController controller;

    FirstTabListener(FavoritesController controller) {
        this.controller = controller;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            controller.viewPager.setCurrentItem(0);
        }
    }
}
