/*
 * Static factories that turn a service family (Appgateway, AR, TouchCommand, VR or multi-service)
 * and a target kind into a CarConnection. The MGU factories give a CarConnectionBuilder the
 * context, HMAC key, client name, a service-type constant and a port. They add the IP, MAC
 * address, device name or capability through setters or extra constructor arguments when those are
 * supplied. getAppgatewayVM, getArVM, getTcVM, getVrVM and getMultiVMCarConnection all go through
 * two private getVMCarConnection helpers that mark the build as VM. The mock factories skip the
 * builder: a private helper builds a mock ConnectionManager from the default key and trust stores,
 * and the inherited getMockCarConnectionImpl wraps it.
 */
package com.sysalio.connected.sdk.connectivity.lifecycle;

import android.content.Context;

import com.sysalio.connected.sdk.connectivity.internal.PairingHelper;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.BaseCarConnectionProvider;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.CarConnectionBuilder;
import com.sysalio.connected.sdk.internal.remoting.AppgatewayMockConnectionManagerProvider;
import com.sysalio.connected.sdk.internal.remoting.ArMockConnectionManagerProvider;
import com.sysalio.connected.sdk.internal.remoting.TouchCommandMockConnectionManagerProvider;
import com.sysalio.connected.sdk.internal.remoting.protocol.DeviceCapability;
import com.sysalio.connected.sdk.remoting.ConnectionManager;

import util.log.DebugLogger;

public final class CarConnectionProvider extends BaseCarConnectionProvider {

    /**
     * Returns exactly what the three-argument getAppgatewayMguCarConnection returns, so the
     * default MGU connection is AG_SERVICE_TYPE on APPGATEWAY_SERVICE_PORT with no explicit IP,
     * MAC address or capability.
     */
    public static CarConnection getDefaultMguCarConnection(
            final Context context,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        return getAppgatewayMguCarConnection(
                context,
                clientHmacKey,
                clientName
        );
    }

    /**
     * Goes through the IP overload of getAppgatewayMguCarConnection with the port fixed to
     * APPGATEWAY_SERVICE_PORT. Unlike getAppgatewayVMCarConnection, it calls neither setVM(true)
     * nor setDeviceCapability, so the builder receives the same values as an MGU connection to
     * that IP.
     */
    public static CarConnection getVMCarConnection(
            Context context,
            String ipAddress,
            byte[] clientHmacKey,
            String clientName
    ) throws IllegalArgumentException {
        return getAppgatewayMguCarConnection(
                context,
                ipAddress,
                APPGATEWAY_SERVICE_PORT,
                clientHmacKey,
                clientName);
    }

    /**
     * Delegates to getAppgatewayMockCarConnection, which logs the same formatted message again, so
     * one call produces two identical log lines.
     */
    public static CarConnection getMockCarConnection(
            Context context,
            String ipAddress,
            int port
    ) {
        DebugLogger.logFormatted("getMockCarConnection(IP: %s, port: %d)", ipAddress, port);
        return getAppgatewayMockCarConnection(context, ipAddress, port);
    }

    public static CarConnection getAppgatewayMguCarConnection(
            final Context context,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // There is no setServiceIp call, so the builder receives only the service type and the
        // default port; how the host is then located is up to CarConnectionBuilder.
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName,
                AG_SERVICE_TYPE,
                APPGATEWAY_SERVICE_PORT
        ).build();
    }

    public static CarConnection getAppgatewayMguCarConnection(
            final Context context,
            final String ipAddress,
            int port,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // Nothing is caught here, so any IllegalArgumentException raised by the builder or by
        // build() reaches the caller, matching the throws clause.
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName,
                AG_SERVICE_TYPE,
                port)
                .setServiceIp(ipAddress)
                .build();
    }

    public static CarConnection getAppgatewayVMCarConnection(
            final Context context,
            final String ipAddress,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // Passes DeviceCapability.GENERAL and always uses APPGATEWAY_SERVICE_PORT; there is no
        // port parameter, so a VM on another port cannot be reached through this method.
        return getVMCarConnection(
                context,
                ipAddress,
                clientHmacKey,
                clientName,
                AG_SERVICE_TYPE,
                APPGATEWAY_SERVICE_PORT,
                DeviceCapability.GENERAL);
    }

    public static CarConnection getAppgatewayMockCarConnection(
            final Context context,
            final String ipAddress,
            int port
    ) {
        DebugLogger.logFormatted("getMockCarConnection(IP: %s, port: %d)", ipAddress, port);
        // If createAgMockConnectionManager fails, it returns null, and that null is handed to
        // getMockCarConnectionImpl without any check here.
        return getMockCarConnectionImpl(createAgMockConnectionManager(context, ipAddress, port));
    }

    /**
     * Create a mock connection for the given ip address/port.
     *
     * @param context   Used for getting the key/trust store
     * @param ipAddress The IP Address where the services are running.
     * @param port      The port to connect to.
     * @return The created connection manager or null if an error occurred.
     */
    private static ConnectionManager createAgMockConnectionManager(
            final Context context,
            final String ipAddress,
            int port
    ) {
        // Any exception from either store provider, the provider constructor or get() is caught
        // and logged, so callers get null rather than an exception; for that reason the public
        // mock factories declare no exceptions.
        try {
            return new AppgatewayMockConnectionManagerProvider(
                    PairingHelper.getDefaultKeyStoreProvider(context),
                    PairingHelper.getDefaultTrustStoreProvider(context),
                    ipAddress,
                    port,
                    context
            ).get();
        } catch (Exception e) {
            DebugLogger.logError(e);
        }
        return null;
    }

    // AR Connection
    public static CarConnection getArMguCarConnection(
            final Context context,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // AR_SERVICE_TYPE on AR_SERVICE_PORT, with no IP and no MAC address supplied.
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName,
                AR_SERVICE_TYPE,
                AR_SERVICE_PORT
        ).build();
    }

    public static CarConnection getArMguCarConnection(
            final Context context,
            final String ipAddress,
            int port,
            final byte[] clientHmacKey,
            final String clientName,
            final byte[] macAddress
    ) throws IllegalArgumentException {
        // Unlike the current TouchCommand overloads, the MAC address reaches the builder through
        // setMacAddress after the five-argument constructor, not as a constructor argument; the
        // caller's port replaces AR_SERVICE_PORT.
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName,
                AR_SERVICE_TYPE,
                port)
                .setServiceIp(ipAddress)
                .setMacAddress(macAddress)
                .build();
    }

    public static CarConnection getArVMCarConnection(
            final Context context,
            final String ipAddress,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // Uses the same seven-argument VM helper as Appgateway, with the AR type and port and
        // GENERAL capability.
        return getVMCarConnection(
                context,
                ipAddress,
                clientHmacKey,
                clientName,
                AR_SERVICE_TYPE,
                AR_SERVICE_PORT,
                DeviceCapability.GENERAL);
    }

    public static CarConnection getArMockCarConnection(
            final Context context,
            final String ipAddress,
            int port
    ) {
        DebugLogger.logFormatted("getMockCarConnection(IP: %s, port: %d)", ipAddress, port);
        return getMockCarConnectionImpl(createArMockConnectionManager(context, ipAddress, port));
    }

    /**
     * Create a mock connection for the given ip address/port.
     *
     * @param context   Used for getting the key/trust store
     * @param ipAddress The IP Address where the services are running.
     * @param port      The port to connect to.
     * @return The created connection manager or null if an error occurred.
     */
    private static ConnectionManager createArMockConnectionManager(
            final Context context,
            final String ipAddress,
            int port
    ) {
        try {
            // Unlike the Appgateway and TouchCommand mock providers, this one also receives
            // getSocketBinder(context) and the inherited static sDataTransportObserver, read at
            // the moment of the call.
            return new ArMockConnectionManagerProvider(
                    PairingHelper.getDefaultKeyStoreProvider(context),
                    PairingHelper.getDefaultTrustStoreProvider(context),
                    ipAddress,
                    port,
                    context,
                    getSocketBinder(context),
                    sDataTransportObserver
            ).get();
        } catch (Exception e) {
            // The failure is only logged; the null returned below is what the AR mock factory
            // passes on to getMockCarConnectionImpl.
            DebugLogger.logError(e);
        }
        return null;
    }

    // TouchCommand Connection

    public static CarConnection getTcMguCarConnection(
            final Context context,
            final byte[] clientHmacKey,
            final String clientName,
            final byte[] macAddress
    ) throws IllegalArgumentException {
        // The seven-argument constructor carries TOUCHCOMMAND_DEVICE_CAPABILITY and the MAC
        // address directly, so no setters are needed for them and only an IP would be added
        // afterwards.
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName,
                TOUCHCOMMAND_SERVICE_TYPE,
                TOUCHCOMMAND_SERVICE_PORT,
                TOUCHCOMMAND_DEVICE_CAPABILITY,
                macAddress
        ).build();
    }

    public static CarConnection getTcMguCarConnection(
            final Context context,
            final String ipAddress,
            int port,
            final byte[] clientHmacKey,
            final String clientName,
            final byte[] macAddress
    ) throws IllegalArgumentException {
        // Same as the overload above plus setServiceIp; the caller's port replaces
        // TOUCHCOMMAND_SERVICE_PORT.
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName,
                TOUCHCOMMAND_SERVICE_TYPE,
                port,
                TOUCHCOMMAND_DEVICE_CAPABILITY,
                macAddress)
                .setServiceIp(ipAddress)
                .build();
    }

    /**
     * Create an mgu connection for this client name and certificate.
     *
     * @param context       Used to obtain the key and trust store
     * @param clientHmacKey The client key from the certificate
     * @param clientName    The client name to connect with
     * @return The created connection
     * @deprecated Use {@link CarConnectionProvider#getTcMguCarConnection(Context, byte[], String, byte[])} instead.
     */
    @Deprecated
    public static CarConnection getTcMguCarConnection(
            final Context context,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // Reaches the same type and capability as its replacement by calling setDeviceCapability
        // after the five-argument constructor, but it never supplies a MAC address.
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName,
                TOUCHCOMMAND_SERVICE_TYPE,
                TOUCHCOMMAND_SERVICE_PORT)
                .setDeviceCapability(TOUCHCOMMAND_DEVICE_CAPABILITY)
                .build();
    }

    /**
     * Create an mgu connection for this client name and certificate.
     *
     * @param context       Used to obtain the key and trust store
     * @param ipAddress     The MGU ip address to connect to
     * @param clientHmacKey The client key from the certificate
     * @param clientName    The client name to connect with
     * @return The created connection
     * @deprecated Use {@link CarConnectionProvider#getTcMguCarConnection(Context, String, int, byte[], String, byte[])} instead.
     */
    @Deprecated
    public static CarConnection getTcMguCarConnection(
            final Context context,
            final String ipAddress,
            int port,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // Applies the capability through a setter before the IP, where the replacement passes it
        // positionally with the MAC address; no MAC address is set here.
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName,
                TOUCHCOMMAND_SERVICE_TYPE,
                port)
                .setDeviceCapability(TOUCHCOMMAND_DEVICE_CAPABILITY)
                .setServiceIp(ipAddress)
                .build();
    }

    public static CarConnection getTcVMCarConnection(
            final Context context,
            final String ipAddress,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // Uses DeviceCapability.TOUCHCOMMAND directly, while the MGU TouchCommand factories pass
        // the inherited TOUCHCOMMAND_DEVICE_CAPABILITY constant.
        return getVMCarConnection(
                context,
                ipAddress,
                clientHmacKey,
                clientName,
                TOUCHCOMMAND_SERVICE_TYPE,
                TOUCHCOMMAND_SERVICE_PORT,
                DeviceCapability.TOUCHCOMMAND);
    }

    public static CarConnection getTcMockCarConnection(
            final Context context,
            final String ipAddress,
            int port
    ) {
        DebugLogger.logFormatted("getMockCarConnection(IP: %s, port: %d)", ipAddress, port);
        // Builds through getTcMockConnectionManager, which, like the Appgateway mock path, passes
        // no socket binder and no data transport observer.
        return getMockCarConnectionImpl(getTcMockConnectionManager(
                context,
                ipAddress,
                port));
    }

    private static ConnectionManager getTcMockConnectionManager(
            final Context context,
            final String ipAddress,
            int port
    ) {
        // Catches and logs every exception and returns null, in the same way as the other mock
        // helpers.
        try {
            return new TouchCommandMockConnectionManagerProvider(
                    PairingHelper.getDefaultKeyStoreProvider(context),
                    PairingHelper.getDefaultTrustStoreProvider(context),
                    ipAddress,
                    port,
                    context
            ).get();
        } catch (Exception e) {
            DebugLogger.logError(e);
        }
        return null;
    }

    // VR Connection

    public static CarConnection getVrMguCarConnection(
            final Context context,
            final String deviceName,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // deviceName and VR_DEVICE_CAPABILITY are applied through setters after the five-argument
        // constructor; this overload sets no IP and no MAC address.
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName,
                VR_SERVICE_TYPE,
                VR_SERVICE_PORT
        )
                .setDeviceName(deviceName)
                .setDeviceCapability(VR_DEVICE_CAPABILITY)
                .build();
    }

    public static CarConnection getVrMguCarConnection(
            final Context context,
            final String deviceName,
            final String ipAddress,
            int port,
            final byte[] clientHmacKey,
            final String clientName,
            final byte[] macAddress
    ) throws IllegalArgumentException {
        // Here the capability and MAC address go into the seven-argument constructor, while
        // deviceName and the IP are set afterwards; the caller's port replaces VR_SERVICE_PORT.
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName,
                VR_SERVICE_TYPE,
                port,
                VR_DEVICE_CAPABILITY,
                macAddress
        )
                .setDeviceName(deviceName)
                .setServiceIp(ipAddress)
                .build();
    }

    public static CarConnection getVrVMCarConnection(
            final Context context,
            final String deviceName,
            final String ipAddress,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // Only the VR family calls the eight-argument helper, because it alone forwards a
        // deviceName into the VM build.
        return getVMCarConnection(
                context,
                deviceName,
                ipAddress,
                clientHmacKey,
                clientName,
                VR_SERVICE_TYPE,
                VR_SERVICE_PORT,
                DeviceCapability.VR);
    }

    public static CarConnection getVrMockCarConnection(
            final Context context,
            final String ipAddress,
            int port
    ) {
        DebugLogger.logFormatted("getMockCarConnection(IP: %s, port: %d)", ipAddress, port);
        return getMockCarConnectionImpl(createVrMockConnectionManager(context, ipAddress, port));
    }

    /**
     * Create a mock connection for the given ip address/port.
     *
     * @param context   Used for getting the key/trust store
     * @param ipAddress The IP Address where the services are running.
     * @param port      The port to connect to.
     * @return The created connection manager or null if an error occurred.
     */
    private static ConnectionManager createVrMockConnectionManager(
            final Context context,
            final String ipAddress,
            int port
    ) {
        try {
            // Builds an ArMockConnectionManagerProvider with the same arguments as
            // createArMockConnectionManager, socket binder and observer included.
            return new ArMockConnectionManagerProvider(
                    PairingHelper.getDefaultKeyStoreProvider(context),
                    PairingHelper.getDefaultTrustStoreProvider(context),
                    ipAddress,
                    port,
                    context,
                    getSocketBinder(context),
                    sDataTransportObserver
            ).get();
        } catch (Exception e) {
            // As in the other mock helpers, the error is logged and null is returned to
            // getVrMockCarConnection.
            DebugLogger.logError(e);
        }
        return null;
    }

    public static CarConnection getMultiMguCarConnection(
            final Context context,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // MULTI_SERVICE_TYPE on MULTI_SERVICE_PORT, with no IP, capability or MAC address
        // supplied.
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName,
                MULTI_SERVICE_TYPE,
                MULTI_SERVICE_PORT
        ).build();
    }

    public static CarConnection getMultiMguCarConnection(
            final Context context,
            final String ipAddress,
            int port,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // For example, (ctx, ip, 5000, key, name) builds with MULTI_SERVICE_TYPE and port 5000,
        // then calls setServiceIp(ip).
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName,
                MULTI_SERVICE_TYPE,
                port)
                .setServiceIp(ipAddress)
                .build();
    }

    public static CarConnection getMultiVMCarConnection(
            final Context context,
            final String ipAddress,
            final byte[] clientHmacKey,
            final String clientName
    ) throws IllegalArgumentException {
        // Uses GENERAL capability and the fixed MULTI_SERVICE_PORT, as the Appgateway and AR VM
        // factories do with their own ports.
        return getVMCarConnection(
                context,
                ipAddress,
                clientHmacKey,
                clientName,
                MULTI_SERVICE_TYPE,
                MULTI_SERVICE_PORT,
                DeviceCapability.GENERAL);
    }

    public static CarConnection getMultiMockCarConnection(
            final Context context,
            final String ipAddress,
            int port
    ) {
        DebugLogger.logFormatted("getMockCarConnection(IP: %s, port: %d)", ipAddress, port);
        // Multi-service mocks reuse createAgMockConnectionManager, so they get the Appgateway mock
        // provider, with no socket binder or observer.
        return getMockCarConnectionImpl(createAgMockConnectionManager(context, ipAddress, port));
    }

    /**
     * Uses the three-argument builder and supplies every value through setters. serviceConnectionType
     * goes to setServiceConnectionType, the value the MGU factories pass positionally.
     */
    private static CarConnection getVMCarConnection(
            final Context context,
            final String deviceName,
            final String ipAddress,
            final byte[] clientHmacKey,
            final String clientName,
            int serviceConnectionType,
            int port,
            DeviceCapability deviceCapability
    ) throws IllegalArgumentException {
        // These two helpers are the only places that call setVM(true). deviceName is forwarded
        // exactly as the VR caller passed it, with no check here.
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName)
                .setVM(true)
                .setDeviceName(deviceName)
                .setServiceConnectionType(serviceConnectionType)
                .setDeviceCapability(deviceCapability)
                .setServicePort(port)
                .setServiceIp(ipAddress)
                .build();
    }

    /**
     * Identical to the helper above except that setDeviceName is never called; it serves the
     * families that have no device name.
     */
    private static CarConnection getVMCarConnection(
            final Context context,
            final String ipAddress,
            final byte[] clientHmacKey,
            final String clientName,
            int serviceConnectionType,
            int port,
            DeviceCapability deviceCapability
    ) throws IllegalArgumentException {
        return new CarConnectionBuilder(
                context,
                clientHmacKey,
                clientName)
                .setVM(true)
                .setServiceConnectionType(serviceConnectionType)
                .setDeviceCapability(deviceCapability)
                .setServicePort(port)
                .setServiceIp(ipAddress)
                .build();
    }
}
