/*
 * Zero-argument action bound to the activity-detail context that always returns Unit. Kind 0 sends
 * an Init intent for the activity's actId to its view model, and any other kind asks the context
 * to show the review fragment.
 */
package com.welvotix.sequispro.android.salesActivity.actDetail;

import R8.Unit;

import com.welvotix.sequispro.android.ActDetailActivity;
import com.welvotix.sequispro.android.ActDetailActivity$generateContext$1;

import e9.Function0;

public final class ActDetailLambda implements Function0 {
    public final int kind;
    public final ActDetailActivity$generateContext$1 context;

    public ActDetailLambda(ActDetailActivity$generateContext$1 context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // e9.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ActDetailActivity$generateContext$1 context = this.context;
        switch (this.kind) {
            case 0:
                int i = ActDetailActivity.initialIndex;
                ActDetailActivity actDetailActivity = context.activity;
                // actId is read when the action runs, not when it is built, so the Init carries
                // the value current at that moment.
                actDetailActivity.getViewModel().intents.accept(new ActDetailIntent.Init(actDetailActivity.actId));
                return unit;
            default:
                context.showReviewFragment();
                return unit;
        }
    }
}
