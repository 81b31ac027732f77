/*
 * Runs the home mode of the map screen. show and hide switch the three home buttons, the
 * navigation bar, the stop panel and the ad view together. The shown flag and the current stop
 * combine so that the stop panel is visible only while the mode is shown and a stop is set,
 * whether setStop or show is called first.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pellatec.R;

/**
 * The home mode: the map with the home buttons, the selected stop and the ad area.
 */
public class HomeController extends BaseRouteFragment {
    private final Activity activity;
    private final ImageButton[] homeButtons;
    private final View navigationBar;
    private final View stopPanel;
    private final TextView stopName;
    private final View adView;
    private Stop stop;
    /**
     * True between show and hide; setStop reads it to decide whether a newly set stop appears at
     * once.
     */
    private boolean shown;

    public HomeController(Activity activity, ImageButton searchButton, ImageButton settingsButton,
                          ImageButton confirmButton, View root) {
        this.activity = activity;
        this.homeButtons = new ImageButton[] {searchButton, settingsButton, confirmButton};
        this.navigationBar = root.findViewById(R.id.activity_navigation_bar);
        this.stopPanel = root.findViewById(R.id.home_stop_panel);
        this.stopName = (TextView) root.findViewById(R.id.home_stop_name);
        this.adView = root.findViewById(R.id.yandex_ad);
    }

    // The stop shown in the panel; null clears it
    public void setStop(Stop stop) {
        this.stop = stop;
        if (stop == null) {
            stopPanel.setVisibility(View.GONE);
            return;
        }
        stopName.setText(stop.getName());
        ViewHelper.fillColumns(stopPanel, stop);
        stopPanel.setOnClickListener(new UpcomingClickListener(activity, stop));
        // Setting a stop while hidden keeps the panel gone; a later show reveals it.
        stopPanel.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void clear() {
        setStop(null);
    }

    public void showAds() {
        // Ads appear only while AppConstants.isReady returns false; hideAds hides them without
        // that check.
        if (!AppConstants.isReady()) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    public void hideAds() {
        adView.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        shown = true;
        for (ImageButton button : homeButtons) {
            button.setVisibility(View.VISIBLE);
        }
        // The navigation bar is the inverse of the home buttons: hidden here and shown again by
        // hide.
        navigationBar.setVisibility(View.GONE);
        stopPanel.setVisibility(stop != null ? View.VISIBLE : View.GONE);
        showAds();
    }

    @Override
    public void hide() {
        shown = false;
        for (ImageButton button : homeButtons) {
            button.setVisibility(View.GONE);
        }
        navigationBar.setVisibility(View.VISIBLE);
        stopPanel.setVisibility(View.GONE);
        hideAds();
    }

    @Override
    public String getTitle() {
        return "Home";
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
