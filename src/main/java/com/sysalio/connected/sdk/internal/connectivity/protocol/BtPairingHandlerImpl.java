/*
 * Drives one Bluetooth pairing attempt at a time with a head unit and reports its outcome to
 * registered callbacks. requestPairing sets a pending flag under mRunningLock, registers the
 * broadcast receiver for bond-state changes and asks for a bond, or, for an already bonded device
 * whose bond request fails, briefly opens an RFCOMM socket instead. Outcomes come either straight
 * from those steps or from the receiver through BroadcastCallback. Every terminal notification
 * (success, declined, error) ends in finalizePairing, which unregisters the receiver and clears
 * the flag so a new request can start; onStarted leaves the request pending.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.IntentFilter;
import android.os.Build;

import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventNotifier;
import com.sysalio.connected.sdk.internal.connectivity.transport.TransportServiceProvider;
import com.sysalio.connected.sdk.util.BtAdapterWrapper;
import com.sysalio.connected.sdk.util.BtDeviceWrapper;
import com.sysalio.connected.sdk.util.ContextWrapper;
import com.sysalio.connected.sdk.util.IntentFilterWrapper;

import timber.log.Timber;

import java.io.IOException;
import java.util.HashSet;

/**
 * Implementation of {@link BtPairingHandler}. For details of method behavior see the interface documentation.
 */
class BtPairingHandlerImpl implements BtPairingHandler {

    /**
     * A set, so registering the same callback twice still delivers each event once; guarded by its
     * own monitor, separate from mRunningLock.
     */
    private final HashSet<BtPairingCallback> mCallbacks = new HashSet<BtPairingCallback>();
    private final PairingBroadcastReceiver mPairingBroadcastReceiver;
    /**
     * Guards mIsPairingRequested and the receiver registration; requestPairing holds it while pair
     * runs, and finalizePairing takes it again on the same thread, which works because Java
     * monitors are reentrant.
     */
    private final Object mRunningLock = new Object();
    private final ContextWrapper mContext;
    private boolean mIsPairingRequested = false;
    private InternalConnectionEventNotifier mInternalConnectionEventNotifier;
    private BluetoothSocket mSocket;
    private final BtAdapterWrapper mBtAdapter;

    /**
     * Create a {@link BtPairingHandler} using the given Bluetooth adapter.
     */
    BtPairingHandlerImpl(ContextWrapper context, PairingBroadcastReceiver pairingBroadcastReceiver, BtAdapterWrapper btAdapter, InternalConnectionEventNotifier internalConnectionEventNotifier) {
        mContext = context;
        mPairingBroadcastReceiver = pairingBroadcastReceiver;
        mInternalConnectionEventNotifier = internalConnectionEventNotifier;
        // The receiver's callback is attached once here for the handler's lifetime; only the
        // Android receiver registration is added and removed per request.
        mPairingBroadcastReceiver.registerCallback(new BroadcastCallback());
        mBtAdapter = btAdapter;
    }

    @Override
    public void registerCallback(BtPairingCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(BtPairingCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public void requestPairing(String headUnitMacAddress) throws IllegalStateException, IllegalArgumentException {
        synchronized (mRunningLock) {
            // With the adapter off no flag is set; the disabled event is sent first, then
            // registered callbacks receive onError.
            if (mBtAdapter.isEnabled()) {
                // A second request while one is pending fails at once, before the receiver is
                // registered again.
                if (mIsPairingRequested) {
                    throw new IllegalStateException("Pairing request already pending");
                }

                mIsPairingRequested = true;

                pair(headUnitMacAddress);
            } else {
                Timber.w("requestPairing(): BT adapter disabled. Notify error");
                mInternalConnectionEventNotifier.sendNotification(InternalConnectionEvent.BLUETOOTH_DISABLED, null);
                notifyError();
            }
        }
    }

    /**
     * Requests a bond to the head unit. If no bond can be requested but the device is already bonded,
     * a short living BT connection is opened to trigger pairing.
     *
     * @param headUnitMacAddress The MAC address of the current HU.
     */
    private void pair(String headUnitMacAddress) {
        BtDeviceWrapper bluetoothDevice;

        // register pairing callback to detect pairing progress/result
        IntentFilterWrapper intentFilter = new IntentFilterWrapper(new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        // The requested address is set before registration so it is already in place when the
        // first bond-state broadcast arrives.
        mPairingBroadcastReceiver.setRequestedDevice(headUnitMacAddress);
        mContext.registerReceiver(mPairingBroadcastReceiver, intentFilter);

        // KITKAT is API level 19, the first release with createBond as public API; on older
        // versions the request ends with an error.
        if (mContext.getAndroidVersion() >= Build.VERSION_CODES.KITKAT) {
            bluetoothDevice = mBtAdapter.getRemoteDevice(headUnitMacAddress);

            if (bluetoothDevice != null) {

                // If no bond can be requested but the device is already bonded, a short RFCOMM
                // connection makes the head unit start its side of pairing; its outcome ends the
                // request.
                if (!bluetoothDevice.createBond(mContext)) {
                    if (mBtAdapter.isDeviceBonded(bluetoothDevice)) {
                        Timber.i("pair() could not request pairing. Trying to open a socket to device %s. If the headunit is already known to the device, this will trigger pairing on headunit", headUnitMacAddress);
                        openSocket(headUnitMacAddress);
                    } else {
                        Timber.w("pair() could not create bond and device was not bonded");
                        notifyError();
                    }
                } else {
                    Timber.d("pair() successfully requested pairing to device %s", headUnitMacAddress);
                }
            } else {
                Timber.w("pair() bluetoothDevice == null. Notify error");
                notifyError();
            }

        } else {
            Timber.w("pair() SDK version == %d too low to pair. MinSDK = 19",
                    mContext.getAndroidVersion());
            notifyError();
        }
    }

    /**
     * Runs on the caller's thread inside requestPairing's lock, so connect() blocks the caller
     * until it connects or fails.
     */
    private void openSocket(String headUnitMacAddress) {
        BtDeviceWrapper bluetoothDevice = mBtAdapter.getRemoteDevice(headUnitMacAddress);

        try {
            // The socket is closed right after connecting, because only the connection attempt
            // matters. A connection with the bonded device ends the request with success, an
            // IOException with an error.
            mSocket = bluetoothDevice.createRfcommSocketToServiceRecord(TransportServiceProvider.Companion.getAPP_UUID());
            mSocket.connect();
            mSocket.close();
            notifySuccess();
        } catch (IOException e) {
            Timber.v(e, "openSocket()");
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e1) {
                    // A failure while closing is only logged, so the request still ends with
                    // onError below.
                    Timber.v(e1, "openSocket() close");
                }
            }
            notifyError();
        }
    }

    private void notifyDeclined() {
        // Callbacks run while mCallbacks is locked, so a callback must not register or unregister
        // on this thread during the loop, or the HashSet iterator throws.
        synchronized (mCallbacks) {
            Timber.d("notifyDeclined()");
            for (BtPairingCallback callback : mCallbacks) {
                callback.onUserDeclined();
            }
        }
        // The flag is cleared only after all callbacks return, so a requestPairing made from
        // inside a callback still finds it set and throws IllegalStateException.
        finalizePairing();
    }

    private void notifySuccess() {
        synchronized (mCallbacks) {
            Timber.d("notifySuccess()");
            for (BtPairingCallback callback : mCallbacks) {
                callback.onSuccess();
            }
        }
        finalizePairing();
    }

    /**
     * Started does not finalize: the receiver must stay registered to deliver the later success or
     * decline.
     */
    private void notifyStarted() {
        synchronized (mCallbacks) {
            Timber.d("notifyStarted()");
            for (BtPairingCallback callback : mCallbacks) {
                callback.onStarted();
            }
        }
    }

    private void notifyError() {
        synchronized (mCallbacks) {
            Timber.d("notifyError()");
            for (BtPairingCallback callback : mCallbacks) {
                callback.onError();
            }
        }
        finalizePairing();
    }

    private void finalizePairing() {
        synchronized (mRunningLock) {
            mContext.unregisterReceiver(mPairingBroadcastReceiver);
            mIsPairingRequested = false;
        }
    }

    /**
     * Maps the receiver's started, success and declined events onto the matching notify methods;
     * success and declined also end the request.
     */
    class BroadcastCallback implements PairingBroadcastReceiver.Callback {
        @Override
        public void onStarted() {
            notifyStarted();
        }

        @Override
        public void onSuccess() {
            notifySuccess();
        }

        @Override
        public void onDeclined() {
            notifyDeclined();
        }
    }
}
