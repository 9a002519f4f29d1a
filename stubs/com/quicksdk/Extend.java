/*
 * Stand-in for the host channel framework (package com.quicksdk), which loads this adapter and
 * is not ours: only the members the adapter calls, so that its code runs here.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

/** The host's plugin bus: this stand-in only logs each call. */
public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public void callPlugin(Activity activity, int id, Object... params) {
        Log.i("quicksdk.Extend", "callPlugin " + id);
    }
}
