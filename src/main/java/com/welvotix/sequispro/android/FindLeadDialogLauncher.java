/*
 * Starts one of five FindLeadDetailActivity dialog handlers by passing the stored scope, two
 * nulls, a handler built from dialogData and callback, and the value 3 to E_2.w. Modes 0 to 3 pick
 * the assign, first expired, second expired and pick-agent handlers; any other mode picks the
 * reject handler. Each branch returns R8.q.a.
 */
package com.welvotix.sequispro.android;

import e9.a_2;
import app.delay.E_2;
import u9.e_2;

public final class FindLeadDialogLauncher implements a_2 {
    public final int mode;
    public final e_2 scope;
    public final P.e0_2 dialogData;
    public final a_2 callback;

    public FindLeadDialogLauncher(e_2 coroutineScope, P.e0_2 dialogData, a_2 callback, int mode) {
        this.mode = mode;
        this.scope = coroutineScope;
        this.dialogData = dialogData;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                E_2.w(this.scope, null, null, new FindLeadDetailActivity$AssignDialog$2$1$1$1(this.dialogData, this.callback, null), 3);
                return R8.q.a;
            case 1:
                E_2.w(this.scope, null, null, new FindLeadDetailActivity$ExpiredDialog$2$1$1$1(this.dialogData, this.callback, null), 3);
                return R8.q.a;
            case 2:
                E_2.w(this.scope, null, null, new FindLeadDetailActivity$ExpiredDialog$2$3$1$1(this.dialogData, this.callback, null), 3);
                return R8.q.a;
            case 3:
                E_2.w(this.scope, null, null, new FindLeadDetailActivity$PickAgentDialog$2$1$1$1(this.dialogData, this.callback, null), 3);
                return R8.q.a;
            // Unrecognised mode values, including negatives, fall through to the reject dialog
            // handler rather than doing nothing.
            default:
                E_2.w(this.scope, null, null, new FindLeadDetailActivity$RejectDialog$2$1$1$1(this.dialogData, this.callback, null), 3);
                return R8.q.a;
        }
    }
}
