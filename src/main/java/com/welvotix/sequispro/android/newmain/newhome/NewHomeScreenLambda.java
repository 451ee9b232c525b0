/*
 * Captures the arguments for one NewHomeScreenKt.MonitoringLegendItem call and replays them on
 * each invoke in constructor order: modifier, id, label, time, title.
 */
package com.welvotix.sequispro.android.newmain.newhome;

import W.q;
import W.r_2;

import e9.e_2;

import i0.o_2;

public final class NewHomeScreenLambda implements e_2 {
    public final int $$changed;
    public final long $id;
    public final o_2 $modifier;
    public final String $label;
    public final String $time;
    public final String $title;

    public NewHomeScreenLambda(o_2 modifier, long id, String label, String time, String title, int changed) {
        this.$modifier = modifier;
        this.$id = id;
        this.$label = label;
        this.$time = time;
        this.$title = title;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        q composer = (q) composerArg;
        ((Integer) changedArg).intValue();
        // The flags argument is r_2.Z applied to $$changed with its lowest bit set, so every
        // replayed call gets that bit on.
        NewHomeScreenKt.MonitoringLegendItem(this.$modifier, this.$id, this.$label, this.$time, this.$title, composer, r_2.Z(this.$$changed | 1));
        return R8.q.a;
    }
}
