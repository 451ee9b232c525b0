/*
 * Runs when a dialog is shown: for a BottomSheetDialog it makes the sheet container fill its
 * parent's height and opens the sheet fully. Any dialog that is not a BottomSheetDialog is left
 * untouched.
 */
package com.welvotix.sequispro.android.sqbox;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class SQBoxDialogShowListener implements android.content.DialogInterface.OnShowListener {

    public final BottomSheetDialogFragment owner;

    public final int type;

    public SQBoxDialogShowListener(BottomSheetDialogFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    // Stretches the bottom sheet to full height and expands it.
    @Override
    public final void onShow(DialogInterface dialogInterface) {

        // A type of 0 takes this branch, and every other value takes the else branch.
        if (type == 0) {
            if (dialogInterface instanceof BottomSheetDialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)dialogInterface;

                // The container is looked up by a fixed view id. If it is absent, the params stay
                // null and no layout change is made, but the sheet is still expanded below.
                FrameLayout frameLayout = (FrameLayout)bottomSheetDialog.findViewById(2131362258);
                ViewGroup.LayoutParams sheetContainer = null;

                if (frameLayout != null) {
                    sheetContainer = frameLayout.getLayoutParams();
                }

                if (sheetContainer != null) {
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the container takes its
                    // parent's full height.
                    sheetContainer.height = -1;
                }

                if (frameLayout != null) {
                    // Setting the params again makes the view apply the changed height.
                    frameLayout.setLayoutParams(sheetContainer);
                }

                // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead
                // of resting at its peek height.
                bottomSheetDialog.getBehavior().setState(3);
                // Dismissal then slides the sheet down instead of removing it at once.
                bottomSheetDialog.setDismissWithAnimation(true);
            }
        } else {
            if (dialogInterface instanceof BottomSheetDialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)dialogInterface;

                FrameLayout frameLayout = (FrameLayout)bottomSheetDialog.findViewById(2131362258);
                ViewGroup.LayoutParams sheetContainer = null;

                if (frameLayout != null) {
                    sheetContainer = frameLayout.getLayoutParams();
                }

                if (sheetContainer != null) {
                    sheetContainer.height = -1;
                }

                if (frameLayout != null) {
                    frameLayout.setLayoutParams(sheetContainer);
                }

                bottomSheetDialog.getBehavior().setState(3);
                bottomSheetDialog.setDismissWithAnimation(true);
            }
        }
    }
}
