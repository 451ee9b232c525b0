package com.welvotix.sequispro.android.sqbox;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import V5.l_2;
import V5.m_2;

/**
 * Both type values run the same steps.
 */
public final class SQBoxDialogShowListener implements android.content.DialogInterface.OnShowListener {

    public final m_2 owner;

    public final int type;

    public SQBoxDialogShowListener(m_2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    // Stretches the bottom sheet to full height and expands it.
    @Override
    public final void onShow(DialogInterface dialogInterface) {

        if (type == 0) {
            // Dialogs of any other class are left untouched.
            if (dialogInterface instanceof l_2) {
                l_2 bottomSheetDialog = (l_2)dialogInterface;

                FrameLayout frameLayout = (FrameLayout)bottomSheetDialog.findViewById(2131362258);
                ViewGroup.LayoutParams sheetContainer = null;

                // If the container view is missing, the layout is not changed, but the sheet calls
                // below still run.
                if (frameLayout != null) {
                    sheetContainer = frameLayout.getLayoutParams();
                }

                if (sheetContainer != null) {
                    // A height of -1 is ViewGroup.LayoutParams.MATCH_PARENT.
                    sheetContainer.height = -1;
                }

                if (frameLayout != null) {
                    frameLayout.setLayoutParams(sheetContainer);
                }

                bottomSheetDialog.h().C(3);
                bottomSheetDialog.j = true;
            }
        } else {
            if (dialogInterface instanceof l_2) {
                l_2 bottomSheetDialog = (l_2)dialogInterface;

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

                bottomSheetDialog.h().C(3);
                bottomSheetDialog.j = true;
            }
        }
    }
}
