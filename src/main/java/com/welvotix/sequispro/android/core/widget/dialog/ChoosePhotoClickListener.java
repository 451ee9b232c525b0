/*
 * Handles taps in ChoosePhotoDialog: kind 0 selects CAMERA and kind 1 selects GALLERY, passed to
 * onPhotoTypeSelected on the callback in the dialog's data. Every kind ends by dismissing the
 * dialog.
 */
package com.welvotix.sequispro.android.core.widget.dialog;

import android.view.View;

public final class ChoosePhotoClickListener implements View.OnClickListener {
    public final int kind;
    public final ChoosePhotoDialog dialog;

    public ChoosePhotoClickListener(ChoosePhotoDialog choosePhotoDialog, int kind) {
        this.kind = kind;
        this.dialog = choosePhotoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChoosePhotoDialog choosePhotoDialog = this.dialog;
        switch (this.kind) {
            case 0:
                // The data field is read on each click, and when it is null the notification is
                // skipped.
                ChoosePhotoDialogData choosePhotoDialogData = choosePhotoDialog.data;
                if (choosePhotoDialogData != null) {
                    choosePhotoDialogData.callback.onPhotoTypeSelected(ChoosePhotoDialog.Type.CAMERA);
                }
                choosePhotoDialog.dismiss();
                return;
            case 1:
                ChoosePhotoDialogData choosePhotoDialogData2 = choosePhotoDialog.data;
                if (choosePhotoDialogData2 != null) {
                    choosePhotoDialogData2.callback.onPhotoTypeSelected(ChoosePhotoDialog.Type.GALLERY);
                }
                choosePhotoDialog.dismiss();
                return;
            // Unknown kinds close the dialog without any callback.
            default:
                choosePhotoDialog.dismiss();
                return;
        }
    }
}
