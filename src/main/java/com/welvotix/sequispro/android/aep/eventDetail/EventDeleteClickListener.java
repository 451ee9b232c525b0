/*
 * A click listener for the delete confirmation dialog, whose action code picks the behaviour. Code
 * 0 only closes the dialog. Any other code asks the event detail screen, through the dialog's
 * handler, to delete its event, and then closes the dialog.
 */
package com.welvotix.sequispro.android.aep.eventDetail;

import android.view.View;

import com.welvotix.sequispro.android.aep.EventDetailFragment;
import com.welvotix.sequispro.android.aep.DeleteCallback;

public final class EventDeleteClickListener implements View.OnClickListener {
    public final int action;
    public final EventDeleteFragment fragment;

    public EventDeleteClickListener(EventDeleteFragment eventDeleteFragment, int action) {
        this.action = action;
        this.fragment = eventDeleteFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Dismissing with state loss allowed lets the dialog close even after the host has
                // saved its state.
                this.fragment.dismissAllowingStateLoss();
                break;
            default:
                EventDeleteFragment eventDeleteFragment = this.fragment;
                DeleteCallback detailHandler = eventDeleteFragment.getDetailHandler();
                // Without a handler no delete is sent, and the dialog just closes.
                if (detailHandler != null) {
                    EventDetailFragment detailFragment = detailHandler.getFragment();
                    // The flag is set before the Delete intent is pushed, so it is already true
                    // while the deletion is handled.
                    detailFragment.setTrackDeleteSuccess(true);
                    // The intent carries the detail screen's own event id, so the event on display
                    // is the one deleted.
                    detailFragment.getViewModel().getIntentRelay().accept(new EventDetailIntent.Delete(detailFragment.getEventId()));
                }
                eventDeleteFragment.dismissAllowingStateLoss();
                break;
        }
    }
}
