/*
 * Loads and shows an interstitial ad for the splash screen. start first attaches a listener that
 * holds the caller's result callback, and only then calls loadAd, so the listener is in place for
 * every load event.
 */
package unnamed;

import com.pellatec.activity.splashscreen.SplashScreen;

public class AdLoadTask implements AsyncCallback<Boolean> {
    final SplashScreen screen;

    public AdLoadTask(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void start(ResultCallback<Boolean> resultCallback) {
        SplashScreen.getInterstitialAd(this.screen).setInterstitialEventListener(new InterstitialAdListener(this, resultCallback));
        SplashScreen.getInterstitialAd(this.screen).loadAd(SplashScreen.getAdRequest(this.screen));
    }
}
