/*
 * Immutable value passed to SmartAccessActivationWidget.setActivationWidgetStatus, carrying a
 * single flag: whether the installation buttons are visible.
 */
package de.torvatec.connected.lib.smartaccess.model;

/**
 * What an activation widget shows apart from its activation state.
 */
public final class ActivationWidgetStatus {

    private final boolean installationButtonsVisible;

    public ActivationWidgetStatus(boolean installationButtonsVisible) {
        this.installationButtonsVisible = installationButtonsVisible;
    }

    public boolean isInstallationButtonsVisible() {
        return this.installationButtonsVisible;
    }
}
