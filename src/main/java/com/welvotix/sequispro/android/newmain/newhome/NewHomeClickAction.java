/*
 * A click handler whose two captured Objects mean different things per kind. Kind 0 hands data and
 * a new block built from context to E_2.w. Kind 1 opens NotificationListActivity. Any other kind
 * logs a tracker event and then dispatches OnClickActiveLeadSeeAll. A mismatched pairing of kind
 * and captured values ends in ClassCastException.
 */
package com.welvotix.sequispro.android.newmain.newhome;

import R8.q;

import S.c0_2;

import S8.A_2;

import android.content.Intent;

import com.welvotix.sequispro.android.NotificationListActivity;
import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;

import e9.a_2;

import app.delay.E_2;

public final class NewHomeClickAction implements a_2 {
    public final int kind;
    public final Object $data;
    public final Object $context;

    public NewHomeClickAction(int kind, Object data, Object context) {
        this.kind = kind;
        this.$data = data;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        q unit = q.a;
        Object context = this.$context;
        Object data = this.$data;
        switch (this.kind) {
            case 0:
                E_2.w((u9.e_2) data, null, null, new NewHomeScreenKt$NewHomeScreen$2$1$1$1$1$1((c0_2) context, null), 3);
                return unit;
            case 1:
                // A null activity makes the click do nothing; otherwise an Intent for
                // NotificationListActivity is passed to the a method on context.
                BaseActivity baseActivity = (BaseActivity) data;
                if (baseActivity != null) {
                    ((f.c_2) context).a(new Intent(baseActivity, NotificationListActivity.class));
                }
                return unit;
            // Tracking comes before dispatch. The CLICK_BUTTON event, with label
            // online_leads-active-list and the three home fields, is sent before the intent is
            // handled.
            default:
                ((TrackerUsecase) data).trackEvent(TrackerEvent.CLICK_BUTTON, A_2.M(new R8.i_2[]{new R8.i_2(TrackerParamKey.EVENTLABEL, "online_leads-active-list"), new R8.i_2(TrackerParamKey.EVENTCATEGORY, "home"), new R8.i_2(TrackerParamKey.SCREENCATEGORY, "home"), new R8.i_2(TrackerParamKey.SCREENSUBCATEGORY, "home")}));
                ((NewHomeViewModel) context).dispatch(NewHomeIntent.OnClickActiveLeadSeeAll.INSTANCE);
                return unit;
        }
    }
}
