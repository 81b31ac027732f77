/*
 * Shows a three-page favorites pager whose radio tabs stay in step with it in both directions.
 * Checking a tab moves the pager through that tab's listener, and selecting a page checks the
 * matching tab. show makes the views visible, reloads the pager's data, then moves to the page of
 * whichever tab is checked. hide only hides the container and logo. The pager adapter is built
 * once in the constructor and reused on every show.
 */
package unnamed;

import com.pellatec.R;
import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class FavoritesController extends BaseRouteFragment implements ViewPager.OnPageChangeListener {

    private LinearLayout container;
    private ImageView logo;
    private RadioButton firstTab;
    private RadioButton secondTab;
    private RadioButton thirdTab;
    private FavoritesPagerAdapter pagerAdapter;
    /**
     * Package-visible so the three tab listeners can move it to their page.
     */
    ViewPager viewPager;

    public FavoritesController(Activity activity, Handler handler, View rootView) {
        container = (LinearLayout) rootView.findViewById(R.id.container);
        logo = (ImageView) rootView.findViewById(R.id.logo);

        firstTab = ((RadioButton) rootView.findViewById(R.id.tab_1));
        firstTab.setOnCheckedChangeListener(new FirstTabListener(this));
        secondTab = ((RadioButton) rootView.findViewById(R.id.tab_2));
        secondTab.setOnCheckedChangeListener(new SecondTabListener(this));
        thirdTab = ((RadioButton) rootView.findViewById(R.id.tab_3));
        thirdTab.setOnCheckedChangeListener(new ThirdTabListener(this));

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        pagerAdapter = new FavoritesPagerAdapter(activity, handler, "Favorites");
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void show() {
        container.setVisibility(View.VISIBLE);
        logo.setVisibility(View.VISIBLE);
        // Reloading first means the pages are rebuilt from current favorites before a page is
        // chosen.
        pagerAdapter.reload();

        // If no tab is checked, the pager stays on its current page.
        if (firstTab.isChecked()) {
            viewPager.setCurrentItem(0);
        } else if (secondTab.isChecked()) {
            viewPager.setCurrentItem(1);
        } else if (thirdTab.isChecked()) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void hide() {
        container.setVisibility(View.GONE);
        logo.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Checking a tab fires that tab's listener, which asks the pager for the same position.
        // Positions outside 0 to 2 check no tab.
        switch (position) {
            case 0:
                firstTab.setChecked(true);
                break;
            case 1:
                secondTab.setChecked(true);
                break;
            case 2:
                thirdTab.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public void onResume() {
        // do nothing
    }

    @Override
    public void onPause() {
        // do nothing
    }

    @Override
    public String getTitle() {
        return "Favorites";
    }
}
