/*
 * Handles taps in DeleteDialog, where kind 0 asks for deletion through the callback in the
 * dialog's data and every other kind only closes the dialog. The data is read through getData() on
 * each click.
 */
package com.welvotix.sequispro.android.core.widget.dialog;

import android.view.View;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteDialog dialog;

    public DeleteDialogClickListener(DeleteDialog deleteDialog, int kind) {
        this.kind = kind;
        this.dialog = deleteDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeleteDialog deleteDialog = this.dialog;
        switch (this.kind) {
            case 0:
                DeleteDialogData deleteDialogData = deleteDialog.getData();
                if (deleteDialogData != null) {
                    // Both the data and its callback may be null, and either null skips onDelete
                    // while the dialog still dismisses.
                    DeleteDialog.Callback callback = deleteDialogData.getCallback();
                    if (callback != null) {
                        callback.onDelete();
                    }
                }
                deleteDialog.dismiss();
                return;
            default:
                deleteDialog.dismiss();
                return;
        }
    }
}
