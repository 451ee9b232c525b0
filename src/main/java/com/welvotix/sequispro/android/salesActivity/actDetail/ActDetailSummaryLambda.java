/*
 * Zero-argument action with two behaviours chosen by kind, both returning Unit. Kind 0 opens the
 * new-lead summary screen for the lead named in the state's response, and any other kind passes a
 * MasterParam to a callback. The boolean flag gates these in opposite senses.
 */
package com.welvotix.sequispro.android.salesActivity.actDetail;

import R8.Unit;

import android.content.Intent;

import com.welvotix.sequispro.android.ActDetailActivity;
import com.welvotix.sequispro.android.ActDetailActivity$generateContext$1;
import com.welvotix.sequispro.android.NewLeadSummaryActivity;
import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.core.entity.SalesActivityAttribute;
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryParcelData;

import e9.Function0;
import e9.Function1;

public final class ActDetailSummaryLambda implements Function0 {
    public final int kind;
    /**
     * receiver and argument are untyped because their types depend on kind: an ActDetailState and
     * the detail context for kind 0, a Function1 and a MasterParam otherwise; a wrong pairing
     * throws ClassCastException on invoke.
     */
    public final Object receiver;
    public final Object argument;
    public final boolean condition;

    public ActDetailSummaryLambda(int kind, Object receiver, Object argument, boolean condition) {
        this.kind = kind;
        this.condition = condition;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // e9.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 acts only when condition is false, while the other kinds act only when it
                // is true.
                if (!this.condition) {
                    int leadId = ((SalesActivityAttribute) ((ActDetailState) this.receiver).response.getData().getAttributes()).getLeadId();
                    // A lead id of 0 launches nothing; any other id, e.g. 42, is wrapped in
                    // NewLeadSummaryParcelData and sent under the "parcel_data" extra key.
                    if (leadId != 0) {
                        ActDetailActivity$generateContext$1 context = (ActDetailActivity$generateContext$1) this.argument;
                        NewLeadSummaryParcelData data = new NewLeadSummaryParcelData(leadId);
                        ActDetailActivity activity = context.activity;
                        Intent intent = new Intent(activity, (Class<?>) NewLeadSummaryActivity.class);
                        intent.putExtra("parcel_data", data);
                        activity.resultLauncher.a(intent);
                    }
                }
                return Unit.INSTANCE;
            default:
                if (this.condition) {
                    ((Function1) this.receiver).invoke((MasterParam) this.argument);
                }
                return Unit.INSTANCE;
        }
    }
}
