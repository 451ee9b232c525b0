/*
 * Wraps one of two activity-list composables as a two-argument function. Each invoke casts the
 * first argument to a Composer and renders either the activity list (kind 0) or the upcoming list
 * (any other kind). It uses the modifier, state, context and change flags stored at construction.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist;

import R8.Unit;

import W.Composer;
import W.r_2;

import com.welvotix.sequispro.android.SalesActListActivity$getSalesActContext$1;

import e9.Function2;

import i0.o_2;

public final class ActivityListContentLambda implements Function2 {
    public final int kind;
    public final o_2 modifier;
    public final ActivityListState state;
    public final SalesActListActivity$getSalesActContext$1 context;
    public final int changed;

    public ActivityListContentLambda(o_2 modifier, ActivityListState activityListState, SalesActListActivity$getSalesActContext$1 context, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = activityListState;
        this.context = context;
        this.changed = changed;
    }

    @Override // e9.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass changed with its lowest bit set, e.g. 2 becomes 3.
        int i = this.changed;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                RenderActivityListKt.renderActivityList(this.modifier, this.state, this.context, composer, r_2.Z(i | 1));
                return Unit.INSTANCE;
            default:
                RenderListUpcomingKt.RenderListUpcoming(this.modifier, this.state, this.context, composer, r_2.Z(i | 1));
                return Unit.INSTANCE;
        }
    }
}
