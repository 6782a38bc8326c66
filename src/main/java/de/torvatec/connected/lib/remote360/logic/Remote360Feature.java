package de.torvatec.connected.lib.remote360.logic;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Remote 360 shows the car in 3D, which needs OpenGL ES 3.0 on the device.
 */
public class Remote360Feature {

    private static final int GLES_3_0 = 0x30000;

    private final Context context;

    public Remote360Feature(Context context) {
        this.context = context;
    }

    public boolean isSupported() {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= GLES_3_0;
    }
}
