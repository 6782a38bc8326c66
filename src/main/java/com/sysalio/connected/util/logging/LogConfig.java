/*
 * Holds global, mutable logging switches; because they are static, a change applies to the whole
 * process.
 */
package com.sysalio.connected.util.logging;

/**
 * Switches for optional log output.
 */
public final class LogConfig {

    /** Logs every stored vehicle network info (never its password) when a store is created. */
    public static boolean sShouldLogStoredVehicleNetworkInfo = false;

    private LogConfig() {
    }
}
