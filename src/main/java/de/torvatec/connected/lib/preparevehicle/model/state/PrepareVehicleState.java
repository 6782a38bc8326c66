package de.torvatec.connected.lib.preparevehicle.model.state;

/**
 * State of the vehicle's preparation.
 */
public abstract class PrepareVehicleState {

    /**
     * The preparation status is known.
     */
    public static final class Ready extends PrepareVehicleState {

        private final PrepareVehicleStatus status;

        public Ready(PrepareVehicleStatus status) {
            this.status = status;
        }

        public PrepareVehicleStatus getStatus() {
            return status;
        }
    }
}
