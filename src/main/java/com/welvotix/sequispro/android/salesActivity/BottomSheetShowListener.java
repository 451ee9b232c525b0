/*
 * Adjusts a bottom sheet dialog as it appears: it finds the sheet's container view, stretches its
 * height to fill the parent, opens the sheet expanded and turns on animated dismissal. A dialog of
 * any other type is left untouched.
 */
package com.welvotix.sequispro.android.salesActivity;

import V5.BottomSheetDialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvotix.sequispro.android.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final TypeFragment fragment;

    public BottomSheetShowListener(TypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface it) {
        // The steps below use BottomSheetDialog members, so any other dialog returns here.
        if (!(it instanceof BottomSheetDialog)) {
            return;
        }
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)it;
        // Throws NullPointerException if fragment is null; nothing is read from it.
        this.fragment.getClass();
        View view = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = view != null ? view.getLayoutParams() : null;
        if (layoutParams != null) {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the sheet fills its parent's height
            // once the params are set back on the view.
            layoutParams.height = -1;
        }
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
        // Open the sheet fully expanded (state 3)
        bottomSheetDialog.getBehavior().setState(3);
        bottomSheetDialog.dismissWithAnimation = true;
    }

}
