/*
 * Builds a Google Mobile Ads AdRequest from the settings in amb, adding gender, context-tag
 * keywords and location, each only when present.
 */
package com.yandex.mobile.ads.mediation.a;

import android.location.Location;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.ads.AdRequest;

public final class amc {
    private final amb b;

    /**
     * Only these two gender strings are recognised; any other value, or none, leaves gender unset.
     */
    private final Map<String, Integer> a = new HashMap<String, Integer>() {{
        put("female", 2);
        put("male", 1);
    }};

    public amc(amb params) {
        this.b = params;
    }

    public final AdRequest a() {
        AdRequest.Builder builder = new AdRequest.Builder();

        String gender = b.d();
        Integer yaGender = a.get(gender);
        if (yaGender != null) {
            builder.setGender(yaGender);
        }

        a(builder);

        Location location = b.i();
        if (location != null) {
            builder.setLocation(location);
        }

        return builder.build();
    }

    /**
     * Adds every context tag as a keyword in list order; a null list adds nothing.
     */
    private void a(AdRequest.Builder builder) {
        List<String> contextTags = b.f();
        if (contextTags != null) {
            for (String contextTag : contextTags) {
                builder.addKeyword(contextTag);
            }
        }
    }
}
