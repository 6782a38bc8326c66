/*
 * Collects the settings for one car connection and turns them into a CarConnection in build(). The
 * required values are a context, a client ACL and its application id; the others have defaults or
 * stay unset until a constructor or chained setter fills them. build() first passes the ACL to
 * BaseCarConnectionProvider.checkAcl. It then creates fresh helper providers and a connection
 * manager provider chosen by the service connection type, and hands them to the VM or the MGU
 * factory according to the VM flag. Fields are read only when build() runs, so every setter call
 * must come before it.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

import android.content.Context;

import com.sysalio.connected.coex.client.BluetoothCoexClient;
import com.sysalio.connected.sdk.connectivity.internal.PairingHelper;
import com.sysalio.connected.sdk.connectivity.internal.wifi.WifiNetworkStateTrackerProvider;
import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnection;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.ThreadPoolEventAggregatorProvider;
import com.sysalio.connected.sdk.internal.connectivity.protocol.BtPairingHandlerProvider;
import com.sysalio.connected.sdk.internal.connectivity.protocol.util.InstallationProvider;
import com.sysalio.connected.sdk.internal.remoting.AppgatewayConnectionManagerProvider;
import com.sysalio.connected.sdk.internal.remoting.ArConnectionManagerProvider;
import com.sysalio.connected.sdk.internal.remoting.TouchCommandConnectionManagerProvider;
import com.sysalio.connected.sdk.internal.remoting.protocol.DeviceCapability;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider;

import util.log.DebugLogger;

public final class CarConnectionBuilder {
    private final Context context;
    private final byte[] clientAcl;
    private final String clientAclApplicationId;
    /**
     * Starts as GENERAL unless the seven-argument constructor or setDeviceCapability replaces it;
     * passed unchanged to both factories.
     */
    private DeviceCapability deviceCapability = DeviceCapability.GENERAL;
    /**
     * Stays null unless set; only the non-VM factory receives it.
     */
    private byte[] macAddress;
    /**
     * Defaults to false, which makes build() take the MGU path.
     */
    private boolean isVM;
    /**
     * Only the non-VM factory receives it; it may still be null when build() logs it.
     */
    private String deviceName;
    /**
     * Defaults to BaseCarConnectionProvider.MGU_IP; also handed to every connection manager
     * provider as its target address.
     */
    private String serviceIp = BaseCarConnectionProvider.MGU_IP;
    /**
     * Stays 0 unless a constructor or setServicePort sets it; build() passes it on without range
     * checks.
     */
    private int servicePort;
    /**
     * Selects the connection manager provider in createConnectionManagerProvider(); the default is
     * BaseCarConnectionProvider.DEFAULT_SERVICE_TYPE.
     */
    private int serviceConnectionType = BaseCarConnectionProvider.DEFAULT_SERVICE_TYPE;

    public CarConnectionBuilder(
            Context context, byte[] clientAcl, String clientAclApplicationId) {
        this.context = context;
        this.clientAcl = clientAcl;
        this.clientAclApplicationId = clientAclApplicationId;
    }

    public final Context getContext() {
        return this.context;
    }

    public final byte[] getClientAcl() {
        return this.clientAcl;
    }

    public final String getClientAclApplicationId() {
        return this.clientAclApplicationId;
    }

    /**
     * Chains to the three-argument constructor, then overrides the service type and port defaults.
     */
    public CarConnectionBuilder(
            Context context,
            byte[] clientAcl,
            String clientAclApplicationId,
            int serviceConnectionType,
            int servicePort) {
        this(context, clientAcl, clientAclApplicationId);
        this.serviceConnectionType = serviceConnectionType;
        this.servicePort = servicePort;
    }

    /**
     * Builds on the five-argument constructor; a null capability or MAC passed here replaces the
     * GENERAL default or stays null as given.
     */
    public CarConnectionBuilder(Context context,
            byte[] clientAcl,
            String clientAclApplicationId,
            int serviceConnectionType,
            int servicePort, DeviceCapability deviceCapability, byte[] macAddress) {
        this(context, clientAcl, clientAclApplicationId, serviceConnectionType, servicePort);

        this.deviceCapability = deviceCapability;
        this.macAddress = macAddress;
    }

    public final CarConnectionBuilder setServiceConnectionType(int serviceConnectionType) {
        this.serviceConnectionType = serviceConnectionType;
        return this;
    }

    public final CarConnectionBuilder setServicePort(int servicePort) {
        this.servicePort = servicePort;
        return this;
    }

    public final CarConnectionBuilder setDeviceCapability(DeviceCapability deviceCapability) {
        this.deviceCapability = deviceCapability;
        return this;
    }

    public final CarConnectionBuilder setMacAddress(byte[] mac) {
        this.macAddress = mac;
        return this;
    }

    public final CarConnectionBuilder setServiceIp(String ip) {
        this.serviceIp = ip;
        return this;
    }

    public final CarConnectionBuilder setVM(boolean isVM) {
        this.isVM = isVM;
        return this;
    }

    public final CarConnectionBuilder setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * Each call builds a new CarConnection with new helper providers and a new connection manager
     * provider, so the builder can be reused after changing its settings.
     */
    public final CarConnection build() {
        // Runs before anything else is created, so the ACL check comes ahead of any provider
        // setup.
        BaseCarConnectionProvider.checkAcl(this.clientAcl, this.clientAclApplicationId);

        // The coex client gets its own createInstance() call, separate from the aggregator
        // provider created below that is passed to the factory.
        BluetoothCoexClient bluetoothCoexClient =
                BaseCarConnectionProvider.getBluetoothCoexClient(this.context,
                        ThreadPoolEventAggregatorProvider.Companion.createInstance());
        BtPairingHandlerProvider pairingHandlerProvider =
                BtPairingHandlerProvider.Companion.createInstance();
        ThreadPoolEventAggregatorProvider threadPoolEventAggregatorProvider =
                ThreadPoolEventAggregatorProvider.Companion.createInstance();
        WifiNetworkStateTrackerProvider wifiNetworkStateTrackerProvider =
                WifiNetworkStateTrackerProvider.Companion.createProvider();
        InstallationProvider installationProvider =
                InstallationProvider.Companion.createInstance();

        // Logs the settings actually used; deviceName prints as null when it was never set.
        DebugLogger.info("CarConnection.build() \nDeviceName: %s \nIP-Address: %s \nPort: %d " +
                        "\nDeviceCapability: %s \nServiceConnectionType: %s", deviceName, serviceIp,
                servicePort, deviceCapability, serviceConnectionType);

        CarConnection carConnection;
        // The VM factory takes neither deviceName nor macAddress; only the else branch uses them.
        if (isVM) {
            carConnection = BaseCarConnectionProvider
                    .getVMCarConnection(this.context,
                            this.serviceIp,
                            this.servicePort,
                            this.deviceCapability,
                            createConnectionManagerProvider(),
                            this.clientAcl,
                            this.clientAclApplicationId,
                            bluetoothCoexClient,
                            pairingHandlerProvider,
                            threadPoolEventAggregatorProvider,
                            wifiNetworkStateTrackerProvider,
                            installationProvider);
        } else {
            carConnection =
                    BaseCarConnectionProvider
                            .getMguCarConnection(this.context,
                                    this.deviceName,
                                    this.serviceIp,
                                    this.servicePort,
                                    this.deviceCapability,
                                    createConnectionManagerProvider(),
                                    this.clientAcl,
                                    this.clientAclApplicationId,
                                    bluetoothCoexClient,
                                    this.macAddress,
                                    pairingHandlerProvider,
                                    threadPoolEventAggregatorProvider,
                                    wifiNetworkStateTrackerProvider,
                                    installationProvider);
        }
        return carConnection;
    }

    /**
     * Maps the service type to a provider. For example, VR_SERVICE_TYPE falls through to the AR
     * case, so AR and VR share ArConnectionManagerProvider. Any value not listed here gets the
     * multi-connection provider.
     */
    private ConnectionManagerProvider createConnectionManagerProvider() {
        switch (this.serviceConnectionType) {
            case BaseCarConnectionProvider.TOUCHCOMMAND_SERVICE_TYPE:
                return createTcConnectionManagerProvider();
            case BaseCarConnectionProvider.AR_SERVICE_TYPE:
            case BaseCarConnectionProvider.VR_SERVICE_TYPE:
                return createArAndVrConnectionManagerProvider();
            case BaseCarConnectionProvider.AG_SERVICE_TYPE:
                return createAppgatewayConnectionManagerProvider();
            default:
                return createMultiConnectionManagerProvider();
        }
    }

    /**
     * Default branch. Like the AR provider, and unlike the app gateway and touch command ones, it
     * also receives BaseCarConnectionProvider.sDataTransportObserver.
     */
    private ConnectionManagerProvider createMultiConnectionManagerProvider() {
        return new MultiConnectionManagerProvider(
                PairingHelper.getDefaultKeyStoreProvider(this.context),
                PairingHelper.getDefaultTrustStoreProvider(this.context),
                this.serviceIp,
                this.servicePort,
                this.context,
                BaseCarConnectionProvider.getSocketBinder(this.context),
                BaseCarConnectionProvider.sDataTransportObserver);
    }

    /**
     * Gets key store and trust store providers from PairingHelper for this context, plus the
     * target IP, port and socket binder. No data transport observer is passed.
     */
    private ConnectionManagerProvider createAppgatewayConnectionManagerProvider() {
        return new AppgatewayConnectionManagerProvider(
                PairingHelper.getDefaultKeyStoreProvider(this.context),
                PairingHelper.getDefaultTrustStoreProvider(this.context),
                this.serviceIp,
                this.servicePort,
                this.context,
                BaseCarConnectionProvider.getSocketBinder(this.context));
    }

    /**
     * Built from the same arguments as the app gateway provider; only the provider class differs.
     */
    private ConnectionManagerProvider createTcConnectionManagerProvider() {
        return new TouchCommandConnectionManagerProvider(
                PairingHelper.getDefaultKeyStoreProvider(this.context),
                PairingHelper.getDefaultTrustStoreProvider(this.context),
                this.serviceIp,
                this.servicePort,
                this.context,
                BaseCarConnectionProvider.getSocketBinder(this.context));
    }

    /**
     * Serves both AR_SERVICE_TYPE and VR_SERVICE_TYPE, and passes the data transport observer as
     * the multi-connection provider does.
     */
    private ConnectionManagerProvider createArAndVrConnectionManagerProvider() {
        return new ArConnectionManagerProvider(
                PairingHelper.getDefaultKeyStoreProvider(this.context),
                PairingHelper.getDefaultTrustStoreProvider(this.context),
                this.serviceIp,
                this.servicePort,
                this.context,
                BaseCarConnectionProvider.getSocketBinder(this.context),
                BaseCarConnectionProvider.sDataTransportObserver);
    }
}
