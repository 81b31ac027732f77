// Stand-in for Google Mobile Ads' AdRequest and its Builder: the builder keeps nothing.
package com.google.android.gms.ads;

import android.location.Location;

public final class AdRequest {
    public static final class Builder {
        public Builder setGender(int gender) {
            return this;
        }

        public Builder addKeyword(String keyword) {
            return this;
        }

        public Builder setLocation(Location location) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
