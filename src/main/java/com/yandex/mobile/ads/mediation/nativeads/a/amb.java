/*
 * Attaches a NativeAdView to a FrameLayout as a small overlay child instead of rewrapping it, and
 * detaches it by finding id 2309, removing it and destroying it.
 */
package com.yandex.mobile.ads.mediation.nativeads.a;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAdView;

final class amb implements amc<FrameLayout> {

    @Override
    public final void a(FrameLayout mediatedView) {
        View adView = mediatedView.findViewById(2309);
        if (adView != null && adView instanceof NativeAdView) {
            NativeAdView ad = (NativeAdView) adView;
            mediatedView.removeView(ad);
            ad.destroy();
        }
    }

    @Override
    public final void a(FrameLayout mediatedView, NativeAdView ad, com.yandex.mobile.ads.mediation.a.amb adInfo) {
        ad.setId(2309);

        // 16 dp converted to pixels: at density 2.0 the square is 32 by 32 pixels, placed at the
        // corner from adInfo.c().
        int size = Math.round(
                16.0F * ad.getContext().getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = adInfo.c();

        mediatedView.addView(ad, params);
    }
}
