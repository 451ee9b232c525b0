/*
 * Wraps a two-argument callback as a no-argument action that passes an empty string and the
 * inverse of a stored flag.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringBooleanAction implements Function0 {
    public final int kind;

    public final Function2 callback;
    public final boolean enabled;

    public StringBooleanAction(int kind, Function2 callback, boolean enabled) {
        this.kind = kind;
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Both kind branches do the same thing: if enabled is true, the callback receives
                // an empty string and false, so each call flips the current state.
                Boolean value = !this.enabled;
                this.callback.invoke("", value);
                return Unit.INSTANCE;
            }
            default: {
                Boolean value = !this.enabled;
                this.callback.invoke("", value);
                return Unit.INSTANCE;
            }
        }
    }
}
