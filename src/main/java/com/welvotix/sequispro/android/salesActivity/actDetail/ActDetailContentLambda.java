/*
 * Wraps one of two activity-detail composables as a two-argument function. The constructor stores
 * the modifier, state, context, enabled flag and change flags. Each invoke casts its first
 * argument to a Composer and draws the content (kind 0) or the footer (any other kind) with those
 * same stored values.
 */
package com.welvotix.sequispro.android.salesActivity.actDetail;

import R8.Unit;

import W.Composer;
import W.r_2;

import com.welvotix.sequispro.android.ActDetailActivity$generateContext$1;

import e9.Function2;

import i0.o_2;

public final class ActDetailContentLambda implements Function2 {
    public final int kind;
    public final o_2 modifier;
    public final ActDetailState state;
    public final ActDetailActivity$generateContext$1 context;
    public final boolean enabled;
    public final int changed;

    public ActDetailContentLambda(o_2 modifier, ActDetailState actDetailState, ActDetailActivity$generateContext$1 context, boolean enabled, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = actDetailState;
        this.context = context;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // e9.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.changed;
        // Sets the lowest bit before the flags are passed on, e.g. changed 4 becomes 5 while 5
        // stays 5.
        int i10 = i | 1;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                ActDetailViewKt.ActDetailContent(this.modifier, this.state, this.context, this.enabled, composer, r_2.Z(i10));
                return Unit.INSTANCE;
            default:
                ActDetailViewKt.ActDetailFooter(this.modifier, this.state, this.context, this.enabled, composer, r_2.Z(i10));
                return Unit.INSTANCE;
        }
    }
}
