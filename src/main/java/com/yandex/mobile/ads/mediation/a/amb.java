/*
 * Reads one mediation request's settings from two maps, an object map and a string map, and
 * converts them into Android and Google Mobile Ads values. Corner and orientation names are
 * translated through fixed tables, each with a default for absent or unknown names; numbers are
 * read either as Integer objects or parsed from strings, and failures come back as null.
 */
package com.yandex.mobile.ads.mediation.a;

import android.location.Location;
import android.view.Gravity;

import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class amb {
    private static final Integer a;
    private static final Map<String, Integer> b;

    private static final Integer c;
    private static final Map<String, Integer> d;

    private static final Integer e;
    private static final Map<String, Integer> f;

    static {
        // Default gravity for placing the ad-choices view, matching the "top_right" entry.
        a = Gravity.RIGHT | Gravity.TOP;
        b = new HashMap<String, Integer>() {{
            put("top_left", Gravity.LEFT | Gravity.TOP);
            put("top_right", Gravity.RIGHT | Gravity.TOP);
            put("bottom_left", Gravity.LEFT | Gravity.BOTTOM);
            put("bottom_right", Gravity.RIGHT | Gravity.BOTTOM);
        }};

        c = NativeAdOptions.ADCHOICES_TOP_RIGHT;
        d = new HashMap<String, Integer>() {{
            put("top_left", NativeAdOptions.ADCHOICES_TOP_LEFT);
            put("top_right", NativeAdOptions.ADCHOICES_TOP_RIGHT);
            put("bottom_left", NativeAdOptions.ADCHOICES_BOTTOM_LEFT);
            put("bottom_right", NativeAdOptions.ADCHOICES_BOTTOM_RIGHT);
        }};

        e = NativeAdOptions.ORIENTATION_ANY;
        f = new HashMap<String, Integer>() {{
            put("portrait", NativeAdOptions.ORIENTATION_PORTRAIT);
            put("landscape", NativeAdOptions.ORIENTATION_LANDSCAPE);
        }};
    }

    private final Map<String, Object> g;
    private final Map<String, String> h;

    public amb(Map<String, Object> objectData, Map<String, String> stringData) {
        g = objectData;
        h = stringData;
    }

    public final String a() {
        return h.get("ad_unit_id");
    }

    /**
     * Both b() and c() read "ad_choices": b() gives the AdChoices corner constant, c() the
     * matching Gravity flags, and any other value, including absence, falls back to top right.
     */
    public final Integer b() {
        final String converted = h.get("ad_choices");
        return d.containsKey(converted)
                ? d.get(converted) : c;
    }

    public final Integer c() {
        final String value = h.get("ad_choices");
        return b.containsKey(value)
                ? b.get(value) : a;
    }

    /**
     * Any non-null gender object is turned into its string form, so an Integer 1 becomes "1".
     */
    final String d() {
        final Object value = g.get("gender");
        if (value != null) {
            return String.valueOf(value);
        }
        return null;
    }

    public final Integer e() {
        final String value = h.get("image_orientation");
        return f.containsKey(value)
                ? f.get(value) : e;
    }

    /**
     * Returns the object as is when it is any List, without checking its elements; otherwise null.
     */
    final List<String> f() {
        final Object value = g.get("context_tags");
        return value instanceof List ? (List<String>) value : null;
    }

    /**
     * A missing key gives null directly, and a value of another type throws ClassCastException,
     * which also yields null.
     */
    public final Integer g() {
        try {
            return (Integer) g.get("width");
        } catch (Exception e) {
            return null;
        }
    }

    public final Integer h() {
        try {
            return (Integer) g.get("height");
        } catch (Exception e) {
            return null;
        }
    }

    public final Location i() {
        return g.get("location") instanceof Location
                ? (Location) g.get("location") : null;
    }

    /**
     * Parses the string map's width: "320" gives 320, while "abc" or a missing key makes
     * Integer.valueOf throw, so null is returned.
     */
    public final Integer j() {
        try {
            return Integer.valueOf(h.get("width"));
        } catch (Exception e) {
            return null;
        }
    }

    public final Integer k() {
        try {
            return Integer.valueOf(h.get("height"));
        } catch (Exception e) {
            return null;
        }
    }
}
