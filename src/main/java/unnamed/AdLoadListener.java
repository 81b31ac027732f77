/*
 * Shows the fragment's banner view once an ad loads and removes it from layout when loading fails,
 * so a failed request leaves no empty space behind.
 */
package unnamed;

import android.view.View;

import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;

class AdLoadListener extends AdEventListener.SimpleAdEventListener {

    final HomeFragment fragment;

    AdLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        fragment.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        fragment.adView.setVisibility(View.GONE);
    }

}
