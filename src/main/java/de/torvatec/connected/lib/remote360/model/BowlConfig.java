package de.torvatec.connected.lib.remote360.model;

import android.graphics.Bitmap;

import java.util.Set;

/**
 * What the 3D view renderer is to show: the four camera pictures (null where one is missing) and
 * what the car reported of itself with them. Model, camera, scene and display parameters and
 * render options are null: the renderer's defaults.
 */
public class BowlConfig {

    private final Bitmap frontImage;
    private final Bitmap rearImage;
    private final Bitmap leftImage;
    private final Bitmap rightImage;
    private final Set<String> vehicleParameters;

    public BowlConfig(Bitmap frontImage, Bitmap rearImage, Bitmap leftImage, Bitmap rightImage, Set<String> vehicleParameters) {
        this.frontImage = frontImage;
        this.rearImage = rearImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.vehicleParameters = vehicleParameters;
    }

    public String getModel() {
        return null;
    }

    public Bitmap getFrontImage() {
        return frontImage;
    }

    public Bitmap getRearImage() {
        return rearImage;
    }

    public Bitmap getLeftImage() {
        return leftImage;
    }

    public Bitmap getRightImage() {
        return rightImage;
    }

    public String getCameraParameters() {
        return null;
    }

    public Set<String> getVehicleParameters() {
        return vehicleParameters;
    }

    public String getSceneParameters() {
        return null;
    }

    public String getDisplayParameters() {
        return null;
    }

    public String getRenderOptions() {
        return null;
    }
}
