/*
 * An immutable value that carries everything AlertDialogCreator needs for one dialog.
 */
package de.torvatec.connected.lib.common.ui.dialog;

/**
 * What an alert dialog shows: title, text, the labels of its action and cancel buttons, and who is
 * told which button was pressed.
 */
public final class AlertDialogInformation {

    public final String title;
    public final String text;
    public final String action;
    /**
     * May be null: DialogConfigFactory passes none, which gives a dialog with a single button.
     */
    public final String cancel;
    public final DialogActionListener listener;

    public AlertDialogInformation(String title, String text, String action, String cancel, DialogActionListener listener) {
        this.title = title;
        this.text = text;
        this.action = action;
        this.cancel = cancel;
        this.listener = listener;
    }
}
