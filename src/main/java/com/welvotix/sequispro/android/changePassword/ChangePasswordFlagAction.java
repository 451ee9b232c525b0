/*
 * No-argument action that forwards one fixed value to a one-argument callback and returns Unit.
 * One class can therefore serve several call sites that differ only in their type code.
 */
package com.welvotix.sequispro.android.changePassword;

import functions.Function0;
import functions.Function1;

import lang.Unit;

/**
 * Invokes the callback with a fixed value chosen by {@code type}: 0 for types 0 to 6,
 * {@code true} for type 7 and {@code false} otherwise.
 */
public final class ChangePasswordFlagAction implements Function0 {
    public final int type;
    /**
     * Called exactly once per invoke, and its return value is discarded.
     */
    public final Function1 callback;

    public ChangePasswordFlagAction(int type, Function1 function1) {
        this.type = type;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // The value sent depends only on the type given at construction. Type 3 sends the boxed
        // Integer 0, type 7 sends TRUE, and -1 or 8 fall to default and send FALSE.
        switch (this.type) {
            case 0:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
