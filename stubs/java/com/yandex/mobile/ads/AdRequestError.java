// Stand-in for the ad network SDK: no ad server is reached and every load reports failure.
package com.yandex.mobile.ads;

public class AdRequestError {
}
