// Stand-in for Google Play services' Api token (LocationServices.API); it carries nothing.
package com.google.android.gms.common.api;

public final class Api {
}
