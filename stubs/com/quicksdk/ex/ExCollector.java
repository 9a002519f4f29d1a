/*
 * Stand-in for the host channel framework (package com.quicksdk), which loads this adapter and
 * is not ours: only the members the adapter calls, so that its code runs here.
 */
package com.quicksdk.ex;

import android.util.Log;

/** Error reports: this stand-in logs them. */
public class ExCollector {

    public static void reportError(Throwable error, ExNode node) {
        Log.e("quicksdk.ExCollector", node + ": " + error);
    }
}
