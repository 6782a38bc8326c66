package com.sysalio.connected.sdk.connectivity.internal;

import com.sysalio.connected.sdk.connectivity.WifiService;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventNotifier;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStore;

/**
 * Interface for factories used to generate network dependencies.
 *
 */
public interface DependencyFactory {

	/**
	 * Create a new wifi service
	 * @return the created wifi service
	 */
    WifiService createWifiService();

	/**
	 * Create a new event notifier for connection state events.
	 * @return created event notifier
	 */
    InternalConnectionEventNotifier createConnectionEventNotifier();

	/**
	 * Get an instance of the vehicle network info store.
	 * @return Instance of the vehicle network info store
	 */
    VehicleNetworkInfoStore getVNIStore();

}
