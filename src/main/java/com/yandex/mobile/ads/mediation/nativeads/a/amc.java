/*
 * Contract for wrapping a mediated view of type T with a NativeAdView and undoing it.
 */
package com.yandex.mobile.ads.mediation.nativeads.a;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAdView;

public interface amc<T extends View> {

    void a(T mediatedView);

    void a(T mediatedView, NativeAdView ad, com.yandex.mobile.ads.mediation.a.amb adInfo);
}
