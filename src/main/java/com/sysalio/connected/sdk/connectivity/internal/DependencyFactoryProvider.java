/*
 * Hands out network dependency factories through a lazily created singleton. getDependencyFactory
 * returns a new anonymous factory on each call, bound to the application context of the given
 * context. Its two create methods build a new Wi-Fi service or a new broadcast notifier on every
 * call, while getVNIStore defers to VehicleNetworkInfoStoreProvider.
 */
package com.sysalio.connected.sdk.connectivity.internal;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.sysalio.connected.sdk.connectivity.WifiService;
import com.sysalio.connected.sdk.connectivity.internal.wifi.WifiServiceImpl;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventBroadcastNotifier;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventNotifier;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStore;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStoreProvider;
import com.sysalio.connected.sdk.util.ContextWrapper;

/**
 * Singleton for creating network dependencies.
 *
 */
public final class DependencyFactoryProvider {

	private static DependencyFactoryProvider INSTANCE = null;

	private DependencyFactoryProvider() {
	}

	/**
	 * Get singleton instance.
	 * @return the singleton instance.
	 */
	public synchronized static DependencyFactoryProvider getInstance() {
		// getInstance is synchronized, so two threads that call it first at the same time still
		// share one instance.
		if (INSTANCE == null) {
			INSTANCE = new DependencyFactoryProvider();
		}

		return INSTANCE;
	}

	/**
	 * Method for requesting the network dependency factory.
	 *
	 * @param applicationContext
	 *        Application context to create data storage
	 * @return {@link DependencyFactory} bound to the application context
	 */
	public DependencyFactory getDependencyFactory(final Context applicationContext) {
		// The factory keeps only the application context, not the passed context, so the factory
		// does not hold on to a shorter-lived context.
		final Context appContext = applicationContext.getApplicationContext();
		return new DependencyFactory() {

			@Override
			public WifiService createWifiService() {
                // getSystemService returns Object, so the result is cast to WifiManager; each call
                // also wraps the context in a new ContextWrapper.
                WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
                return new WifiServiceImpl(new ContextWrapper(appContext), wifiManager);
			}

			@Override
			public InternalConnectionEventNotifier createConnectionEventNotifier() {
				return new InternalConnectionEventBroadcastNotifier(appContext);
			}

			@Override
			public VehicleNetworkInfoStore getVNIStore() {
				return VehicleNetworkInfoStoreProvider.getVehicleNetworkStore(appContext);
			}

		};
	}

}
