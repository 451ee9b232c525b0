/*
 * One click listener serves the confirmation dialog's buttons, with the behaviour chosen by an
 * action code fixed at construction.
 */
package com.welvotix.sequispro.android.erecruitment;

import android.view.View;

import com.welvotix.sequispro.android.erecruitment.list.ListIntent;

// Action 0 confirms taking the candidate, any other action just closes the dialog
public final class ConfirmationClickListener implements View.OnClickListener {
    public final int $action;
    public final ConfirmationFragment $fragment;

    public ConfirmationClickListener(ConfirmationFragment $fragment, int i) {
        $action = i;
        this.$fragment = $fragment;
    }

    @Override
    public final void onClick(View view) {
        switch ($action) {
            case 0:
                // The fragment's listener is cast to the stream-click callback, so action 0 only
                // works when the dialog came from that path; any other non-null listener type
                // makes the cast throw. A null listener drops the click without dismissing.
                ErecruitmentListFragment$streamClicked$1 listener = (ErecruitmentListFragment$streamClicked$1) $fragment.getListener();
                if (listener == null) return;
                // The dialog closes first. The list's view model then receives TakeCandidate with
                // the position the callback stored. AllowingStateLoss lets the dismissal go
                // through even after the host state was saved.
                listener.fragment.dismissAllowingStateLoss();
                listener.listFragment.getViewModel().dispatch(new ListIntent.TakeCandidate(listener.position));
                break;
            default:
                $fragment.dismissAllowingStateLoss();
                break;
        }
    }
}
