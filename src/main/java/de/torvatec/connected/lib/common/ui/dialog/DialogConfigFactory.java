/*
 * Builds the information for one-button dialogs: no cancel label, and a listener that does
 * nothing.
 */
package de.torvatec.connected.lib.common.ui.dialog;

/**
 * Creates the information of dialogs that only tell something: their one button closes them.
 */
public class DialogConfigFactory {

    /**
     * It holds no state, so one instance serves every dialog; the button still closes the dialog
     * because AlertDialog dismisses itself when a button is pressed.
     */
    private static final DialogActionListener CLOSE = new DialogActionListener() {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * icon would be a drawable resource shown beside the title; no caller passes one, so no dialog
     * shows it.
     */
    public AlertDialogInformation createDialogConfig(String title, String message, String positive, Integer icon) {
        return new AlertDialogInformation(title, message, positive, null, CLOSE);
    }
}
