/*
 * Stand-in for the device identifier (OAID) SDK, a device service that no registry serves: it
 * delivers an id made once per process, from a worker thread as a device service would.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {

    private static final String OAID = UUID.randomUUID().toString();

    /** Returns 0 when the request is taken; the id arrives later on the listener. */
    public static int InitSdk(Context context, boolean isLogOn, final IIdentifierListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(true, new IdSupplier() {
                    @Override
                    public String getOAID() {
                        return OAID;
                    }
                });
            }
        }).start();
        return 0;
    }
}
