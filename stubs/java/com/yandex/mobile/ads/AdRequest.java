// Stand-in for the ad network SDK: no ad server is reached and every load reports failure.
package com.yandex.mobile.ads;

import java.util.Map;

public class AdRequest {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder withParameters(Map<String, String> parameters) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
