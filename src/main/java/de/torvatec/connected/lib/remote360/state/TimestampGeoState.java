package de.torvatec.connected.lib.remote360.state;

/**
 * The line telling when and where the shown pictures were taken.
 */
public class TimestampGeoState {

    private final boolean visible;
    private final String text;

    public TimestampGeoState(boolean visible, String text) {
        this.visible = visible;
        this.text = text;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getText() {
        return text;
    }
}
