/*
 * Stand-in for the device identifier (OAID) SDK, a device service that no registry serves: it
 * delivers an id made once per process, from a worker thread as a device service would.
 */
package com.bun.supplier;

public interface IdSupplier {

    String getOAID();
}
