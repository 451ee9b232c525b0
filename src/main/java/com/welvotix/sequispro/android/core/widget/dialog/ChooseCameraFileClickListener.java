/*
 * Handles taps in ChooseCameraFileDialog by reading the dialog's effect field at click time. Kinds
 * 0 and 1 pass that same integer to the stored Function1 callback before dismissing. Other kinds
 * only dismiss.
 */
package com.welvotix.sequispro.android.core.widget.dialog;

import android.view.View;

public final class ChooseCameraFileClickListener implements View.OnClickListener {
    public final int kind;
    public final ChooseCameraFileDialog dialog;

    public ChooseCameraFileClickListener(ChooseCameraFileDialog chooseCameraFileDialog, int i) {
        this.kind = i;
        this.dialog = chooseCameraFileDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ChooseCameraFileDialog chooseCameraFileDialog = this.dialog;
        switch (i) {
            case 0:
                ChooseCameraFileDialogData chooseCameraFileDialogData = chooseCameraFileDialog.effect;
                if (chooseCameraFileDialogData != null) {
                    // The callback receives a plain integer, 0 or 1, not an enum, so the receiver
                    // must agree on which number means which option.
                    chooseCameraFileDialogData.callback.invoke(0);
                }
                chooseCameraFileDialog.dismiss();
                return;
            case 1:
                ChooseCameraFileDialogData chooseCameraFileDialogData2 = chooseCameraFileDialog.effect;
                if (chooseCameraFileDialogData2 != null) {
                    chooseCameraFileDialogData2.callback.invoke(1);
                }
                chooseCameraFileDialog.dismiss();
                return;
            default:
                // With a null effect or an unknown kind, nothing is reported and the dialog still
                // closes.
                chooseCameraFileDialog.dismiss();
                return;
        }
    }
}
