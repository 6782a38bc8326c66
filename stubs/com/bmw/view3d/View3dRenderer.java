package com.bmw.view3d;

import android.graphics.Bitmap;
import android.util.Log;

import com.bmw.view3d.camera.PhysicalCameraId;

import java.util.Set;

/**
 * Stand-in for the 3D view library's renderer (a renderer is not rebuilt): it draws no bowl, its
 * View3dSurfaceView shows the four camera images flat, and its car state answers from the vehicle
 * parameters it was given.
 */
public class View3dRenderer {

    /** By PhysicalCameraId. */
    private static final String[] CAMERA_ERRORS = {"FRONT_CAMERA_ERROR", "REAR_CAMERA_ERROR", "LEFT_CAMERA_ERROR", "RIGHT_CAMERA_ERROR"};

    final Bitmap[] images;
    InitializationListener initializationListener;
    private final CarState carState;

    /**
     * The model, the camera, scene and display parameters and the render options are what a
     * renderer draws with; the stand-in draws with none of them.
     *
     * @param vehicleParameters what is open, folded or failing on the car, by name: FRONT_LEFT_DOOR_OPEN,
     *                          FRONT_RIGHT_DOOR_OPEN, REAR_LEFT_DOOR_OPEN, REAR_RIGHT_DOOR_OPEN, TRUNK_OPEN,
     *                          MIRRORS_FOLDED and FRONT_, REAR_, LEFT_ or RIGHT_CAMERA_ERROR
     */
    public View3dRenderer(String model, Bitmap frontImage, Bitmap rearImage, Bitmap leftImage, Bitmap rightImage,
                          String cameraParameters, Set<String> vehicleParameters, String sceneParameters,
                          String displayParameters, String renderOptions) {
        images = new Bitmap[] {frontImage, rearImage, leftImage, rightImage};
        carState = new CarState(vehicleParameters);
    }

    /** Told once the surface showing this renderer is laid out. */
    public void setInitializationListener(InitializationListener initializationListener) {
        this.initializationListener = initializationListener;
    }

    public CarState getCarState() {
        return carState;
    }

    public interface InitializationListener {
        void onInitialized();
    }

    /** The car as the renderer shows it. */
    public static class CarState {

        private final Set<String> vehicleParameters;

        CarState(Set<String> vehicleParameters) {
            this.vehicleParameters = vehicleParameters;
        }

        /** Moves the camera back to look at the car's center; the stand-in's flat view has no camera to move. */
        public void resetCamera() {
            Log.d("View3dRenderer", "camera reset to the car's center");
        }

        public boolean isFrontLeftDoorOpen() {
            return vehicleParameters.contains("FRONT_LEFT_DOOR_OPEN");
        }

        public boolean isFrontRightDoorOpen() {
            return vehicleParameters.contains("FRONT_RIGHT_DOOR_OPEN");
        }

        public boolean isRearLeftDoorOpen() {
            return vehicleParameters.contains("REAR_LEFT_DOOR_OPEN");
        }

        public boolean isRearRightDoorOpen() {
            return vehicleParameters.contains("REAR_RIGHT_DOOR_OPEN");
        }

        public boolean isTrunkOpen() {
            return vehicleParameters.contains("TRUNK_OPEN");
        }

        public boolean areMirrorsFolded() {
            return vehicleParameters.contains("MIRRORS_FOLDED");
        }

        public boolean hasCameraError(PhysicalCameraId camera) {
            return vehicleParameters.contains(CAMERA_ERRORS[camera.ordinal()]);
        }
    }
}
