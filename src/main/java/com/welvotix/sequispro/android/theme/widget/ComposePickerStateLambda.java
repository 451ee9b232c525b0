/*
 * Builds a fresh mutable state for a picker from one int whose decimal text fills a FieldOption.
 */
package com.welvotix.sequispro.android.theme.widget;

import runtime.DateFormatter;
import runtime.SnapshotPolicy;

import com.welvotix.sequispro.android.ruby.core.field.FieldOption;

import functions.Function0;

public final class ComposePickerStateLambda implements Function0 {
    public final int value;

    public ComposePickerStateLambda(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int value = this.value;
        FieldOption option = new FieldOption(String.valueOf(value), String.valueOf(value), null);

        // The same option fills both picker slots, so 7 gives FieldOption("7", "7", null) twice;
        // each invoke creates a new state object.
        ComposePickerState pickerState = new ComposePickerState(option, option);
        SnapshotPolicy structuralEquality = SnapshotPolicy.structuralEquality;
        return DateFormatter.mutableStateOf(pickerState, structuralEquality);
    }
}
