/*
 * Keeps six final values and, each time it is called with a Composer and an int, calls
 * ComposeTitleToolbarPresentKt.ComposeTitleToolbarPresent once. The int is unboxed and ignored.
 * The changed flags have their lowest bit forced and go through DateFormatter.updateChangedFlags.
 */
package com.welvotix.sequispro.android.theme.widget;

import runtime.Composer;
import runtime.DateFormatter;

import ui.Modifier;

import functions.Function0;
import functions.Function2;

import lang.Unit;

/**
 * Recomposition block that re-invokes ComposeTitleToolbarPresent with the captured back action, title and
 * navigation visibility.
 */
public final class ComposeTitleToolbarPresentLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onBack;
    public final String title;
    public final boolean showNavigation;
    public final int changedFlags;
    /**
     * Passed straight through at every call, without the forced bit or the update step.
     */
    public final int defaultFlags;

    public ComposeTitleToolbarPresentLambda(Modifier modifier, Function0 onBack, String title, boolean showNavigation, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.onBack = onBack;
        this.title = title;
        this.showNavigation = showNavigation;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        int forceFlag = 1;
        // OR with 1 sets the lowest bit: a captured 2 becomes 3, while 3 stays 3.
        int mergedFlags = this.changedFlags | forceFlag;
        int updatedFlags = DateFormatter.updateChangedFlags(mergedFlags);
        boolean showNavigation = this.showNavigation;
        int defaultFlags = this.defaultFlags;

        Function0 onBack = this.onBack;
        String title = this.title;
        Modifier modifier = this.modifier;
        // The Composer goes after the four widget values and before the two flag words, matching
        // the target's positional parameter order.
        ComposeTitleToolbarPresentKt.ComposeTitleToolbarPresent(modifier, onBack, title, showNavigation, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
