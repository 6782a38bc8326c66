/*
 * Turns Android Bluetooth broadcasts and coexistence broadcasts into events for one component's
 * BtStateMachine. activate() calls the handshake's activate, builds a fresh state machine, queues
 * its start on a new single-thread executor and then registers the receiver. The receiver maps
 * each intent through toEvent, and post queues the event behind start. deactivate() unregisters,
 * shuts the executor down and only then deactivates the handshake. mExecutor doubles as the active
 * flag, and the public methods and post all lock the client, so events that arrive after
 * deactivation are dropped and a later activate starts from a new machine.
 */
package com.sysalio.connected.coex.client;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sysalio.connected.coex.event.BluetoothCoexEvent;
import com.sysalio.connected.coex.event.BluetoothCoexEventNotifierImpl;
import com.sysalio.connected.coex.statemachine.BtStateMachine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the Bluetooth connection of one component to the car: while active, it feeds the
 * Bluetooth broadcasts and the component's coexistence events to a {@link BtStateMachine}, which
 * runs the component's handshake when the car connects.
 */
public class BluetoothCoexClient {

    private final Context mContext;
    private final HandshakeInterface mHandshake;
    private final String mComponent;

    /**
     * Runs the state machine's entries and events one after another, so a handshake blocks only
     * this thread. Null while the client is not active.
     */
    private ExecutorService mExecutor;
    private BtStateMachine mStateMachine;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothCoexEvent event = toEvent(intent);
            // Broadcasts without a device extra pass a null address; the state machine passes the
            // address on only for BT_CONNECTED.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (event != null) {
                post(event, device != null ? device.getAddress() : null);
            }
        }
    };

    BluetoothCoexClient(Context context, HandshakeInterface handshake, String component) {
        mContext = context;
        mHandshake = handshake;
        mComponent = component;
    }

    /**
     * Starts the state machine in a check of the Bluetooth adapter. A second call while active
     * does nothing.
     */
    public synchronized void activate() {
        if (mExecutor != null) {
            return;
        }
        mHandshake.activate();
        mStateMachine = new BtStateMachine(mHandshake, mComponent);
        mExecutor = Executors.newSingleThreadExecutor();
        // This is queued before the receiver is registered, so start always runs ahead of every
        // event on the single thread and the current state is set before onEvent reads it.
        mExecutor.execute(mStateMachine::start);

        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothCoexEventNotifierImpl.ACTION_BLUETOOTH_COEX_EVENT);
        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * Stops the state machine (interrupting a running handshake) and deactivates the handshake.
     * Does nothing while not active.
     */
    public synchronized void deactivate() {
        if (mExecutor == null) {
            return;
        }
        mContext.unregisterReceiver(mReceiver);
        // shutdownNow interrupts the running task, such as a blocking doHandshake, and discards
        // queued events. The handshake is deactivated only after that.
        mExecutor.shutdownNow();
        mExecutor = null;
        mHandshake.deactivate();
    }

    private synchronized void post(final BluetoothCoexEvent event, final String address) {
        if (mExecutor != null) {
            // Captured so that the queued task uses the machine that was current when the event
            // was posted, even if the client is later reactivated with a new one.
            final BtStateMachine stateMachine = mStateMachine;
            mExecutor.execute(() -> stateMachine.onEvent(event, address));
        }
    }

    /**
     * @return the event an intent stands for; null for other adapter states and for coexistence
     *         events of other components
     */
    private BluetoothCoexEvent toEvent(Intent intent) {
        switch (intent.getAction()) {
        case BluetoothAdapter.ACTION_STATE_CHANGED:
            // -1 is the default when the extra is missing, so it never counts as on. Turning off,
            // and the intermediate states, yield no event.
            boolean isOn = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON;
            return isOn ? BluetoothCoexEvent.BT_ENABLED : null;
        case BluetoothDevice.ACTION_ACL_CONNECTED:
            return BluetoothCoexEvent.BT_CONNECTED;
        case BluetoothDevice.ACTION_ACL_DISCONNECTED:
            return BluetoothCoexEvent.BT_DISCONNECTED;
        default:
            // Only coexistence broadcasts whose COMPONENT_COEX_EXTRA equals this client's
            // component become an event, named by EXTRA_EVENT. For example, a client for "MGU"
            // ignores an SPP_DISCONNECTED sent for another component.
            return mComponent.equals(intent.getStringExtra("COMPONENT_COEX_EXTRA"))
                    ? BluetoothCoexEvent.valueOf(intent.getStringExtra(BluetoothCoexEventNotifierImpl.EXTRA_EVENT))
                    : null;
        }
    }
}
