/*
 * Handles taps in ChooseCameraAlbumFileDialog, with one class serving every button and kind
 * selecting which one. Kinds 0, 1 and 2 report CAMERA, GALLERY or FILE to the callback held in the
 * dialog's data field and then dismiss; any other kind only dismisses. The data field is read at
 * click time, not at construction, so data assigned after the listener is created is still seen.
 */
package com.welvotix.sequispro.android.core.widget.dialog;

import android.view.View;

public final class ChooseCameraAlbumFileClickListener implements View.OnClickListener {
    public final int kind;
    public final ChooseCameraAlbumFileDialog dialog;

    public ChooseCameraAlbumFileClickListener(ChooseCameraAlbumFileDialog chooseCameraAlbumFileDialog, int kind) {
        this.kind = kind;
        this.dialog = chooseCameraAlbumFileDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChooseCameraAlbumFileDialog chooseCameraAlbumFileDialog = this.dialog;
        switch (this.kind) {
            case 0:
                ChooseCameraAlbumFileDialogData chooseCameraAlbumFileDialogData = chooseCameraAlbumFileDialog.data;
                // With no data attached the selection is dropped silently, but the dialog still
                // closes.
                if (chooseCameraAlbumFileDialogData != null) {
                    chooseCameraAlbumFileDialogData.callback.onTypeSelected(ChooseCameraAlbumFileDialog.Type.CAMERA);
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing. If the callback throws, the dialog is not dismissed.
                chooseCameraAlbumFileDialog.dismiss();
                return;
            case 1:
                ChooseCameraAlbumFileDialogData chooseCameraAlbumFileDialogData2 = chooseCameraAlbumFileDialog.data;
                if (chooseCameraAlbumFileDialogData2 != null) {
                    chooseCameraAlbumFileDialogData2.callback.onTypeSelected(ChooseCameraAlbumFileDialog.Type.GALLERY);
                }
                chooseCameraAlbumFileDialog.dismiss();
                return;
            case 2:
                ChooseCameraAlbumFileDialogData chooseCameraAlbumFileDialogData3 = chooseCameraAlbumFileDialog.data;
                if (chooseCameraAlbumFileDialogData3 != null) {
                    chooseCameraAlbumFileDialogData3.callback.onTypeSelected(ChooseCameraAlbumFileDialog.Type.FILE);
                }
                chooseCameraAlbumFileDialog.dismiss();
                return;
            // Any kind outside 0 to 2 closes the dialog without notifying anyone.
            default:
                chooseCameraAlbumFileDialog.dismiss();
                return;
        }
    }
}
