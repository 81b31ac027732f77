// Stand-in for the Yandex Mobile Ads SDK's internal ad holder view: a plain FrameLayout.
package com.yandex.mobile.ads.mediation.nativeads.a;

import android.content.Context;
import android.widget.FrameLayout;

final class ame extends FrameLayout {
    ame(Context context) {
        super(context);
    }
}
