// Stand-in for Google Play services' LocationRequest: keeps the update interval; the fastest
// interval and priority are accepted and dropped.
package com.google.android.gms.location;

public final class LocationRequest {
    private long interval;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
