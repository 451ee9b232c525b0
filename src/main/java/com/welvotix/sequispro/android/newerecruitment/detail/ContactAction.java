/*
 * Handles the call and WhatsApp contact buttons of a detail screen. Each invocation first reports
 * a CLICK_BUTTON tracker event with four label and category parameters. It then opens the phone
 * dialer or a WhatsApp chat for the phone number in the stored response. Kind 0 takes the call
 * path and reports under erecruitment categories. Every other kind takes the WhatsApp path and
 * reports under online_leads categories.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import kotlin.collections.MapsKt;

import android.content.Context;

import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.core.util.ActivityUtil;
import com.welvotix.sequispro.android.newerecruitment.entity.GetErecruitmentDetailResponse;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContactAction implements Function0 {
    public final int kind;
    public final GetErecruitmentDetailResponse response;
    public final TrackerUsecase tracker;
    public final Context context;

    public ContactAction(TrackerUsecase trackerUsecase, Context context, GetErecruitmentDetailResponse getErecruitmentDetailResponse, int kind) {
        this.kind = kind;
        this.tracker = trackerUsecase;
        this.context = context;
        this.response = getErecruitmentDetailResponse;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        // The fallback for the call path. If the response has no phone number, dialPhone receives
        // this empty string rather than null.
        String phoneNumber = "";
        GetErecruitmentDetailResponse getErecruitmentDetailResponse = this.response;
        TrackerUsecase trackerUsecase = this.tracker;
        switch (this.kind) {
            case 0:
                Pair[] pairArr = new Pair[4];
                pairArr[0] = new Pair(TrackerParamKey.EVENTLABEL, "call");
                pairArr[1] = new Pair(TrackerParamKey.EVENTCATEGORY, "erecruitment-detail");
                pairArr[2] = new Pair(TrackerParamKey.SCREENCATEGORY, "erecruitment");
                pairArr[3] = new Pair(TrackerParamKey.SCREENSUBCATEGORY, "detail");
                // The event is tracked before the number is read, so the click is reported even
                // when the response has no phone number.
                trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, MapsKt.mapOf(pairArr));
                String phoneNumber2 = getErecruitmentDetailResponse.getPhoneNumber();
                if (phoneNumber2 != null) {
                    phoneNumber = phoneNumber2;
                }
                ActivityUtil.INSTANCE.dialPhone(context, phoneNumber);
                return unit;
            // Any kind other than 0 lands here. This branch uses different parameter values from
            // the call branch, for example event category online_leads-detail instead of
            // erecruitment-detail.
            default:
                Pair[] pairArr2 = new Pair[4];
                pairArr2[0] = new Pair(TrackerParamKey.EVENTLABEL, "whatsapp");
                pairArr2[1] = new Pair(TrackerParamKey.EVENTCATEGORY, "online_leads-detail");
                pairArr2[2] = new Pair(TrackerParamKey.SCREENCATEGORY, "online_leads");
                pairArr2[3] = new Pair(TrackerParamKey.SCREENSUBCATEGORY, "detail");
                trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, MapsKt.mapOf(pairArr2));
                String phoneNumber3 = getErecruitmentDetailResponse.getPhoneNumber();
                if (phoneNumber3 == null) {
                    phoneNumber3 = "";
                }
                // A null phone number also becomes an empty string here. The third argument to
                // openWhatsAppChat is always passed as null.
                ActivityUtil.INSTANCE.openWhatsAppChat(context, phoneNumber3, null);
                return unit;
        }
    }
}
