/*
 * Keeps the current BtBaseState and dispatches each BluetoothCoexEvent to the matching handler on
 * it. start enters the first state. States change the current one through setState, which nests
 * when an onEntry or a handler sets another state. Nothing here locks, so the single-thread
 * executor of BluetoothCoexClient is what keeps start ahead of every onEvent and the calls apart.
 */
package com.sysalio.connected.coex.statemachine;

import com.sysalio.connected.coex.client.HandshakeInterface;
import com.sysalio.connected.coex.event.BluetoothCoexEvent;

/**
 * The Bluetooth state machine of one component: it waits for Bluetooth to be enabled and for the
 * car to connect, runs the component's handshake and follows its serial port (SPP) connection.
 * Events are forwarded to the current state. All calls come from one thread.
 */
public class BtStateMachine {

    private final HandshakeInterface mHandshake;
    private final String mComponent;
    private BtBaseState mCurrentState;

    /**
     * @param handshake
     *            the handshake run when the car connects
     * @param component
     *            name of the component, e.g. "MGU"
     */
    public BtStateMachine(HandshakeInterface handshake, String component) {
        mHandshake = handshake;
        mComponent = component;
    }

    /**
     * Enters the first state, which checks whether Bluetooth is enabled.
     */
    public void start() {
        setState(new StateCheckBluetoothEnabled(this));
    }

    /**
     * Forwards an event to the current state.
     *
     * @param address
     *            Bluetooth address of the device the event concerns, if any
     */
    public void onEvent(BluetoothCoexEvent event, String address) {
        // This needs start to have run, since the current state is null before it. Only
        // BT_CONNECTED hands the address on to the state.
        switch (event) {
        case BT_ENABLED:
            mCurrentState.onBtEnabled();
            break;
        case BT_CONNECTED:
            mCurrentState.onBtConnected(address);
            break;
        case BT_DISCONNECTED:
            mCurrentState.onBtDisconnected();
            break;
        case SPP_DISCONNECTED:
            mCurrentState.onSppDisconnected();
            break;
        }
    }

    /**
     * Makes the state current and enters it; the state may set the next one on entry.
     */
    void setState(BtBaseState state) {
        // The state is set before onEntry, so a transition made inside onEntry is not overwritten
        // afterwards.
        mCurrentState = state;
        state.onEntry();
    }

    String getCurrentComponent() {
        return mComponent;
    }

    HandshakeInterface getHandshake() {
        return mHandshake;
    }
}
