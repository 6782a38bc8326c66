/*
 * Builds an AlertDialog from its information via AlertDialogCreator but does not show it; the
 * caller calls show().
 */
package de.torvatec.connected.lib.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Creates alert dialogs from their information.
 */
public final class AlertDialogFactory {

    private AlertDialogFactory() {
    }

    public static AlertDialog create(Context context, AlertDialogInformation information) {
        return AlertDialogCreator.createDialogBuilder(context, information).create();
    }
}
