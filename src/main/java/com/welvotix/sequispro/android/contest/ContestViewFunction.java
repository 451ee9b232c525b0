/*
 * Stores every argument of a ContestView call so that the call can be made again later with the
 * same modifier, contest, enabled and visible flags and action. invoke casts the first argument to
 * a Composer, recomputes the changed flags from the stored value and calls
 * ContestViewKt.ContestView with the stored defaultFlags unchanged.
 */
package com.welvotix.sequispro.android.contest;

import runtime.Composer;
import runtime.RecomposeScopeImplKt;

import functions.Function2;

import ui.Modifier;

import kotlin.Unit;

import functions.Function0;

public final class ContestViewFunction implements Function2 {
    public final Modifier modifier;
    public final GetContestListResponse contest;
    public final boolean enabled;
    public final boolean visible;
    public final int changedFlags;
    public final Function0 onAction;
    public final int defaultFlags;

    /**
     * Here onAction comes before the two int flags, while in the field declarations it comes last.
     */
    public ContestViewFunction(Modifier modifier, GetContestListResponse contest, boolean enabled, boolean visible, Function0 onAction, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.contest = contest;
        this.enabled = enabled;
        this.visible = visible;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();

        // The flags come only from the stored changedFlags with its lowest bit set, not from the
        // incoming changed value.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        Function0 onAction = this.onAction;
        int defaultFlags = this.defaultFlags;
        ContestViewKt.ContestView(this.modifier, this.contest, this.enabled, this.visible, onAction, composer, updatedFlags, defaultFlags);

        return Unit.INSTANCE;
    }
}
