// Stand-in for Google Mobile Ads' NativeAdView: a plain FrameLayout; destroy() does nothing.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
