/*
 * Picks the attach strategy by view class: any FrameLayout, subclasses included, gets the overlay
 * strategy and every other view the wrap strategy; both instances are shared.
 */
package com.yandex.mobile.ads.mediation.nativeads.a;

import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public final class amd {

    private static final Map<String, amc> a = new HashMap<String, amc>() {{
        put("custom_view", new ama());
        put("frame_layout", new amb());
    }};

    public static amc a(View mediatedView) {
        String type = mediatedView instanceof FrameLayout ? "frame_layout" : "custom_view";
        return a.get(type);
    }
}
