/*
 * Routes internal connection events to one service connection state machine. The car connection's
 * start and stop events reach every machine whatever its type. Service connection and Etch version
 * events are passed on only when their EXTRA_SERVICE_CONNECTION_TYPE extra equals the machine's
 * type, the extra that ServiceConnectionContextImpl.checkEtchVersion sets. This lets several
 * machines share one event stream while each reacts only to its own connection.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection;

import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.util.eventaggregator.EventListener;

import java.util.Map;

/**
 * Listener for internal connection events of one service connection state machine: the car
 * connection's announcement that it is ready for service connections starts the machine and its
 * stopping stops it; events tagged with the machine's service connection type are forwarded to it.
 */
public class ServiceConnectionStateMachineListener implements EventListener<InternalConnectionEvent> {

    private final ServiceConnectionStateMachine mStateMachine;

    /**
     * @param serviceConnectionContext the context the machine's states act on.
     */
    public ServiceConnectionStateMachineListener(ServiceConnectionStateMachine stateMachine,
            ServiceConnectionContext serviceConnectionContext) {
        mStateMachine = stateMachine;
    }

    @Override
    public void onEvent(InternalConnectionEvent event, Map<String, Object> extras) {
        // Start and stop are checked first and without the type test, because these events concern
        // every service connection of the car.
        if (event == InternalConnectionEvent.CAR_CONNECTION_SUCCESSFULLY_ESTABLISHED) {
            mStateMachine.onStartConnection();
        } else if (event == InternalConnectionEvent.CAR_CONNECTION_GOING_TO_BE_STOPPED) {
            mStateMachine.onStopConnection();
        } else if (mStateMachine.getServiceConnectionType().equals(extras.get("EXTRA_SERVICE_CONNECTION_TYPE"))) {
            switch (event) {
                case SERVICE_CONNECTION_CONNECTED:
                    mStateMachine.onServiceConnected();
                    break;
                case SERVICE_CONNECTION_DISCONNECTED:
                    mStateMachine.onServiceDisconnected();
                    break;
                case ETCH_VERSION_IDENTICAL:
                    mStateMachine.onEtchVersionIdentical();
                    break;
                case ETCH_SDK_VERSION_HIGHER:
                    mStateMachine.onEtchSdkVersionHigher();
                    break;
                case ETCH_SDK_VERSION_LOWER:
                    mStateMachine.onEtchSdkVersionLower();
                    break;
                case ETCH_VERSION_NOT_VERIFIED:
                    mStateMachine.onEtchVersionNotVerified();
                    break;
                // Events for this type that none of the handlers above covers are dropped here.
                default:
                    break;
            }
        }
    }
}
