/*
 * Launcher activity that shows the loading layout, prepares an interstitial ad and its request,
 * and starts billing setup with a BillingSetupListener bound to this screen. The static accessors
 * expose the private logger, billing helper, ad, ad request and navigation callback to those
 * listener and task classes. triggerCountdown hands navigationCallback to an AdLoadTask, and any
 * result it reports ends in redirectToMain. redirectToMain opens CitySelection at most once and
 * finishes this screen.
 */
package com.pellatec.activity.splashscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pellatec.R;
import com.pellatec.activity.cityselection.CitySelection;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.InterstitialAd;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.AdLoadTask;
import unnamed.BillingHelper;
import unnamed.BillingSetupListener;
import unnamed.InventoryQueryListener;
import unnamed.InventoryResultListener;
import unnamed.Purchase;
import unnamed.ResultCallback;

/**
 * Launcher: checks the purchase, shows the interstitial to users without it, then opens the city
 * selection.
 */
public class SplashScreen extends Activity {
    private final Logger logger = LoggerFactory.getLogger(SplashScreen.class);

    /**
     * One shared instance whose type fits BillingHelper.queryInventory, so inventory results come
     * back to this screen.
     */
    public final InventoryResultListener listener = new InventoryQueryListener(this);
    private final ResultCallback<Boolean> navigationCallback = new ResultCallback<Boolean>() {
        // The Boolean is ignored, so every outcome of the ad step leads to the same navigation.
        @Override
        public void onResult(Boolean result) {
            redirectToMain(SplashScreen.this);
        }
    };
    private BillingHelper billingHelper;
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    private boolean redirected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setBlockId("YOUR_YANDEX_BLOCK_ID");
        adRequest = AdRequest.builder().build();

        billingHelper = new BillingHelper(this);
        // Setup finishes later, through the service connection; onCreate returns without waiting
        // for it.
        billingHelper.startSetup(new BillingSetupListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        interstitialAd.destroy();
        // The helper may already be null after setBillingHelper cleared it; nulling it afterwards
        // also keeps dispose from running twice.
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }

    // Only the store's record of a bought full version counts
    public boolean handlePurchase(Purchase purchase) {
        return purchase.unlocksFullVersion();
    }

    public static Logger getLogger(SplashScreen screen) {
        return screen.logger;
    }

    public static BillingHelper getBillingHelper(SplashScreen screen) {
        return screen.billingHelper;
    }

    public static void setBillingHelper(SplashScreen screen, BillingHelper helper) {
        screen.billingHelper = helper;
    }

    public static void triggerCountdown(SplashScreen screen) {
        // Navigation waits until the task reports a result to navigationCallback.
        new AdLoadTask(screen).start(screen.navigationCallback);
    }

    public static ResultCallback<Boolean> getNavigationCallback(SplashScreen screen) {
        return screen.navigationCallback;
    }

    public static void redirectToMain(SplashScreen screen) {
        // The interstitial can report more than one event (opened, then dismissed)
        if (screen.redirected) {
            return;
        }
        // The flag is set before startActivity, so an event that arrives while the screen is
        // finishing returns early.
        screen.redirected = true;
        screen.startActivity(new Intent(screen, CitySelection.class));
        screen.finish();
    }

    public static InterstitialAd getInterstitialAd(SplashScreen screen) {
        return screen.interstitialAd;
    }

    public static AdRequest getAdRequest(SplashScreen screen) {
        return screen.adRequest;
    }
}
