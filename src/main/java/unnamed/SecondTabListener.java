/*
 * Moves the pager to page 1 when the second tab becomes checked. Unchecking does nothing, because
 * the newly checked tab's listener moves the pager.
 */
package unnamed;

import android.widget.CompoundButton;

class SecondTabListener implements CompoundButton.OnCheckedChangeListener {

    final FavoritesController controller;

    SecondTabListener(FavoritesController controller) {
        this.controller = controller;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            controller.viewPager.setCurrentItem(1);
        }
    }
}
