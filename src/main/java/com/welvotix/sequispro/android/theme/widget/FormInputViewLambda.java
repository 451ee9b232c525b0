/*
 * Stores every argument of one FormInputViewKt.FormInputView call and repeats that call when
 * invoked with a Composer and an int. These are the text fields, keyboard type, optional trailing
 * icon, both callbacks and the read-only switch. The int is unboxed and its value dropped. Only
 * the changed-flags word is altered: its lowest bit is forced on and it passes through
 * DateFormatter.updateChangedFlags, while the defaults word is forwarded unchanged.
 */
package com.welvotix.sequispro.android.theme.widget;

import runtime.Composer;
import runtime.DateFormatter;

import ui.Modifier;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import lang.Unit;

public final class FormInputViewLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final String value;
    public final int keyboardType;
    /**
     * A boxed Integer, so it can carry null; it is forwarded without any check.
     */
    public final Integer trailingIconRes;
    public final Function1 onValueChange;
    public final Function0 onTrailingClick;
    public final boolean readOnly;
    public final int changedFlags;
    public final int defaultFlags;

    public FormInputViewLambda(Modifier modifier, String title, String subtitle, String hint, String value, int keyboardType, Integer trailingIconRes, Function1 onValueChange, Function0 onTrailingClick, boolean readOnly, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.value = value;
        this.keyboardType = keyboardType;
        this.trailingIconRes = trailingIconRes;
        this.onValueChange = onValueChange;
        this.onTrailingClick = onTrailingClick;
        this.readOnly = readOnly;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        int forceFlag = 1;
        // A captured 8 becomes 9 before updateChangedFlags, while a captured 9 stays 9.
        int mergedFlags = this.changedFlags | forceFlag;
        int changedFlag = DateFormatter.updateChangedFlags(mergedFlags);
        boolean readOnly = this.readOnly;
        int defaultFlags = this.defaultFlags;

        String subtitle = this.subtitle;
        Integer trailingIconId = this.trailingIconRes;
        Function1 onValueChange = this.onValueChange;
        Function0 onTrailingClick = this.onTrailingClick;

        Modifier modifier = this.modifier;
        String title = this.title;
        String hint = this.hint;
        String value = this.value;
        int keyboardType = this.keyboardType;
        // The call is positional: readOnly sits right before the Composer and the two flag words
        // follow it, so this order must stay aligned with FormInputView's parameters.
        FormInputViewKt.FormInputView(modifier, title, subtitle, hint, value, keyboardType, trailingIconId, onValueChange, onTrailingClick, readOnly, composer, changedFlag, defaultFlags);
        return Unit.INSTANCE;
    }
}
