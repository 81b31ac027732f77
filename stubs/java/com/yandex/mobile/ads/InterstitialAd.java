// Stand-in for the ad network SDK: no ad server is reached and every load reports failure.
package com.yandex.mobile.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private InterstitialEventListener listener;

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
    }

    public void setInterstitialEventListener(InterstitialEventListener listener) {
        this.listener = listener;
    }

    // Reports the failure later on the main thread, as a real load would
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialFailedToLoad(new AdRequestError());
                }
            }
        });
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
