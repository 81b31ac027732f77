package com.pellatec.activity.firststart;

import android.app.Activity;

/**
 * Empty activity; it adds nothing to what Activity already provides.
 */
public class CheckTheMap extends Activity {
}
