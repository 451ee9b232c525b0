/*
 * Click listener for the already-taken dialog. Both action 0 and every other action dismiss the
 * dialog with state loss allowed, so the action code does not change what a click does.
 */
package com.welvotix.sequispro.android.erecruitment.list;

import android.view.View;

public final class AlreadyTakenClickListener implements View.OnClickListener {

    public final int action;
    public final AlreadyTakenDialogFragment fragment;

    public AlreadyTakenClickListener(AlreadyTakenDialogFragment fragment, int action) {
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
