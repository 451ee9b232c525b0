/*
 * Captures the arguments of one ComposeButtonKt.ComposeButtonTag call and repeats it when invoked
 * with a Composer and an int. The int is only unboxed. The changed flags get their lowest bit
 * forced on and pass through DateFormatter.updateChangedFlags, and the defaults word is forwarded
 * untouched.
 */
package com.welvotix.sequispro.android.theme.widget;

import runtime.Composer;
import runtime.DateFormatter;

import ui.Modifier;

import functions.Function2;

import lang.Unit;

public final class ComposeButtonLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    /**
     * Both colors are kept as raw long values and handed over unchanged, with no conversion here.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeButtonLambda(Modifier modifier, String text, long backgroundColor, long contentColor, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        int forceFlag = 1;
        int flags = this.changedFlags;
        int mergedFlags = flags | forceFlag;
        int updatedFlags = DateFormatter.updateChangedFlags(mergedFlags);
        ComposeButtonKt.ComposeButtonTag(this.modifier, this.text, this.backgroundColor, this.contentColor, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
