/*
 * Stand-in for the device identifier (OAID) SDK, a device service that no registry serves: it
 * delivers an id made once per process, from a worker thread as a device service would.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    /** The real SDK loads its native part here; the stand-in has none. */
    public static void InitEntry(Context context) {
    }
}
