/*
 * Click handler for the retry-or-delete dialog, where kind picks the button. Every path closes the
 * dialog, and two of them first report a boolean choice through the dialog's callback.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist;

import android.view.View;

public final class ChooseRetryDeleteClickListener implements View.OnClickListener {
    public final int kind;
    public final ChooseRetryDeleteDialog dialog;

    public ChooseRetryDeleteClickListener(ChooseRetryDeleteDialog chooseRetryDeleteDialog, int kind) {
        this.kind = kind;
        this.dialog = chooseRetryDeleteDialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 sends true and kind 1 sends false; any other kind dismisses without calling back.
        switch (this.kind) {
            case 0: {
                ChooseRetryDeleteDialog chooseRetryDeleteDialog = this.dialog;
                ChooseRetryDeleteDialogData data = chooseRetryDeleteDialog.data;
                // The callback runs before dismiss. If data is null, the click only dismisses the
                // dialog.
                if (data != null) {
                    data.callback.invoke(true);
                }
                chooseRetryDeleteDialog.dismiss();
                break;
            }
            case 1: {
                ChooseRetryDeleteDialog chooseRetryDeleteDialog = this.dialog;
                ChooseRetryDeleteDialogData data = chooseRetryDeleteDialog.data;
                if (data != null) {
                    data.callback.invoke(false);
                }
                chooseRetryDeleteDialog.dismiss();
                break;
            }
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
