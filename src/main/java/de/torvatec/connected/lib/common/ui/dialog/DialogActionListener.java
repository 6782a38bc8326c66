/*
 * A callback pair for the positive and negative buttons of an alert dialog.
 */
package de.torvatec.connected.lib.common.ui.dialog;

/**
 * Told which of a dialog's buttons was pressed.
 */
public interface DialogActionListener {

    void onConfirm();

    void onCancel();
}
