package carstandin;

/**
 * The car (head unit) stand-in: starts and stops the car's servers on 127.0.0.1, for now the
 * device manager login server on its port 8283, reporting the VIN and Wi-Fi SSID/password the
 * stand-in was started with.
 */
public class CarStandIn {

    public static final int DEVICE_MANAGER_PORT = 8283;

    private final DeviceManagerServer mDeviceManagerServer;

    public CarStandIn(String vin, String ssid, String password) {
        mDeviceManagerServer = new DeviceManagerServer(vin, ssid, password);
    }

    public void start() throws Exception {
        mDeviceManagerServer.start(DEVICE_MANAGER_PORT);
    }

    public void stop() throws Exception {
        mDeviceManagerServer.stop();
    }
}
