/*
 * Runs when a dialog appears, and only for an l_2 dialog. It calls C(3) on h(), sets j to true and
 * sets K on h() to false. Unlike the filter-review listener, it resizes no view.
 */
package com.welvotix.sequispro.android.salesActivity.leadlist;

import V5.l_2;

import android.content.DialogInterface;

public final class LeadListShowListener implements DialogInterface.OnShowListener {
    public final LeadListFragment fragment;

    public LeadListShowListener(LeadListFragment leadListFragment) {
        this.fragment = leadListFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        if (dialogInterface instanceof l_2) {
            l_2 dialog = (l_2) dialogInterface;
            this.fragment.getClass();
            dialog.h().C(3);
            dialog.j = true;
            dialog.h().K = false;
        }
    }
}
