/*
 * Models being connected to a Wifi network outside the car subnet, entered from the subnet check
 * or from a failed device manager connection during login. On entry it publishes
 * WIFI_CONNECTED_TO_FOREIGN_NETWORK, leaves on a Wifi disconnect or forced connect, and while here
 * republishes vehicle in-range scan results as public events.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateChangeReason;
import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;

/**
 * Represents a state of foreign network where a car can be in range but the user is in another one.
 *
 */
class StateConnectedToForeignNetwork extends CarBaseState {

    /**
     * Constructor.
     *
     * @param carConnectionStateMachine car connection state machine.
     * @param connectionContext service connection action handler.
     */
    StateConnectedToForeignNetwork(CarConnectionStateMachine carConnectionStateMachine,
        CarConnectionContext connectionContext) {
        super(carConnectionStateMachine, connectionContext);
    }

    @Override
    public void onEntry() {
        super.onEntry();
        getConnectionContext().sendCarConnectionEvent(CarConnectionEvent.WIFI_CONNECTED_TO_FOREIGN_NETWORK);
    }

    @Override
    void onWifiDisconnected() {
        super.onWifiDisconnected();
        // Each override calls the base method before acting, so base handling happens while this
        // state is still current.
        getStateMachine().setState(
            new StateDisconnected(getStateMachine(), getConnectionContext(),
                ConnectionStateChangeReason.WIFI_DISCONNECTED));
    }

    @Override
    void onForceConnect() {
        super.onForceConnect();
        getStateMachine().setState(
            new StateEstablishingWifiConnection(getStateMachine(), getConnectionContext()));
    }

    @Override
    public void onKnownVehicleInRange(String[] ssids) {
        super.onKnownVehicleInRange(ssids);
        // No transition follows; the scan result is only announced to public listeners, and the
        // SSID array goes to the base class alone.
        getConnectionContext().sendCarConnectionEvent(CarConnectionEvent.WIFI_KNOWN_VEHICLE_NETWORK_IN_RANGE);
    }

    @Override
    public void onUnknownVehicleInRange(String[] ssids) {
        super.onUnknownVehicleInRange(ssids);
        getConnectionContext().sendCarConnectionEvent(CarConnectionEvent.WIFI_UNKNOWN_VEHICLE_NETWORK_IN_RANGE);
    }

    @Override
    public void onNoVehicleInRange() {
        super.onNoVehicleInRange();
        getConnectionContext().sendCarConnectionEvent(CarConnectionEvent.WIFI_NO_VEHICLE_NETWORK_IN_RANGE);
    }
}
