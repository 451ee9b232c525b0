/*
 * Show listener for a TypeFragment's dialog. When the dialog is an l_2, it stretches one child
 * FrameLayout to full height, then calls h().C(3) and sets j; other dialog types are ignored.
 */
package com.welvotix.sequispro.android.createSalesActivity;

import V5.l_2;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class TypeFragmentShowListener implements DialogInterface.OnShowListener {
    public final TypeFragment fragment;

    public TypeFragmentShowListener(TypeFragment typeFragment) {
        this.fragment = typeFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        TypeFragment typeFragment = this.fragment;
        if (dialogInterface instanceof l_2) {
            l_2 bottomSheetDialog = (l_2) dialogInterface;
            // This call serves only as a null check: a null fragment throws NullPointerException
            // here, before any view is touched.
            typeFragment.getClass();
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(2131362258);
            ViewGroup.LayoutParams layoutParams = frameLayout != null ? frameLayout.getLayoutParams() : null;
            if (layoutParams != null) {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the frame fills its parent; if the
                // view is missing, both steps are skipped.
                layoutParams.height = -1;
            }
            if (frameLayout != null) {
                frameLayout.setLayoutParams(layoutParams);
            }
            bottomSheetDialog.h().C(3);
            bottomSheetDialog.j = true;
        }
    }
}
