/*
 * Assembles car connections from their parts and hands them to CarConnectionImpl. The parts are a
 * car-connection context (a device manager over a TLS transport, a wifi handler and a pairing
 * connection manager), a service-connection context, a car-connection state machine, three
 * service-connection state machines and a shared wifi broadcast receiver.
 * getDefaultMguCarConnection keeps one connection to MGU_IP in a static field. getMguCarConnection
 * and getVMCarConnection build a new connection on each call; the VM variant wraps a simplified
 * context that has no device id and no service ACL. Helpers also check a client ACL, create the
 * Bluetooth coex client and supply a socket binder that binds sockets to the wifi network.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

import android.content.Context;

import com.sysalio.connected.coex.client.BluetoothCoexClient;
import com.sysalio.connected.coex.client.BluetoothCoexClientProvider;
import com.sysalio.connected.coex.event.BluetoothCoexEvent;
import com.sysalio.connected.coex.event.BluetoothCoexEventAggregator;
import com.sysalio.connected.coex.event.BluetoothCoexEventNotifierImpl;
import com.sysalio.connected.sdk.connectivity.WifiService;
import com.sysalio.connected.sdk.connectivity.devicemanager.DeviceManagerService;
import com.sysalio.connected.sdk.connectivity.internal.DependencyFactory;
import com.sysalio.connected.sdk.connectivity.internal.DependencyFactoryProvider;
import com.sysalio.connected.sdk.connectivity.internal.PairingHelper;
import com.sysalio.connected.sdk.connectivity.internal.bluetooth.MguHandshake;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection.CarConnectionContextImpl;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection.CarConnectionStateMachine;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection.MockCarConnectionImpl;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection.SimplifiedCarConnectionContextImpl;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection.ServiceConnectionContext;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection.ServiceConnectionContextImpl;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection.ServiceConnectionStateMachine;
import com.sysalio.connected.sdk.connectivity.internal.wifi.CarConnectionWifiHandler;
import com.sysalio.connected.sdk.connectivity.internal.wifi.WifiBroadcastReceiver;
import com.sysalio.connected.sdk.connectivity.internal.wifi.WifiBroadcastReceiverProvider;
import com.sysalio.connected.sdk.connectivity.internal.wifi.WifiNetworkStateTrackerProvider;
import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnection;
import com.sysalio.connected.sdk.connectivity.wifiscanner.DeviceStateReceiver;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventBroadcastNotifier;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventNotifier;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.ThreadPoolEventAggregatorProvider;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStore;
import com.sysalio.connected.sdk.internal.connectivity.protocol.BtPairingHandler;
import com.sysalio.connected.sdk.internal.connectivity.protocol.BtPairingHandlerProvider;
import com.sysalio.connected.sdk.internal.connectivity.protocol.DeviceManagerServiceImpl;
import com.sysalio.connected.sdk.internal.connectivity.protocol.PairingBroadcastReceiver;
import com.sysalio.connected.sdk.internal.connectivity.protocol.transport.DeviceManagerChannelImpl;
import com.sysalio.connected.sdk.internal.connectivity.protocol.util.InstallationProvider;
import com.sysalio.connected.sdk.internal.connectivity.transport.TransportService;
import com.sysalio.connected.sdk.internal.connectivity.transport.TransportServiceProvider;
import com.sysalio.connected.sdk.internal.connectivity.transport.WifiTlsTransportService;
import com.sysalio.connected.sdk.internal.remoting.ConnectionManagerProviderBase;
import com.sysalio.connected.sdk.internal.remoting.PairingConnectionManagerProvider;
import com.sysalio.connected.sdk.internal.remoting.protocol.DeviceCapability;
import com.sysalio.connected.sdk.internal.remoting.security.model.PairingConfiguration;
import com.sysalio.connected.sdk.remoting.ConnectionManager;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider;
import com.sysalio.connected.sdk.util.ContextWrapper;
import com.sysalio.connected.sdk.util.LooperWrapper;
import com.sysalio.connected.sdk.util.ThreadProvider;
import com.sysalio.connected.sdk.util.eventaggregator.EventAggregator;
import com.sysalio.connected.sdk.util.eventaggregator.EventListener;
import com.sysalio.connected.sdk.util.notifier.CallbackNotifierProvider;

import kotlin.Pair;

import timber.log.Timber;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.etch.bindings.java.transport.OnDataTransportObserver;

public abstract class BaseCarConnectionProvider {

	/**
	 * Built by the first getDefaultMguCarConnection call and returned by every later one; being
	 * static, it outlives any single caller.
	 */
	private static CarConnection sDefaultMguCarConnection;
	/**
	 * Fetched once in the static initializer and passed to every CarConnectionImpl built here, so
	 * all of them share this one receiver.
	 */
	private static WifiBroadcastReceiver sWifiBroadcastReceiver;

	/**
	 * The car's fixed address, which the system property connected.mgu.ip replaces (the tests and
	 * examples set it to 127.0.0.1).
	 */
	protected static final String MGU_IP = System.getProperty("connected.mgu.ip", "172.16.222.97");
	/**
	 * Service type codes; DEFAULT_SERVICE_TYPE is the same code as AG, 4, and the multi type is 0.
	 */
	protected static final int AG_SERVICE_TYPE = 4;
	protected static final int DEFAULT_SERVICE_TYPE = AG_SERVICE_TYPE;
	protected static final int TOUCHCOMMAND_SERVICE_TYPE = 1;
	protected static final int AR_SERVICE_TYPE = 2;
	protected static final int VR_SERVICE_TYPE = 3;
	protected static final int MULTI_SERVICE_TYPE = 0;
	/**
	 * Service ports for the types above; AR and VR share 4007, and the multi type has port 0.
	 */
	protected static final int APPGATEWAY_SERVICE_PORT = 4004;
	protected static final int TOUCHCOMMAND_SERVICE_PORT = 4006;
	protected static final int AR_SERVICE_PORT = 4007;
	protected static final int VR_SERVICE_PORT = 4007;
	protected static final int MULTI_SERVICE_PORT = 0;
	protected static final DeviceCapability GENERAL_DEVICE_CAPABILITY = DeviceCapability.GENERAL;
	protected static final DeviceCapability TOUCHCOMMAND_DEVICE_CAPABILITY = DeviceCapability.TOUCHCOMMAND;
	protected static final DeviceCapability VR_DEVICE_CAPABILITY = DeviceCapability.VR;
	
	/**
	 * Holds whatever setOnDataTransportObserver stored last; a later call replaces it, and passing
	 * null stores null.
	 */
	protected static OnDataTransportObserver sDataTransportObserver;
	
	public static void setOnDataTransportObserver(OnDataTransportObserver observer) {
		sDataTransportObserver = observer;
	}

	static {
		// Runs once when the class is loaded, before any static method here can run, so the
		// receiver is already set whenever a connection is built.
		sWifiBroadcastReceiver = WifiBroadcastReceiverProvider.Companion.getWifiBroadcastReceiver();
	}

	/**
	 * Returns the one cached MGU connection. The first call builds it with MGU_IP, a null device
	 * id and serviceType passed as the servicePort argument. Every later call ignores all
	 * arguments except context, clientAcl and clientAclApplicationId. It uses those three only to
	 * rebuild the pairing configuration and set it on the cached connection.
	 */
	static CarConnection getDefaultMguCarConnection(Context context,
			int serviceType, DeviceCapability deviceCapability,
			ConnectionManagerProvider connectionManagerProvider,
			byte[] clientAcl, String clientAclApplicationId, BluetoothCoexClient coexClient, byte[] serviceAcl,
			BtPairingHandlerProvider btPairingHandlerProvider, ThreadPoolEventAggregatorProvider internalConnectionEventAggregatorProvider,
			WifiNetworkStateTrackerProvider networkStateTrackerFactory,InstallationProvider installationProvider) {

		if (sDefaultMguCarConnection == null) {
			sDefaultMguCarConnection = getMguCarConnection(context, null,
					MGU_IP, serviceType, deviceCapability,
					connectionManagerProvider, clientAcl, clientAclApplicationId, coexClient, serviceAcl, btPairingHandlerProvider,
					internalConnectionEventAggregatorProvider,networkStateTrackerFactory,installationProvider);
		} else {
			((CarConnectionImpl) sDefaultMguCarConnection)
					.setPairingConfig(getPairingConfiguration(context, clientAcl, clientAclApplicationId));
		}

        Timber.d("getDefaultMguCarConnection(IP: %s, port: %d)", MGU_IP, serviceType);

		return sDefaultMguCarConnection;
	}

	/**
	 * Builds a new, uncached connection on each call, with pairing on port 4005 and the device
	 * manager on its own TLS transport.
	 */
	static CarConnection getMguCarConnection(Context context,
	                                         String deviceId,
	                                         String carIpAddress,
	                                         int servicePort,
	                                         DeviceCapability deviceCapability,
	                                         ConnectionManagerProvider connectionManagerProvider,
	                                         byte[] clientAcl, String clientAclApplicationId, BluetoothCoexClient coexClient, byte[] serviceAcl,
	                                         BtPairingHandlerProvider btPairingHandlerProvider, ThreadPoolEventAggregatorProvider internalConnectionEventAggregatorProvider,
	                                         WifiNetworkStateTrackerProvider networkStateTrackerProvider,InstallationProvider installationProvider)
	{
        Timber.d("getMguCarConnection(IP: %s, port: %d)", carIpAddress, servicePort);

        // The application context goes to the car-connection context, the state-change notifier
        // and the ContextWrapper. The service-connection context, the DeviceStateReceiver and the
        // event aggregator get the context exactly as passed.
        Context appContext = context.getApplicationContext();

		CarConnectionContextImpl carConnectionContext = getCarConnectionContextImpl(
				appContext, deviceId, carIpAddress, 4005, servicePort, deviceCapability, connectionManagerProvider,
				clientAcl, clientAclApplicationId, serviceAcl, btPairingHandlerProvider, installationProvider);

		// On this path serviceAcl reaches both the car-connection and the service-connection
		// context; getVMCarConnection passes null to both instead.
		ServiceConnectionContext serviceConnectionContext = getServiceConnectionContext(serviceAcl, context, connectionManagerProvider);

		DeviceStateReceiver deviceStateReceiver = new DeviceStateReceiver(context);
        // The state machine drives the car-connection context built above and reports its state
        // changes by broadcast from the application context.
        CarConnectionStateMachine stateMachine = new CarConnectionStateMachine(
                new BroadcastStateMachineStateChangedNotifier(appContext),
                carConnectionContext);
		ServiceConnectionStateMachine[] serviceConnectionStateMachines = getServiceConnectionStateMachines(serviceConnectionContext);

        // Each connection built gets its own newly created internal event aggregator.
        return new CarConnectionImpl(internalConnectionEventAggregatorProvider.createInternalConnectionEventAggregator(context), carConnectionContext, stateMachine, serviceConnectionContext, coexClient, sWifiBroadcastReceiver, serviceConnectionStateMachines,
                new ContextWrapper(appContext), deviceStateReceiver, networkStateTrackerProvider);
	}

	/**
	 * Creates one machine for each service connection type, all over the same context, and returns
	 * them in the order AG, AR, TC.
	 */
	private static ServiceConnectionStateMachine[] getServiceConnectionStateMachines(ServiceConnectionContext serviceConnectionContext) {
		ServiceConnectionStateMachine agServiceConnectionStateMachine = new ServiceConnectionStateMachine(serviceConnectionContext, ConnectionManagerProvider.ServiceConnectionType.SERVICE_CONNECTION_AG);
		ServiceConnectionStateMachine arServiceConnectionStateMachine = new ServiceConnectionStateMachine(serviceConnectionContext, ConnectionManagerProvider.ServiceConnectionType.SERVICE_CONNECTION_AR);
		ServiceConnectionStateMachine tcServiceConnectionStateMachine = new ServiceConnectionStateMachine(serviceConnectionContext, ConnectionManagerProvider.ServiceConnectionType.SERVICE_CONNECTION_TC);
		return new ServiceConnectionStateMachine[]{agServiceConnectionStateMachine,arServiceConnectionStateMachine,tcServiceConnectionStateMachine};
	}

	/**
	 * Follows the same assembly as getMguCarConnection, except that the car-connection context is
	 * wrapped in SimplifiedCarConnectionContextImpl and both the device id and the service ACL are
	 * null. Nothing is cached, so each call builds a new connection.
	 */
	static CarConnection getVMCarConnection(Context context,
	                                        String carIpAddress,
	                                        int servicePort, DeviceCapability deviceCapability,
	                                        ConnectionManagerProvider connectionManagerProvider, byte[] clientAcl, String clientAclApplicationId,
	                                        BluetoothCoexClient coexClient,
	                                        BtPairingHandlerProvider btPairingHandlerProvider,
	                                        ThreadPoolEventAggregatorProvider internalConnectionEventAggregatorProvider,
	                                        WifiNetworkStateTrackerProvider networkStateTrackerFactory,
	                                        InstallationProvider installationProvider)
	{
        Timber.d("getVMCarConnection(IP: %s, port: %d)", carIpAddress, servicePort);

        Context appContext = context.getApplicationContext();

        SimplifiedCarConnectionContextImpl simplifiedCarConnectionContext = getSimplifiedCarConnectionContextImpl(
                appContext, carIpAddress, 4005,servicePort, deviceCapability, connectionManagerProvider, clientAcl, clientAclApplicationId, btPairingHandlerProvider, installationProvider);

		DeviceStateReceiver deviceStateReceiver = new DeviceStateReceiver(context);

		// Passes a null service ACL, where the MGU path passes the caller's serviceAcl.
		ServiceConnectionContext serviceConnectionContext = getServiceConnectionContext(null, context, connectionManagerProvider);
		
        CarConnectionStateMachine stateMachine = new CarConnectionStateMachine(
				new BroadcastStateMachineStateChangedNotifier(appContext),
                simplifiedCarConnectionContext);
		ServiceConnectionStateMachine[] serviceConnectionStateMachines = getServiceConnectionStateMachines(serviceConnectionContext);

        return new CarConnectionImpl(
				internalConnectionEventAggregatorProvider.createInternalConnectionEventAggregator(context), simplifiedCarConnectionContext, stateMachine, serviceConnectionContext, coexClient, sWifiBroadcastReceiver,serviceConnectionStateMachines,
                new ContextWrapper(appContext), deviceStateReceiver, networkStateTrackerFactory);
	}

	/**
	 * Wraps a ready ConnectionManager in MockCarConnectionImpl and builds none of the contexts or
	 * state machines the other factories create.
	 */
	protected static CarConnection getMockCarConnectionImpl(final ConnectionManager connectionManager) {
		return new MockCarConnectionImpl(connectionManager);
	}

	/**
	 * Builds a full CarConnectionContextImpl with a null device id and a null service ACL, then
	 * wraps it.
	 */
	private static SimplifiedCarConnectionContextImpl getSimplifiedCarConnectionContextImpl(
	        Context context, String carIpAddress,
	        int pairingPort, int servicePort, DeviceCapability deviceCapability,
	        ConnectionManagerProvider connectionManagerProvider, byte[] clientAcl, String clientAclApplicationId,
	        BtPairingHandlerProvider btPairingHandlerProvider, InstallationProvider installationProvider)
	{
	    CarConnectionContextImpl carNetworkContext = getCarConnectionContextImpl(context,
				null, carIpAddress,
	            pairingPort,
	            servicePort, deviceCapability, connectionManagerProvider, clientAcl, clientAclApplicationId, null, btPairingHandlerProvider, installationProvider);

	    return new SimplifiedCarConnectionContextImpl(carNetworkContext);
	}

	/**
	 * Wires up the car-connection context. The DeviceManagerService and the
	 * CarConnectionWifiHandler share one vehicle network info store and one internal event
	 * notifier. The wifi handler and the returned context share one state-change notifier.
	 */
	private static CarConnectionContextImpl getCarConnectionContextImpl(Context context,
	                                                                    String deviceId,
	                                                                    String carIpAddress,
	                                                                    int pairingPort,
	                                                                    int servicePort,
	                                                                    DeviceCapability deviceCapability,
	                                                                    ConnectionManagerProvider connectionManagerProvider,
	                                                                    byte[] clientAcl,
	                                                                    String clientAclApplicationId,
	                                                                    byte[] serviceAcl, BtPairingHandlerProvider btPairingHandlerProvider,
	                                                                    InstallationProvider installationProvider)
	{
		// Looked up on every call from the provider singleton, using the context passed in.
		DependencyFactory dependencyFactory = DependencyFactoryProvider.getInstance().getDependencyFactory(context);

		// The device manager transport always uses the fixed TLS port
		TransportService transportService = new WifiTlsTransportService(carIpAddress,8283, getSocketBinder(context));

		Timber.d("getCarNetworkContextImpl: connecting via %s", transportService.getClass());
		VehicleNetworkInfoStore vniStore = dependencyFactory.getVNIStore();
		InternalConnectionEventNotifier smInternalConnectionEventNotifier = dependencyFactory.createConnectionEventNotifier();
		WifiService wifiService = dependencyFactory.createWifiService();

		DeviceManagerService deviceManagerService = createWifiDMService(context, deviceId, deviceCapability, transportService, vniStore, smInternalConnectionEventNotifier, btPairingHandlerProvider, installationProvider);

		// A new cached thread pool on every call; the notifier built on it goes to both the wifi
		// handler and the returned context.
		ExecutorService executorService = Executors.newCachedThreadPool();
		GenericCarConnectionNotifier stateMachineStateNotifier = new GenericCarConnectionNotifier(executorService,
				new BaseBroadcastNotifierImpl(context));

		// Built once, and the same object goes to both the pairing connection manager and the
		// context.
		PairingConfiguration pairingConfiguration = getPairingConfiguration(context,clientAcl,clientAclApplicationId);
		CarConnectionWifiHandler carConnectionWifiHandler = new CarConnectionWifiHandler(vniStore, wifiService, smInternalConnectionEventNotifier, stateMachineStateNotifier, carIpAddress);
		// The pairing connection manager connects to carIpAddress on pairingPort and gets its own
		// socket binder from getSocketBinder.
		return new CarConnectionContextImpl(deviceManagerService,
				new InternalConnectionEventBroadcastNotifier(context), stateMachineStateNotifier,
				new PairingConnectionManagerProvider(pairingConfiguration,carIpAddress,pairingPort,context,getSocketBinder(context)), carConnectionWifiHandler, pairingConfiguration);
	}

	/**
	 * Creates the Bluetooth pairing handler from the injected provider and builds the device
	 * manager service over a channel on the given transport. It passes the id of a newly created
	 * installation alongside the caller's deviceId, which may be null.
	 */
	private static DeviceManagerService createWifiDMService(Context context,
	                                                        String deviceId,
	                                                        DeviceCapability deviceCapability,
	                                                        TransportService transportService,
	                                                        VehicleNetworkInfoStore vniStore,
	                                                        InternalConnectionEventNotifier smInternalConnectionEventNotifier,
	                                                        BtPairingHandlerProvider btPairingHandlerProvider,
	                                                        InstallationProvider installationProvider) {

		// The pairing handler's event notifier always uses the application context, whichever
		// context was passed in.
		BtPairingHandler btPairingHandler =	btPairingHandlerProvider.createBtPairingHandler(new ContextWrapper(context), new PairingBroadcastReceiver(), new InternalConnectionEventBroadcastNotifier(context.getApplicationContext()));
		return new DeviceManagerServiceImpl(
				smInternalConnectionEventNotifier,
				installationProvider.createInstallation().id(context),
				deviceId,
				deviceCapability,
				vniStore,
                new DeviceManagerChannelImpl(transportService),
				btPairingHandler);
	}

	/**
	 * Delegates to PairingHelper; getDefaultMguCarConnection also calls this to refresh the cached
	 * connection's configuration.
	 */
	private static PairingConfiguration getPairingConfiguration(Context context, byte[] clientAcl, String clientAclApplicationId) {
		return PairingHelper.getDefaultConfiguration(context,clientAcl,clientAclApplicationId);
	}

	/**
	 * Throws IllegalArgumentException for a null clientAcl or a null clientAclApplicationId,
	 * checking clientAcl first. The certificate check that follows only logs, so bytes that fail
	 * to parse do not make this method throw.
	 */
	protected static void checkAcl(byte[] clientAcl, String clientAclApplicationId)
			throws IllegalArgumentException {
		if (clientAcl == null) {
			throw new IllegalArgumentException("clientAcl == null");
		}
		if (clientAclApplicationId == null) {
			throw new IllegalArgumentException("clientAclApplicationId == null");
		}

		validityAndPermissionOfAcl(clientAcl);
	}

	/**
	 * Parses clientAcl as X.509 certificates and logs two lines from the first certificate's
	 * string form: its validity end and its ACL permission. An empty parse result logs nothing,
	 * and a CertificateException is logged as a warning and not rethrown.
	 */
	private static void validityAndPermissionOfAcl(byte[] clientAcl) {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(clientAcl);
			CertificateFactory certFactory = CertificateFactory
					.getInstance("X.509");
			Collection<? extends Certificate> certList = certFactory.generateCertificates(bais);
			List<Certificate> certificateList = new ArrayList<Certificate>();
			if (!certList.isEmpty()) {
				certificateList.addAll(certList);
				// Only the first certificate is inspected, and the patterns search its toString
				// text.
				String certData = String.valueOf(certificateList.get(0));

				// The dot does not match line breaks, so each pattern stays within one line. One
				// runs from "Not After" to the last " GMT" on its line, the other from "ACL=" to
				// the end of its line.
				Pattern pattern = Pattern.compile("(Not After .* GMT)"); // For validity
				Matcher matcher = pattern.matcher(certData);
				Pattern patternAcl = Pattern.compile("(ACL=.*)"); // For ACL permission
				Matcher matcherAcl = patternAcl.matcher(certData);

				// Both patterns must match for the values to be logged; if either is missing, only
				// the generic message is logged.
				if (matcher.find() && matcherAcl.find()) {
                    Timber.v(
							"validityAndPermissionOfAcl Validity: %s \nACL Permission: %s",
							matcher.group(), matcherAcl.group());
				} else {
                    Timber.v("validityAndPermissionOfAcl: No Date or Permission found");
				}
			}
		} catch (CertificateException e) {
            Timber.w(e, "Error occured at validity check of ACL");
		}
	}

	/**
	 * Builds the MGU Bluetooth coex client around an MguHandshake. The handshake gets an internal
	 * event notifier, the vehicle network info store and a device id from a new installation. It
	 * also gets a new event aggregator, a coex event notifier, a looper wrapper, and a thread
	 * provider paired with a transport service provider.
	 */
	protected static BluetoothCoexClient getBluetoothCoexClient(
			Context context, ThreadPoolEventAggregatorProvider internalConnectionEventAggregatorProvider) {
		Context applicationContext = context.getApplicationContext();

		DependencyFactoryProvider dependencyFactoryProvider = DependencyFactoryProvider.getInstance();
		DependencyFactory dependencyFactory = dependencyFactoryProvider.getDependencyFactory(context);

		// Unlike the connection factories, which use an injected InstallationProvider, this takes
		// the id from a newly created one.
		String deviceId = InstallationProvider.Companion.createInstance().createInstallation().id(applicationContext);
		InternalConnectionEventBroadcastNotifier internalConnectionEventNotifier = new InternalConnectionEventBroadcastNotifier(
				applicationContext);

		VehicleNetworkInfoStore vniStore = dependencyFactory.getVNIStore();

		LooperWrapper looperWrapper = new LooperWrapper();

		// Takes the caller's context as passed, while the notifier and the device id above use the
		// application context.
		BluetoothCoexEventNotifierImpl bluetoothCoexEventNotifier = new BluetoothCoexEventNotifierImpl(context);
		
		BluetoothCoexClient client =
				BluetoothCoexClientProvider
						.getClient(applicationContext,
								new MguHandshake(internalConnectionEventNotifier,
										vniStore,
										deviceId,
										internalConnectionEventAggregatorProvider.createInternalConnectionEventAggregator(context),
										bluetoothCoexEventNotifier,
										looperWrapper,
								new Pair<>(new ThreadProvider(),TransportServiceProvider.Companion.createTransportServiceProvider())),
						"MGU");
		return client;
	}

	/**
	 * The dependency factory is looked up, and a new wifi service created, on every bind rather
	 * than when the binder is made.
	 */
	protected static ConnectionManagerProviderBase.SocketBinder getSocketBinder(final Context context) {
		return socket -> DependencyFactoryProvider.getInstance().getDependencyFactory(context)
				.createWifiService().bindSocketToWifiNetwork(socket);
	}

	/**
	 * Builds a coex event aggregator that delivers events to listeners through a filtered
	 * thread-pool callback notifier.
	 */
	@Deprecated
	private static EventAggregator<BluetoothCoexEvent, EventListener<BluetoothCoexEvent>> createCoexEventAggregator(
			 Context context) {
		return new BluetoothCoexEventAggregator(
				CallbackNotifierProvider.createFilteredThreadPoolCallbackNotifier(),
				context);
	}

	/**
	 * Each call creates its own cached thread pool and broadcast notifiers; serviceAcl may be
	 * null, as it is on the VM path.
	 */
	private static ServiceConnectionContext getServiceConnectionContext(byte[] serviceAcl, Context context, ConnectionManagerProvider connectionManagerProvider)
	{
		InternalConnectionEventBroadcastNotifier internalConnectionEventNotifier = new InternalConnectionEventBroadcastNotifier(context);
		ExecutorService executorService = Executors.newCachedThreadPool();
		GenericCarConnectionNotifier stateMachineStateNotifier = new GenericCarConnectionNotifier(executorService,new BaseBroadcastNotifierImpl(context));
		return new ServiceConnectionContextImpl(internalConnectionEventNotifier, stateMachineStateNotifier, serviceAcl, connectionManagerProvider);
	}

}
