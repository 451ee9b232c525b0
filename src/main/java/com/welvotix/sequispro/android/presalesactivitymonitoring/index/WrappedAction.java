/*
 * Turns a Function0 into one that always returns Unit, running the wrapped action once per invoke
 * and discarding its result.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WrappedAction implements Function0 {
    public final Function0 action;

    public WrappedAction(Function0 action) {
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
