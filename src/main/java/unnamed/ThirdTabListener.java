/*
 * Moves the pager to page 2 when the third tab becomes checked. Unchecking does nothing, because
 * the newly checked tab's listener moves the pager.
 */
package unnamed;

import android.widget.CompoundButton;

class ThirdTabListener implements CompoundButton.OnCheckedChangeListener {

    final FavoritesController controller;

    ThirdTabListener(FavoritesController controller) {
        this.controller = controller;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            controller.viewPager.setCurrentItem(2);
        }
    }
}
