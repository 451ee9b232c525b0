/*
 * Renders one of three composables that each take a Modifier and a String, picked by kind: 0 gives
 * SectionLabel, 1 gives PolisStatusTimeline, and any other value gives renderAttachment. invoke
 * casts its first argument to the Composer and forwards the stored changed flags with bit 0 set,
 * through r_2.Z.
 */
package com.welvotix.sequispro.android.customgraph.compose;

import R8.Unit;

import W.Composer;
import W.r_2;

import com.welvotix.sequispro.android.polisDetail.PolisDetailViewKt;
import com.welvotix.sequispro.android.sqbox.ListSQBoxKt;

import i0.Modifier;

public final class ComposeDialogLambda implements e9.Function2 {
    // Selects which composable this shared lambda class renders.
    public final int kind;
    public final int changed;
    public final Modifier modifier;
    public final String text;

    public ComposeDialogLambda(int changed, int kind, Modifier modifier, String text) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
    }

    /**
     * The second argument is cast to Integer and dereferenced, so a null or non-Integer value
     * throws before anything renders; its value is never used.
     */
    @Override
    public final Object invoke(Object composer, Object changedArg) {
        int kind = this.kind;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                SeeRegionBranchDialogKt.SectionLabel(this.modifier, this.text, (Composer) composer, r_2.Z(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                PolisDetailViewKt.PolisStatusTimeline(this.modifier, this.text, (Composer) composer, r_2.Z(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ListSQBoxKt.renderAttachment(this.modifier, this.text, (Composer) composer, r_2.Z(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
