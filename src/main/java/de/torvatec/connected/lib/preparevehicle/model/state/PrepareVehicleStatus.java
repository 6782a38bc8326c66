package de.torvatec.connected.lib.preparevehicle.model.state;

import java.util.List;

/**
 * The vehicle's preparation: its open steps and whether the progress is shown.
 */
public class PrepareVehicleStatus {

    private final boolean isProgressVisible;
    private final List<PrepareVehicleStep> steps;

    public PrepareVehicleStatus(boolean isProgressVisible, List<PrepareVehicleStep> steps) {
        this.isProgressVisible = isProgressVisible;
        this.steps = steps;
    }

    public boolean isProgressVisible() {
        return isProgressVisible;
    }

    public List<PrepareVehicleStep> getSteps() {
        return steps;
    }
}
