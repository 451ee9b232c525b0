/*
 * Captures the arguments of one ComposeYearMonthPickerKt.ComposeYearMonthPicker call and repeats
 * it when invoked with a Composer and an int. These are the label, the selected, minimum and
 * maximum YearMonth values, and both callbacks. No modifier is captured, so the call starts with
 * the label. The int is only unboxed; the changed flags get their lowest bit set and pass through
 * DateFormatter.updateChangedFlags, while the defaults word is forwarded unchanged.
 */
package com.welvotix.sequispro.android.theme.widget;

import runtime.Composer;
import runtime.DateFormatter;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import lang.Unit;

public final class ComposeYearMonthPickerLambda implements Function2 {
    public final String label;
    public final YearMonth selectedMonth;
    /**
     * The range limits are only forwarded; nothing here checks that minMonth is not after maxMonth
     * or that selectedMonth lies between them.
     */
    public final YearMonth minMonth;
    public final YearMonth maxMonth;
    public final Function0 onDismiss;
    public final Function1 onMonthSelected;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeYearMonthPickerLambda(String label, YearMonth selectedMonth, YearMonth minMonth, YearMonth maxMonth, Function0 onDismiss, Function1 onMonthSelected, int changedFlags, int defaultFlags) {
        this.label = label;
        this.selectedMonth = selectedMonth;
        this.minMonth = minMonth;
        this.maxMonth = maxMonth;
        this.onDismiss = onDismiss;
        this.onMonthSelected = onMonthSelected;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        int forceFlag = 1;
        int mergedFlags = this.changedFlags | forceFlag;
        // A captured 10 reaches updateChangedFlags as 11, and an odd value such as 11 is left as
        // it is.
        int updatedFlags = DateFormatter.updateChangedFlags(mergedFlags);
        Function1 onMonthSelected = this.onMonthSelected;
        int defaultFlags = this.defaultFlags;

        String label = this.label;
        YearMonth selectedMonth = this.selectedMonth;
        YearMonth minMonth = this.minMonth;
        YearMonth maxMonth = this.maxMonth;
        Function0 onDismiss = this.onDismiss;
        ComposeYearMonthPickerKt.ComposeYearMonthPicker(label, selectedMonth, minMonth, maxMonth, onDismiss, onMonthSelected, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
