/*
 * Handles taps in EditDeleteDialog: kind 0 calls onEdit and kind 1 calls onDelete on the callback
 * from the dialog's data, and any other kind just dismisses. Each branch dismisses after the
 * callback returns. If the callback throws, the dialog is left open.
 */
package com.welvotix.sequispro.android.core.widget.dialog;

import android.view.View;

public final class EditDeleteDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final EditDeleteDialog dialog;

    public EditDeleteDialogClickListener(EditDeleteDialog editDeleteDialog, int kind) {
        this.kind = kind;
        this.dialog = editDeleteDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditDeleteDialog editDeleteDialog = this.dialog;
        switch (this.kind) {
            case 0:
                EditDeleteDialogData editDeleteDialogData = editDeleteDialog.getData();
                if (editDeleteDialogData != null) {
                    // Either a null data object or a null callback skips onEdit, and the dialog
                    // still closes.
                    EditDeleteDialog.Callback callback = editDeleteDialogData.getCallback();
                    if (callback != null) {
                        callback.onEdit();
                    }
                }
                editDeleteDialog.dismiss();
                return;
            case 1:
                EditDeleteDialogData editDeleteDialogData2 = editDeleteDialog.getData();
                if (editDeleteDialogData2 != null) {
                    // The same two null checks apply to onDelete, so a dialog without a callback
                    // simply closes.
                    EditDeleteDialog.Callback callback2 = editDeleteDialogData2.getCallback();
                    if (callback2 != null) {
                        callback2.onDelete();
                    }
                }
                editDeleteDialog.dismiss();
                return;
            default:
                editDeleteDialog.dismiss();
                return;
        }
    }
}
