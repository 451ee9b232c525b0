/*
 * Wraps a zero-argument action so that it can be passed wherever a Function0 is expected. Calling
 * invoke runs the action synchronously, discards what it returns and gives back Unit.INSTANCE.
 * Nothing catches an exception thrown by the action, so it reaches the caller of invoke.
 */
package com.welvotix.sequispro.android.contest;

import kotlin.Unit;

import functions.Function0;

public final class ContestActionFunction implements Function0 {
    /**
     * Only chooses a branch of the switch in invoke. Any int is accepted, and values outside 0 to
     * 11 fall through to default.
     */
    public final int index;
    /**
     * The action is called on every invoke. A null action fails there, not when the object is
     * constructed.
     */
    public final Function0 action;

    /**
     * The action is taken first and the index second, the reverse of the order in which the fields
     * are declared.
     */
    public ContestActionFunction(Function0 action, int index) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every index runs the wrapped action the same way.
        switch (index) {
            // Example: index 7 and index 42 both call the action once and then return
            // Unit.INSTANCE; only the branch that is taken differs.
            case 7:
                Function0 function = this.action;
                function.invoke();
                return Unit.INSTANCE;
            case 6:
                function = this.action;
                function.invoke();
                return Unit.INSTANCE;
            case 10:
                function = this.action;
                function.invoke();
                return Unit.INSTANCE;
            case 2:
                function = this.action;
                function.invoke();
                return Unit.INSTANCE;
            case 9:
                function = this.action;
                function.invoke();
                return Unit.INSTANCE;
            case 0:
                function = this.action;
                function.invoke();
                return Unit.INSTANCE;
            case 1:
                function = this.action;
                function.invoke();
                return Unit.INSTANCE;
            case 3:
                function = this.action;
                function.invoke();
                return Unit.INSTANCE;
            case 4:
                function = this.action;
                function.invoke();
                return Unit.INSTANCE;
            case 5:
                function = this.action;
                function.invoke();
                return Unit.INSTANCE;
            case 8:
                function = this.action;
                function.invoke();
                return Unit.INSTANCE;
            case 11:
                function = this.action;
                function.invoke();
                return Unit.INSTANCE;
            default:
                function = this.action;
                function.invoke();
                return Unit.INSTANCE;
        }
    }
}
