/*
 * Holds a stored scope and action and, when invoked with no arguments, passes the scope, two
 * nulls, a new FindLeadDetailActivity AssignSuccessDialog block wrapping the action, and the
 * number 3 to app.delay.E_2.w, then returns R8.q.a.
 */
package com.welvotix.sequispro.android;

public final class AssignSuccessLaunchLambda implements e9.a_2 {
    public final int switchIndex;
    public final u9.e_2 firstArg;
    public final e9.a_2 action;

    public AssignSuccessLaunchLambda(u9.e_2 coroutineScope, e9.a_2 action, int switchIndex) {
        this.switchIndex = switchIndex;
        this.firstArg = coroutineScope;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // switchIndex 0 selects the $2$1$1$1 block, and any other value, such as 1 or 7, selects
        // the $2$2$1$1 block; all other arguments are identical in both cases.
        switch (this.switchIndex) {
            case 0:
                app.delay.E_2.w(this.firstArg, null, null, new FindLeadDetailActivity$AssignSuccessDialog$2$1$1$1(this.action, null), 3);
                return R8.q.a;
            default:
                app.delay.E_2.w(this.firstArg, null, null, new FindLeadDetailActivity$AssignSuccessDialog$2$2$1$1(this.action, null), 3);
                return R8.q.a;
        }
    }
}
