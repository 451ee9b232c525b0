/*
 * Provides three actions on the lead detail screen as no-argument callbacks, chosen by kind:
 * calling the lead, opening a WhatsApp chat, or starting the SI flow. Each one first records a
 * CLICK_BUTTON event through the activity's tracker use case. The event has four parameters, and
 * only the event label differs between actions. The action then uses the lead data captured when
 * the callback was built.
 */
package com.welvotix.sequispro.android;

import android.content.Intent;

import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.core.util.ActivityUtil;
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FindLeadDetailClickAction implements Function0<Unit> {
    public final int kind;
    public final FindLeadDetailActivity activity;
    /**
     * The lead data captured at construction; a newer ShowData reaches these actions only through
     * a newly built instance.
     */
    public final FindLeadDetailState.DataState.ShowData showData;

    public FindLeadDetailClickAction(FindLeadDetailActivity findLeadDetailActivity, FindLeadDetailState.DataState.ShowData showData, int kind) {
        this.kind = kind;
        this.activity = findLeadDetailActivity;
        this.showData = showData;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        FindLeadDetailState.DataState.ShowData showData = this.showData;
        FindLeadDetailActivity findLeadDetailActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Tracking runs before dialing, so the event is recorded even if the dial call
                // that follows throws.
                findLeadDetailActivity.getTrackerUsecase().trackEvent(TrackerEvent.CLICK_BUTTON, kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(TrackerParamKey.EVENTLABEL, "call"), new Pair(TrackerParamKey.EVENTCATEGORY, "online_leads-detail"), new Pair(TrackerParamKey.SCREENCATEGORY, "online_leads"), new Pair(TrackerParamKey.SCREENSUBCATEGORY, "detail")}));
                // The phone number comes from the lead request detail inside the captured
                // ShowData.
                ActivityUtil.INSTANCE.dialPhone(findLeadDetailActivity, showData.getLeadRequestDetail().getMobileNumber());
                break;
            case 1:
                // Uses the same category and screen parameters as the call action; only the label
                // "whatsapp" tells the two apart.
                findLeadDetailActivity.getTrackerUsecase().trackEvent(TrackerEvent.CLICK_BUTTON, kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(TrackerParamKey.EVENTLABEL, "whatsapp"), new Pair(TrackerParamKey.EVENTCATEGORY, "online_leads-detail"), new Pair(TrackerParamKey.SCREENCATEGORY, "online_leads"), new Pair(TrackerParamKey.SCREENSUBCATEGORY, "detail")}));
                // The same mobile number as the call action, with null as the third argument.
                ActivityUtil.INSTANCE.openWhatsAppChat(findLeadDetailActivity, showData.getLeadRequestDetail().getMobileNumber(), null);
                break;
            // Any kind other than 0 or 1, such as 2, starts the SI flow.
            default:
                findLeadDetailActivity.getTrackerUsecase().trackEvent(TrackerEvent.CLICK_BUTTON, kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(TrackerParamKey.EVENTLABEL, "create_si-online_leads"), new Pair(TrackerParamKey.EVENTCATEGORY, "online_leads-detail"), new Pair(TrackerParamKey.SCREENCATEGORY, "online_leads"), new Pair(TrackerParamKey.SCREENSUBCATEGORY, "detail")}));
                Intent intent = new Intent(findLeadDetailActivity, SIPolicyHolderActivity.class);
                // The SI form data is passed under the "parcel_data" key.
                intent.putExtra("parcel_data", showData.getSiFormData());
                // Launching through the activity's result launcher sends the policy holder
                // screen's result back to that launcher's callback instead of discarding it.
                findLeadDetailActivity.getResultLauncher().launch(intent);
                break;
        }
        return unit;
    }
}
