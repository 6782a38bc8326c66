/*
 * Lists the two links a transport can use; WifiTlsTransportService.getType returns WIFI.
 */
package com.sysalio.connected.sdk.internal.connectivity.transport;

/**
 * The link a {@link TransportService} uses.
 */
public enum TransportServiceType {
    WIFI,
    BLUETOOTH
}
