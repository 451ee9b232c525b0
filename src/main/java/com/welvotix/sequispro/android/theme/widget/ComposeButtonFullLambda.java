/*
 * Holds every argument of one ComposeButtonKt.ComposeButton call so the call can be repeated later
 * as a two-argument function. When called with a Composer and an int, invoke ignores the int's
 * value and sets the lowest bit in the first changed-flags word. It then runs both changed words
 * through DateFormatter.updateChangedFlags and forwards the captured values plus the unchanged
 * defaults word. All fields are final, so repeated calls pass the same button arguments.
 */
package com.welvotix.sequispro.android.theme.widget;

import runtime.Composer;
import runtime.DateFormatter;

import ui.Modifier;

import graphics.Color2;

import functions.Function0;
import functions.Function2;

import lang.Unit;

public final class ComposeButtonFullLambda implements Function2 {
    public final Modifier modifier;
    public final ComposeButtonType type;
    public final Function0 onClick;
    public final String text;
    public final boolean enabled;
    public final Integer leadingIcon;
    public final Integer trailingIcon;
    public final Color2 containerColor;
    public final Color2 contentColorValue;
    public final Color2 disabledContainerColor;
    public final Color2 disabledContentColor;
    /**
     * First changed-flags word; only this one gets its lowest bit forced on before the update.
     */
    public final int changedFlags;
    /**
     * Second changed-flags word, passed through updateChangedFlags as captured, without any forced
     * bit.
     */
    public final int changedFlags2;
    public final int defaultFlags;

    public ComposeButtonFullLambda(Modifier modifier, ComposeButtonType type, Function0 onClick, String text, boolean enabled, Integer leadingIcon, Integer trailingIcon, Color2 containerColor, Color2 contentColorValue, Color2 disabledContainerColor, Color2 disabledContentColor, int changedFlags, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.type = type;
        this.onClick = onClick;
        this.text = text;
        this.enabled = enabled;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.containerColor = containerColor;
        this.contentColorValue = contentColorValue;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed only for its type: a non-Number throws
        // ClassCastException, null throws NullPointerException, and the number itself is
        // discarded.
        Composer innerBlock = (Composer) obj;
        ((Number) obj2).intValue();

        int forceFlag = 1;
        // OR with 1 sets the lowest bit whatever was captured, so 6 becomes 7 and 7 stays 7.
        int mergedFlags = this.changedFlags | forceFlag;

        int updatedFlags = DateFormatter.updateChangedFlags(mergedFlags);
        int updatedFlags2 = DateFormatter.updateChangedFlags(this.changedFlags2);

        ComposeButtonType buttonType = this.type;
        Function0 onClick = this.onClick;
        String text = this.text;

        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        Integer leadingIcon = this.leadingIcon;
        Integer trailingIcon = this.trailingIcon;

        Color2 containerColor = this.containerColor;
        Color2 contentColorValue = this.contentColorValue;
        Color2 disabledContainerColor = this.disabledContainerColor;
        Color2 disabledContentColor = this.disabledContentColor;
        int defaultFlags = this.defaultFlags;

        // The call is positional, so the Composer must sit after the eleven widget values and
        // before the three flag words, matching ComposeButton's parameter order.
        ComposeButtonKt.ComposeButton(modifier, buttonType, onClick, text, enabled, leadingIcon, trailingIcon, containerColor, contentColorValue, disabledContainerColor, disabledContentColor, innerBlock, updatedFlags, updatedFlags2, defaultFlags);
        return Unit.INSTANCE;
    }
}
