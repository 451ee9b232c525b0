/*
 * Zero-argument action whose result depends on kind. Kind 0 returns the stored list state's
 * typeName. Any other kind makes the sales-activity list screen finish with its result and returns
 * Unit.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist;

import R8.Unit;

import com.welvotix.sequispro.android.SalesActListActivity;
import com.welvotix.sequispro.android.SalesActListActivity$getSalesActContext$1;

import e9.Function0;

public final class ActivityListLambda implements Function0 {
    public final int kind;
    /**
     * Holds an ActivityListState for kind 0 and the sales-act context otherwise; a mismatch throws
     * ClassCastException.
     */
    public final Object context;

    public ActivityListLambda(Object obj, int i) {
        this.kind = i;
        this.context = obj;
    }

    @Override // e9.Function0
    public final Object invoke() {
        Object obj = this.context;
        switch (this.kind) {
            case 0:
                return ((ActivityListState) obj).typeName;
            default:
                SalesActListActivity$getSalesActContext$1 context = (SalesActListActivity$getSalesActContext$1) obj;
                SalesActListActivity.Companion companion = SalesActListActivity.Companion;
                context.activity.finishWithResult();
                return Unit.INSTANCE;
        }
    }
}
