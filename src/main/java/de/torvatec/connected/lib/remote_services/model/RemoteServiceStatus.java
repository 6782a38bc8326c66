package de.torvatec.connected.lib.remote_services.model;

/**
 * What the view shows of a remote service's outcome.
 */
public class RemoteServiceStatus {

    private final String name;
    private final boolean lastStatusAvailable;
    private final String pendingMessage;

    /**
     * @param name                the remote service's name
     * @param lastStatusAvailable whether the service is known, so that its last status can be shown
     * @param pendingMessage      the message about its pending outcome, or null
     */
    public RemoteServiceStatus(String name, boolean lastStatusAvailable, String pendingMessage) {
        this.name = name;
        this.lastStatusAvailable = lastStatusAvailable;
        this.pendingMessage = pendingMessage;
    }

    public String getName() {
        return name;
    }

    public boolean isLastStatusAvailable() {
        return lastStatusAvailable;
    }

    public String getPendingMessage() {
        return pendingMessage;
    }
}
