/*
 * Handles clicks on the complete-profile fragment's buttons, with one listener instance per button
 * chosen by the integer id. Ids 0 and 1 both tell the fragment's listener that the profile is left
 * for later. Any other id records a click-tracking event and then opens the new lead summary
 * screen for the listener's lead through the activity's result launcher. Every branch ends by
 * dismissing the fragment, including when no listener is attached.
 */
package com.welvotix.sequispro.android.lead;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import android.content.Intent;
import android.view.View;

import com.welvotix.sequispro.android.LeadListActivity;
import com.welvotix.sequispro.android.CompleteProfileListener;
import com.welvotix.sequispro.android.NewLeadSummaryActivity;
import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryParcelData;

public final class LengkapiProfilClickListener implements View.OnClickListener {
    // Selects which button of the fragment this listener handles.
    public final int id;
    public final LengkapiProfilFragment fragment;

    public LengkapiProfilClickListener(LengkapiProfilFragment lengkapiProfilFragment, int i) {
        this.id = i;
        this.fragment = lengkapiProfilFragment;
    }

    @Override
    public final void onClick(View view) {
        LengkapiProfilFragment lengkapiProfilFragment = this.fragment;
        // The fragment's listener is read at click time, not at construction, so a listener set or
        // cleared later still applies.
        switch (this.id) {
            case 0: {
                CompleteProfileListener listener = lengkapiProfilFragment.listener;
                if (listener != null) {
                    listener.onLaterToProfile();
                }
                lengkapiProfilFragment.dismiss();
                return;
            }
            case 1: {
                CompleteProfileListener listener = lengkapiProfilFragment.listener;
                if (listener != null) {
                    listener.onLaterToProfile();
                }
                lengkapiProfilFragment.dismiss();
                return;
            }
            // Every id other than 0 and 1 lands here, negative ids included.
            default: {
                CompleteProfileListener listener = lengkapiProfilFragment.listener;
                // Without a listener there is no activity to track or launch from, so only the
                // dismiss below runs.
                if (listener != null) {
                    LeadListActivity activity = listener.getActivity();
                    TrackerUsecase usecase = activity.getTrackerUsecase();
                    TrackerEvent event = TrackerEvent.CLICK_BUTTON;
                    // Fixed tracking parameters for this click: event label, event category,
                    // screen category and screen subcategory. They are recorded before the summary
                    // screen opens.
                    Pair[] pairs = new Pair[4];
                    TrackerParamValue value = TrackerParamValue.BOARDING;
                    pairs[0] = new Pair(TrackerParamKey.EVENTLABEL, "continue_to_profile");
                    pairs[1] = new Pair(TrackerParamKey.EVENTCATEGORY, "sales_lead-new");
                    pairs[2] = new Pair(TrackerParamKey.SCREENCATEGORY, "sales_lead");
                    pairs[3] = new Pair(TrackerParamKey.SCREENSUBCATEGORY, "new");
                    usecase.trackEvent(event, MapsKt.mapOf(pairs));
                    Intent intent = new Intent(activity, NewLeadSummaryActivity.class);
                    // The summary screen gets the lead id wrapped in a parcel under the
                    // "parcel_data" extra key, and it must read that same key.
                    intent.putExtra("parcel_data", new NewLeadSummaryParcelData(listener.getLeadId()));
                    // The intent is launched through the activity's result launcher, so any result
                    // comes back to that launcher's callback rather than to this fragment.
                    activity.getSummaryLauncher().launch(intent);
                }
                // Dismissal runs after tracking and launching, and it also runs when no listener
                // is set.
                lengkapiProfilFragment.dismiss();
                return;
            }
        }
    }
}
