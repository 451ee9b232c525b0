/*
 * Serves two different widget calls from one class, chosen by classId: 0 repeats
 * ComposeButtonKt.ComposeButtonFilter, and any other value repeats
 * ComposeTitleToolbarGeneralKt.TitleToolbarGeneral. Both paths share modifier, onClick and label,
 * while payload and secondaryPayload are untyped and are cast to whatever the chosen branch needs.
 * Each path forces the lowest changed bit, runs the flags through DateFormatter.updateChangedFlags
 * and forwards the defaults word as is.
 */
package com.welvotix.sequispro.android.theme.widget;

import runtime.Composer;
import runtime.DateFormatter;

import ui.Modifier;

import vector.Icon;

import functions.Function0;
import functions.Function2;

import lang.Unit;

public final class ComposeButtonTitleLambda implements Function2 {
    public final int classId;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String label;
    /**
     * Must be a ComposeButtonFilterState when classId is 0 and a String otherwise; an object of
     * the wrong type throws ClassCastException only when invoke runs.
     */
    public final Object payload;
    /**
     * Must be an Icon for classId 0 and a TrailingViewData otherwise, under the same cast rule.
     */
    public final Object secondaryPayload;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * classId comes last, after the two flag words, so swapping it with defaultFlags would
     * silently select the wrong branch.
     */
    public ComposeButtonTitleLambda(Modifier modifier, Function0 onClick, String label, Object payload, Object secondaryPayload, int changedFlags, int defaultFlags, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.onClick = onClick;
        this.label = label;
        this.payload = payload;
        this.secondaryPayload = secondaryPayload;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();

                int forceFlag = 1;
                int flags = this.changedFlags;
                int mergedFlags = flags | forceFlag;
                int updatedFlags = DateFormatter.updateChangedFlags(mergedFlags);
                Object filterState = this.payload;
                int defaultFlags = this.defaultFlags;

                Modifier modifier = this.modifier;
                Function0 function0 = this.onClick;
                String title = this.label;
                ComposeButtonKt.ComposeButtonFilter(modifier, function0, title, (ComposeButtonFilterState) filterState, (Icon) this.secondaryPayload, composer, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();

                int forceFlag = 1;
                int changedFlags = this.changedFlags | forceFlag;
                int updatedFlags = DateFormatter.updateChangedFlags(changedFlags);
                int defaultFlags = this.defaultFlags;
                Object subtitle = this.payload;

                Modifier modifier = this.modifier;
                Function0 function0 = this.onClick;
                String title = this.label;
                TrailingViewData trailing = (TrailingViewData) this.secondaryPayload;
                ComposeTitleToolbarGeneralKt.TitleToolbarGeneral(modifier, function0, title, (String) subtitle, trailing, composer, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
