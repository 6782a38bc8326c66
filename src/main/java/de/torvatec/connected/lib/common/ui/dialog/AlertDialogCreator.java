/*
 * Maps an AlertDialogInformation onto an AlertDialog.Builder and wires its listener to the two
 * buttons.
 */
package de.torvatec.connected.lib.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds alert dialogs from their information.
 */
public final class AlertDialogCreator {

    private AlertDialogCreator() {
    }

    /**
     * The action button calls the listener's onConfirm(), the cancel button its onCancel(); either
     * closes the dialog.
     */
    public static AlertDialog.Builder createDialogBuilder(Context context, AlertDialogInformation information) {
        // The builder is returned unbuilt so callers can still change it; a null cancel label, as
        // DialogConfigFactory passes, leaves the negative button out.
        return new AlertDialog.Builder(context)
                .setTitle(information.title)
                .setMessage(information.text)
                .setPositiveButton(information.action, (dialog, which) -> information.listener.onConfirm())
                .setNegativeButton(information.cancel, (dialog, which) -> information.listener.onCancel());
    }
}
