package de.torvatec.connected.lib.remote360.state;

/**
 * A snapshot was saved to the gallery.
 */
public class GalleryState extends Remote360State {
}
