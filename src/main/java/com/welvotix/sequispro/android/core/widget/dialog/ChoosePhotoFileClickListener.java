/*
 * Handles taps in ChoosePhotoFileDialog: kind 0 reports GALLERY and kind 1 reports FILE to the
 * callback in the dialog's data, and any other kind only dismisses. Each branch dismisses the
 * dialog after the callback returns.
 */
package com.welvotix.sequispro.android.core.widget.dialog;

import android.view.View;

public final class ChoosePhotoFileClickListener implements View.OnClickListener {
    public final int kind;
    public final ChoosePhotoFileDialog dialog;

    public ChoosePhotoFileClickListener(ChoosePhotoFileDialog choosePhotoFileDialog, int kind) {
        this.kind = kind;
        this.dialog = choosePhotoFileDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChoosePhotoFileDialog choosePhotoFileDialog = this.dialog;
        switch (this.kind) {
            case 0:
                ChoosePhotoFileDialogData choosePhotoFileDialogData = choosePhotoFileDialog.data;
                if (choosePhotoFileDialogData != null) {
                    // Here kind 0 means GALLERY, unlike ChoosePhotoClickListener, where kind 0 is
                    // CAMERA. Kind numbers are per dialog and must match how this dialog builds
                    // its listeners.
                    choosePhotoFileDialogData.callback.onPhotoTypeSelected(ChoosePhotoFileDialog.Type.GALLERY);
                }
                choosePhotoFileDialog.dismiss();
                return;
            case 1:
                ChoosePhotoFileDialogData choosePhotoFileDialogData2 = choosePhotoFileDialog.data;
                if (choosePhotoFileDialogData2 != null) {
                    choosePhotoFileDialogData2.callback.onPhotoTypeSelected(ChoosePhotoFileDialog.Type.FILE);
                }
                choosePhotoFileDialog.dismiss();
                return;
            // A null data field or an unknown kind closes the dialog with no selection reported.
            default:
                choosePhotoFileDialog.dismiss();
                return;
        }
    }
}
