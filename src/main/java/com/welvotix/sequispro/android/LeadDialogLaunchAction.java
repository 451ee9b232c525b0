/*
 * Zero-argument action that, when invoked, builds either the assign or the reject dialog action
 * from the stored state and callback. It hands that action, with the stored scope, to
 * app.delay.E_2.w.
 */
package com.welvotix.sequispro.android;

public final class LeadDialogLaunchAction implements e9.a_2 {
    public final int caseId;
    public final u9.e_2 scope;
    public final e9.c_2 callback;
    public final W.b0_2 state;

    public LeadDialogLaunchAction(u9.e_2 scope, e9.c_2 callback, W.b0_2 state, int caseId) {
        this.caseId = caseId;
        this.scope = scope;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // caseId 0 selects the assign action, and every other value, such as 1 or -1, selects the
        // reject action. Both paths pass the same trailing arguments: null, null and 3.
        switch (caseId) {
            case 0:
                FindLeadDetailActivity$AssignDialog$2$2$1$3$1$1 assignAction = new FindLeadDetailActivity$AssignDialog$2$2$1$3$1$1(null, state, callback);
                app.delay.E_2.w(scope, null, null, assignAction, 3);
                return R8.q.a;
            default:
                FindLeadDetailActivity$RejectDialog$2$2$1$2$1$1 rejectAction = new FindLeadDetailActivity$RejectDialog$2$2$1$2$1$1(null, state, callback);
                app.delay.E_2.w(scope, null, null, rejectAction, 3);
                return R8.q.a;
        }
    }

}
