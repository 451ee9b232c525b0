/*
 * Wraps one action on a taken lead as a callback that returns Unit.a: open its detail screen,
 * message its number through a WhatsApp intent, or call it. Intents are built from the activity
 * and passed to the launcher's a method. Each action also reports a CLICK_BUTTON event with its
 * own label and the "home" category keys. A null activity skips the Intent but never the tracking.
 */
package com.welvotix.sequispro.android.newmain.newhome;

import R8.Unit;

import S8.A_2;

import android.content.Intent;

import com.welvotix.sequispro.android.FindLeadDetailActivity;
import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.core.entity.TakenLead;
import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.core.util.ActivityUtil;
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailParcelData;

import R8.Pair;

import e9.Function0;

public final class TakenLeadActionHandler implements Function0 {
    public final int actionId;
    public final BaseActivity activity;
    public final TrackerUsecase trackerUsecase;
    public final f.c_2 launcher;
    public final TakenLead takenLead;

    /**
     * actionId picks the action: 0 opens the detail screen, 1 the WhatsApp intent, and any other
     * value the call intent.
     */
    public TakenLeadActionHandler(BaseActivity baseActivity, TrackerUsecase trackerUsecase, f.c_2 activityLauncher, TakenLead takenLead, int actionId) {
        this.actionId = actionId;
        this.activity = baseActivity;
        this.trackerUsecase = trackerUsecase;
        this.launcher = activityLauncher;
        this.takenLead = takenLead;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.a;
        TrackerUsecase trackerUsecase = this.trackerUsecase;
        f.c_2 activityLauncher = this.launcher;
        TakenLead takenLead = this.takenLead;
        BaseActivity baseActivity = this.activity;
        switch (this.actionId) {
            case 0:
                trackerUsecase.track(TrackerEvent.CLICK_BUTTON, A_2.M(new Pair(TrackerParamKey.EVENTLABEL, "online_leads-detail"), new Pair(TrackerParamKey.EVENTCATEGORY, "home"), new Pair(TrackerParamKey.SCREENCATEGORY, "home"), new Pair(TrackerParamKey.SCREENSUBCATEGORY, "home")));
                // takenLead is dereferenced only inside this check, so with a null activity a null
                // takenLead is not touched here.
                if (baseActivity != null) {
                    Intent intent = new Intent(baseActivity, FindLeadDetailActivity.class);
                    // The detail screen receives only the lead's id, wrapped in
                    // FindLeadDetailParcelData under the "parcel_data" key.
                    intent.putExtra("parcel_data", new FindLeadDetailParcelData(takenLead.getId()));
                    activityLauncher.a(intent);
                }
                return unit;
            case 1:
                if (baseActivity != null) {
                    // Here the intent is handed over before tracking, the reverse of the order in
                    // case 0.
                    activityLauncher.a(ActivityUtil.getWhatsAppIntent(baseActivity, takenLead.getMobileNumber(), null));
                }
                trackerUsecase.track(TrackerEvent.CLICK_BUTTON, A_2.M(new Pair(TrackerParamKey.EVENTLABEL, "whatsapp"), new Pair(TrackerParamKey.EVENTCATEGORY, "home"), new Pair(TrackerParamKey.SCREENCATEGORY, "home"), new Pair(TrackerParamKey.SCREENSUBCATEGORY, "home")));
                return unit;
            // Covers actionId 2 and every other value besides 0 and 1.
            default:
                if (baseActivity != null) {
                    activityLauncher.a(ActivityUtil.getCallIntent(baseActivity, takenLead.getMobileNumber()));
                }
                trackerUsecase.track(TrackerEvent.CLICK_BUTTON, A_2.M(new Pair(TrackerParamKey.EVENTLABEL, "call"), new Pair(TrackerParamKey.EVENTCATEGORY, "home"), new Pair(TrackerParamKey.SCREENCATEGORY, "home"), new Pair(TrackerParamKey.SCREENSUBCATEGORY, "home")));
                return unit;
        }
    }

    /**
     * Fixes actionId at 0, so handlers built this way always take the detail-screen path.
     */
    public TakenLeadActionHandler(TrackerUsecase trackerUsecase, BaseActivity baseActivity, f.c_2 activityLauncher, TakenLead takenLead) {
        this.actionId = 0;
        this.trackerUsecase = trackerUsecase;
        this.activity = baseActivity;
        this.launcher = activityLauncher;
        this.takenLead = takenLead;
    }
}
