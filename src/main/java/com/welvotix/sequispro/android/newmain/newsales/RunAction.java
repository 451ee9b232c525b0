/*
 * Wraps another Function0 with an int kind. invoke runs the wrapped action once, drops whatever
 * that action returns, and returns Unit.
 */
package com.welvotix.sequispro.android.newmain.newsales;

import base.Unit;

import functions.Function0;

public final class RunAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public RunAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every kind, including values outside 0 to 2, takes the same path, so kind does not
        // change what invoke does.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
