/*
 * Lets a caller with no arguments pass a fixed index to a Function1: kind 0 sends -1 and any other
 * kind sends 0.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectIndexAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public SelectIndexAction(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.callback.invoke(-1);
                return Unit.INSTANCE;
            default:
                // Negative kinds and kinds above 1 also land here and send 0.
                this.callback.invoke(0);
                return Unit.INSTANCE;
        }
    }
}
