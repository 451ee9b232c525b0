/*
 * Runs when a dialog appears, and only for an l_2 dialog; other dialogs are left unchanged. It
 * stretches a frame found by resource id to the full parent height, then calls C(3) on h() and
 * sets j.
 */
package com.welvotix.sequispro.android.salesActivity.filterReview;

import V5.l_2;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FilterReviewShowListener implements DialogInterface.OnShowListener {
    public final FilterReviewFragment fragment;

    public FilterReviewShowListener(FilterReviewFragment filterReviewFragment) {
        this.fragment = filterReviewFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        if (dialogInterface instanceof l_2) {
            l_2 dialog = (l_2) dialogInterface;
            this.fragment.getClass();
            FrameLayout frameLayout = (FrameLayout) dialog.findViewById(2131362258);
            ViewGroup.LayoutParams layoutParams = frameLayout != null ? frameLayout.getLayoutParams() : null;
            if (layoutParams != null) {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the frame takes the parent's full
                // height.
                layoutParams.height = -1;
            }
            if (frameLayout != null) {
                // Setting the params again is what requests a new layout with that height; if the
                // frame is missing, both steps are skipped.
                frameLayout.setLayoutParams(layoutParams);
            }
            dialog.h().C(3);
            dialog.j = true;
        }
    }
}
