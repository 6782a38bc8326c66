package com.bmw.remote.remoteCommunication.data.client;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bmw.remote.remoteCommunication.api.error.RemoteServiceException;
import com.bmw.remote.remoteCommunication.data.model.VehicleStatus;
import com.bmw.remote.remoteCommunication.data.model.position.Position;
import com.bmw.remote.remoteCommunication.data.model.position.PositionStatus;
import com.bmw.remote.remoteCommunication.data.model.remote360.Remote360Execution;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ClimateTimer;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ExecutionState;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.ExecutionStatus;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.RemoteServiceType;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.TimerSettings;
import com.bmw.remote.remoteCommunication.data.vehicle.ClimateType;
import com.bmw.remote.remoteCommunication.data.vehicle.VehicleInfo;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the vehicle backend's client library together with the backend itself: an
 * in-memory account whose first vehicle is the active one. Remote services really run: each
 * status query moves an execution one step on (INITIATED, PENDING, then EXECUTED with the
 * vehicle's state changed, or ERROR when the car lacks the service).
 */
public class RemoteCommunicationClient {

    private static final long DEFAULT_ENGINE_START_MINUTES = 10;

    private final List<VehicleInfo> vehicles = new CopyOnWriteArrayList<>();
    private final Map<String, Execution> executions = new HashMap<>();
    private final Map<String, byte[]> remote360PublicKeys = new HashMap<>();
    private final Map<String, Remote360Execution> remote360Executions = new HashMap<>();

    /**
     * The account starts with one vehicle that has every capability but two-times charging timer,
     * sunroof, alarm and valet; remote services are not activated yet.
     */
    public RemoteCommunicationClient() {
        final Set<String> capabilities = new HashSet<>(Arrays.asList("LSC", "SECRET_KNOWLEDGE",
                "PREPARE_PHASE", "CHARGING_SETTINGS", "WEEKLY_PLANNER"));
        for (RemoteServiceType remoteService : RemoteServiceType.values()) {
            capabilities.add(remoteService.name());
        }
        vehicles.add(new VehicleInfo("WBA00000000000001", ClimateType.AIR_CONDITIONING, capabilities,
                new VehicleStatus(new Position(PositionStatus.OK, 48.1374, 11.5755), System.currentTimeMillis())));
    }

    /** The account's vehicles, the active one first. */
    public List<VehicleInfo> getVehicles() {
        return vehicles;
    }

    /** The account's active vehicle, null when it has none. */
    public VehicleInfo getActiveVehicle() {
        return vehicles.isEmpty() ? null : vehicles.get(0);
    }

    /** The active vehicle's status, null without an active vehicle. */
    public VehicleStatus getVehicleStatus() {
        final VehicleInfo vehicle = getActiveVehicle();
        return vehicle == null ? null : vehicle.getStatus();
    }

    public VehicleStatus getVehicleStatus(String vin) {
        return find(vin).getStatus();
    }

    public ClimateTimer createClimateTimer(int hour, int minute) {
        return new ClimateTimer(hour, minute);
    }

    /** Activates remote services for a vehicle that supports any; answers whether they are active. */
    public synchronized boolean activateRemoteServices(String vin) {
        final VehicleInfo vehicle = find(vin);
        for (RemoteServiceType remoteService : RemoteServiceType.values()) {
            if (vehicle.getCapabilities().contains(remoteService.name())) {
                vehicle.setRemoteServicesActive(true);
            }
        }
        return vehicle.isRemoteServicesActive();
    }

    /**
     * Hands a remote service to the car.
     *
     * @param parameter the ClimateType of CLIMATE_NOW, the minutes (or null) of
     *                  CLIMATE_NOW_REMOTE_ENGINE_START, the new TimerSettings of the timer services
     * @return the execution's event id
     */
    public synchronized String executeRemoteService(String vin, RemoteServiceType remoteService, Object parameter) {
        if (!find(vin).isRemoteServicesActive()) {
            throw new RemoteServiceException(remoteService, "Remote services are not activated for " + vin);
        }
        final String eventId = UUID.randomUUID().toString();
        executions.put(eventId, new Execution(vin, remoteService, parameter));
        return eventId;
    }

    /**
     * Registers a phone's public key, for which the car sends its remote 360 pictures; refused
     * (false) while the vehicle's remote services are not activated.
     */
    public synchronized boolean uploadRemote360PublicKey(String vin, byte[] publicKey) {
        if (!find(vin).isRemoteServicesActive()) {
            return false;
        }
        remote360PublicKeys.put(vin, publicKey);
        return true;
    }

    public synchronized boolean hasRemote360PublicKey(String vin) {
        return remote360PublicKeys.containsKey(find(vin).getVin());
    }

    /** The vehicle's latest remote 360 execution, null when it had none. */
    public synchronized Remote360Execution getLatestRemote360Execution(String vin) {
        return remote360Executions.get(find(vin).getVin());
    }

    public synchronized ExecutionStatus getExecutionStatus(String eventId) {
        final Execution execution = executions.get(eventId);
        if (execution.state == null) {
            execution.state = ExecutionState.INITIATED;
        } else if (execution.state == ExecutionState.INITIATED) {
            execution.state = ExecutionState.PENDING;
        } else if (execution.state == ExecutionState.PENDING) {
            execution.state = carExecutes(execution) ? ExecutionState.EXECUTED : ExecutionState.ERROR;
        }
        return new ExecutionStatus(execution.remoteService, execution.state);
    }

    private boolean carExecutes(Execution execution) {
        final VehicleInfo vehicle = find(execution.vin);
        if (!vehicle.getCapabilities().contains(execution.remoteService.name())) {
            return false;
        }
        final VehicleStatus status = vehicle.getStatus();
        switch (execution.remoteService) {
            case DOOR_LOCK:
            case DOOR_UNLOCK:
                status.setDoorsLocked(execution.remoteService == RemoteServiceType.DOOR_LOCK);
                break;
            case CLIMATE_NOW:
                status.setClimate((ClimateType) execution.parameter);
                break;
            case CLIMATE_NOW_REMOTE_ENGINE_START:
                final Long minutes = (Long) execution.parameter;
                status.setClimate(vehicle.getClimateType());
                status.setEngineRunningUntil(System.currentTimeMillis()
                        + (minutes == null ? DEFAULT_ENGINE_START_MINUTES : minutes) * 60000);
                break;
            case CLIMATE_CONTROL:
            case CLIMATE_CONTROL_REMOTE_ENGINE_START:
                status.setTimerSettings((TimerSettings) execution.parameter);
                break;
            case REMOTE360:
                // the car sends its pictures for a registered phone key only
                if (status.getConditions().contains("REMOTE360_DRIVER_DISABLED") || !remote360PublicKeys.containsKey(execution.vin)) {
                    return false;
                }
                remote360Executions.put(execution.vin, new Remote360Execution(picture(status, "FRONT", Color.BLUE),
                        picture(status, "REAR", Color.RED), picture(status, "LEFT", Color.GREEN),
                        picture(status, "RIGHT", Color.YELLOW), System.currentTimeMillis(), status.getPosition(),
                        new HashSet<>(status.getConditions())));
                break;
            default:
                // horn, lights and the rest: the car acts and reports back
                break;
        }
        status.setUpdateTime(System.currentTimeMillis());
        return true;
    }

    /** A camera's picture as PNG, null when the camera failed: each camera of the stand-in car sees one colour. */
    private static byte[] picture(VehicleStatus status, String camera, int color) {
        if (status.getConditions().contains(camera + "_CAMERA_ERROR")) {
            return null;
        }
        final Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private VehicleInfo find(String vin) {
        for (VehicleInfo vehicle : vehicles) {
            if (vehicle.getVin().equals(vin)) {
                return vehicle;
            }
        }
        throw new RemoteServiceException(null, "Unknown vehicle " + vin);
    }

    private static final class Execution {
        final String vin;
        final RemoteServiceType remoteService;
        final Object parameter;
        ExecutionState state;

        Execution(String vin, RemoteServiceType remoteService, Object parameter) {
            this.vin = vin;
            this.remoteService = remoteService;
            this.parameter = parameter;
        }
    }
}
