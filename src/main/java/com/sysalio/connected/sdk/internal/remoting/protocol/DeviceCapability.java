/*
 * A closed set of three values; no other capability can be expressed.
 */
package com.sysalio.connected.sdk.internal.remoting.protocol;

/**
 * What a phone announces it is going to use the car for.
 */
public enum DeviceCapability {
    GENERAL,
    TOUCHCOMMAND,
    VR
}
