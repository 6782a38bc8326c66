/*
 * Sends the Bluetooth state machine to one of two waiting states on entry, depending on whether
 * the default Bluetooth adapter exists and is switched on.
 */
package com.sysalio.connected.coex.statemachine;

import android.bluetooth.BluetoothAdapter;

import util.log.DebugLogger;

/**
 * Checks if BluetoothAdapter is enabled.
 */
class StateCheckBluetoothEnabled extends BtBaseState {

    private static final BluetoothAdapter BLUETOOTH_ADAPTER = BluetoothAdapter.getDefaultAdapter();

    /**
     * @param statemachine
     *            Reference to the {@link BtStateMachine}
     */
    StateCheckBluetoothEnabled(BtStateMachine statemachine) {
        super(statemachine);
    }

    @Override
    void onEntry() {
        super.onEntry();
        // A device without Bluetooth support (a null adapter) is handled like a switched-off
        // adapter, so the machine waits for Bluetooth to be enabled instead of failing.
        if (BLUETOOTH_ADAPTER == null || !BLUETOOTH_ADAPTER.isEnabled()) {
            DebugLogger.debug("onEntry(): BluetoothAdapter is null or disabled");
            getStatemachine().setState(new StateWaitingForBtEnabled(getStatemachine()));
        } else {
            DebugLogger.debug("onEntry(): BluetoothAdapter is enabled");
            getStatemachine().setState(new StateWaitingForBtConnected(getStatemachine()));
        }
    }
}
