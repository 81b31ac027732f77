/*
 * Listens to the splash-screen interstitial. It shows the ad as soon as it loads, and reports true
 * to the result callback when the ad is dismissed, opened, leaves the app or fails to load. The
 * shown event reports nothing.
 */
package unnamed;

import com.pellatec.activity.splashscreen.SplashScreen;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialEventListener;

class InterstitialAdListener extends InterstitialEventListener.SimpleInterstitialEventListener {
    final AdLoadTask adLoader;
    final ResultCallback callback;

    InterstitialAdListener(AdLoadTask loadTask, ResultCallback resultCallback) {
        this.adLoader = loadTask;
        this.callback = resultCallback;
    }

    @Override
    public void onInterstitialLoaded() {
        // The ad comes from the screen held by the load task, the same ad object that loadAd was
        // called on.
        SplashScreen.getInterstitialAd(this.adLoader.screen).show();
    }

    @Override
    public void onInterstitialShown() {
    }

    @Override
    public void onInterstitialDismissed() {
        this.callback.onResult(true);
    }

    @Override
    public void onAdOpened() {
        this.callback.onResult(true);
    }

    @Override
    public void onAdLeftApplication() {
        this.callback.onResult(true);
    }

    @Override
    public void onInterstitialFailedToLoad(AdRequestError error) {
        // A load failure also reports true, so the caller carries on exactly as it would after a
        // dismissed ad.
        this.callback.onResult(true);
    }
}
