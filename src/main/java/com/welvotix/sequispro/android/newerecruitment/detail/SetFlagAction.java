/*
 * Stores a fixed value in one shared state holder when invoked, so several no-argument callbacks
 * can switch the same flag. Kinds 0, 1 and 7, and any kind not listed, store TRUE. Kinds 2, 4, 5
 * and 6 store FALSE, and kind 3 stores null.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import W.b0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0 {
    public final int kind;
    public final b0_2 visibleState;

    /**
     * Several instances with different kinds may share one state object, and each invocation
     * overwrites it, so the last one invoked decides the value.
     */
    public SetFlagAction(b0_2 state, int i) {
        this.kind = i;
        this.visibleState = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.visibleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.visibleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                // Kind 3 stores null rather than FALSE, so code that reads this holder can see a
                // third value besides TRUE and FALSE.
                this.visibleState.setValue(null);
                return Unit.INSTANCE;
            case 4:
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.visibleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.visibleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
