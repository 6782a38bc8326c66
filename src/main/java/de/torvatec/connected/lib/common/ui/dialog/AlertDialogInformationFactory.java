/*
 * An instance-method wrapper around the AlertDialogInformation constructor; neutralAction is
 * accepted but never stored.
 */
package de.torvatec.connected.lib.common.ui.dialog;

/**
 * Creates the information an alert dialog shows.
 */
public class AlertDialogInformationFactory {

    /**
     * neutralAction would label a third button; no caller passes one, so no dialog shows it.
     */
    public AlertDialogInformation createInformation(String title, String text, String action, String cancel, String neutralAction, DialogActionListener listener) {
        return new AlertDialogInformation(title, text, action, cancel, listener);
    }
}
