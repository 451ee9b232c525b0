/*
 * Repeats one ComposeSnackBarMessageKt.SnackBarMessage call with a captured modifier, message and
 * long color when invoked with a Composer and an int. The int is unboxed and dropped. The changed
 * flags get their lowest bit forced and pass through DateFormatter.updateChangedFlags, and the
 * defaults word is passed along unchanged.
 */
package com.welvotix.sequispro.android.theme.widget;

import runtime.Composer;
import runtime.DateFormatter;

import ui.Modifier;

import functions.Function2;

import lang.Unit;

public final class ComposeSnackBarMessageLambda implements Function2 {
    public final Modifier modifier;
    public final String message;
    /**
     * The raw long color is forwarded as is, with no conversion here.
     */
    public final long color;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeSnackBarMessageLambda(Modifier modifier, String message, long color, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.message = message;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        int forceFlag = 1;
        int mergedFlags = this.changedFlags | forceFlag;
        int updatedFlags = DateFormatter.updateChangedFlags(mergedFlags);
        long color = this.color;
        int defaultFlags = this.defaultFlags;

        ComposeSnackBarMessageKt.SnackBarMessage(this.modifier, this.message, color, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
