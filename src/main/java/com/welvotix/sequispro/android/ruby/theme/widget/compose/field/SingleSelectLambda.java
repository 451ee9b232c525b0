/*
 * Stores the arguments of one ComposeFieldSingleSelectOption call (a modifier, a FieldOption,
 * enabled and readOnly flags, and change flags), so invoke can repeat it with the composer it
 * receives.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

import W.q;
import W.r_2;

import com.welvotix.sequispro.android.ruby.core.field.FieldOption;

import i0.o_2;

public final class SingleSelectLambda implements e9.e_2 {
    public final o_2 modifier;

    public final FieldOption option;

    public final boolean enabled;

    public final boolean readOnly;
    public final int changedFlags;

    public SingleSelectLambda(o_2 modifier, FieldOption option, boolean enabled, boolean readOnly, int changedFlags) {
        this.modifier = modifier;
        this.option = option;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object indexObj) {
        q composer = (q) composerObj;
        ((Integer) indexObj).intValue();
        // index holds adjusted flags, not an index: stored 8 becomes 8 | 1 = 9.
        int index = r_2.Z(this.changedFlags | 1);
        ComposeFieldSingleSelectKt.ComposeFieldSingleSelectOption(modifier, option, enabled, readOnly, composer, index);
        return R8.q.a;
    }
}
