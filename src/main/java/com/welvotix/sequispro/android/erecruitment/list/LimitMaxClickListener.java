/*
 * Click listener for the limit dialog. Every action code, 0 or otherwise, dismisses the dialog
 * with state loss allowed, so the code chosen at construction has no visible effect.
 */
package com.welvotix.sequispro.android.erecruitment.list;

import android.view.View;

public final class LimitMaxClickListener implements View.OnClickListener {

    public final int action;
    public final LimitMaxFragment fragment;

    public LimitMaxClickListener(LimitMaxFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.dismissAllowingStateLoss();
                break;
            default:
                fragment.dismissAllowingStateLoss();
                break;
        }
    }
}
