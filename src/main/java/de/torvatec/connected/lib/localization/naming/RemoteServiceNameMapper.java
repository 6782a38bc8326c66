/*
 * Looks up localized strings for RemoteServiceType values. getNameId maps each type to a name
 * resource, getName resolves it, and getPendingMessage inserts that name into a pending-message
 * template.
 */
package de.torvatec.connected.lib.localization.naming;

import android.content.res.Resources;

import com.bmw.remote.remoteCommunication.data.model.remoteservice.RemoteServiceType;

import de.torvatec.connected.lib.R;

/**
 * The names and pending messages of remote services, from string resources.
 */
public class RemoteServiceNameMapper {

    private final Resources resources;

    public RemoteServiceNameMapper(Resources resources) {
        this.resources = resources;
    }

    /** The service's name; a general one for null. */
    public String getName(RemoteServiceType remoteService) {
        return resources.getString(getNameId(remoteService));
    }

    /** Tells that the service's outcome is not known yet. */
    public String getPendingMessage(RemoteServiceType remoteService) {
        // The name is passed as a format argument to fill the template's placeholder; for
        // DOOR_LOCK it is the door-lock name string.
        return resources.getString(R.string.remote_service_pending_message, getName(remoteService));
    }

    private static int getNameId(RemoteServiceType remoteService) {
        // Checked first because a switch on a null enum throws NullPointerException.
        if (remoteService == null) {
            return R.string.remote_service_name_unknown;
        }
        switch (remoteService) {
            case DOOR_LOCK:
                return R.string.remote_service_name_door_lock;
            case DOOR_UNLOCK:
                return R.string.remote_service_name_door_unlock;
            case HORN_BLOW:
                return R.string.remote_service_name_horn_blow;
            case LIGHT_FLASH:
                return R.string.remote_service_name_light_flash;
            case CLIMATE_NOW:
                return R.string.remote_service_name_climate_now;
            case CLIMATE_CONTROL:
                return R.string.remote_service_name_climate_control;
            case CLIMATE_NOW_REMOTE_ENGINE_START:
                return R.string.remote_service_name_climate_now_res;
            case CLIMATE_CONTROL_REMOTE_ENGINE_START:
                return R.string.remote_service_name_climate_control_res;
            case CHARGING_CONTROL:
                return R.string.remote_service_name_charging_control;
            case REMOTE360:
                return R.string.remote_service_name_remote360;
            // Any type without its own case here gets the unknown name instead of an exception.
            default:
                return R.string.remote_service_name_unknown;
        }
    }
}
