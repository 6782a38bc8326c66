/*
 * StateDisconnecting passes one to StateDisconnected, which puts it in the DISCONNECTED wrapper.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

/**
 * Why a connection went to disconnected.
 */
public enum ConnectionStateChangeReason {
	STOPPED,
	WIFI_DISCONNECTED,
	DEVICE_MANAGER_CONNECTION_LOST,
	A4A_SERVICE_NOT_AVAILABLE,
	TOO_MANY_TC_DEVICES,
	PAIRING_FAILED
}
