package carstandin;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The car (head unit) stand-in: starts and stops the car's servers on 127.0.0.1 and their ports:
 * the device manager login (8283), reporting the VIN and Wi-Fi SSID/password the stand-in was
 * started with, the pairing service (4005) and the Etch services (4004, 4006, 4007) with the IDL
 * version it was started with, which need a client certificate the car signed. Its device manager
 * also answers the login over a phone's Bluetooth link.
 */
public class CarStandIn {

    public static final int DEVICE_MANAGER_PORT = 8283;

    private final DeviceManagerServer mDeviceManagerServer;
    private final int mIdlVersion;
    private PairingServer mPairingServer;
    private EtchServiceServer mEtchServiceServer;

    public CarStandIn(String vin, String ssid, String password, int idlVersion) {
        mDeviceManagerServer = new DeviceManagerServer(vin, ssid, password);
        mIdlVersion = idlVersion;
    }

    public void start() throws Exception {
        mDeviceManagerServer.start(DEVICE_MANAGER_PORT);
        mPairingServer = new PairingServer(PairingServer.PORT);
        mEtchServiceServer = new EtchServiceServer(mIdlVersion, EtchServiceServer.APPGATEWAY_PORT,
                EtchServiceServer.TOUCH_COMMAND_PORT, EtchServiceServer.AR_PORT);
        mEtchServiceServer.setNeedClientAuth(true);
    }

    /**
     * Makes the pairing service abort the next pairings with this reason; see
     * {@link PairingServer#setAbortReason}.
     */
    public void setPairingAbortReason(String reason) {
        mPairingServer.setAbortReason(reason);
    }

    /**
     * Answers the device manager login over a phone's Bluetooth (RFCOMM) link, whose far end the
     * streams are, until the link or stop() ends it.
     */
    public void serveBluetooth(InputStream fromPhone, OutputStream toPhone) {
        mDeviceManagerServer.serveBluetooth(fromPhone, toPhone);
    }

    /**
     * Asks the logged-in phone to pair with the head unit's Bluetooth and returns the state of its
     * answer; see {@link DeviceManagerServer#requestBtPairing}.
     */
    public Integer requestBtPairing(String macAddress, String name) throws Exception {
        return mDeviceManagerServer.requestBtPairing(macAddress, name);
    }

    public void stop() throws Exception {
        mDeviceManagerServer.stop();
        mPairingServer.close();
        mEtchServiceServer.close();
    }
}
