/*
 * Starts the coroutine of one of four FindLeadDetailActivity dialogs (pick agent, assign, expired,
 * reject) in the captured scope, but only when dialogState.d() returns true at call time. The same
 * state object is handed to the coroutine it starts, and every branch returns R8.q.a.
 */
package com.welvotix.sequispro.android;

public final class DialogLaunchAction implements e9.a_2 {
    public final int variant;

    public final P.e0_2 state;

    public final u9.e_2 scope;

    public DialogLaunchAction(P.e0_2 dialogState, u9.e_2 coroutineScope, int variant) {
        this.variant = variant;
        this.state = dialogState;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        R8.q unit = R8.q.a;
        u9.e_2 coroutineScope = this.scope;
        P.e0_2 dialogState = this.state;
        switch (this.variant) {
            case 0:
                int pickAgentFlags = FindLeadDetailActivity.DEFAULT_FLAGS;
                // When d() is false nothing is launched and R8.q.a is still returned.
                if (dialogState.d()) {
                    app.delay.E_2.w(coroutineScope, null, null, new FindLeadDetailActivity$PickAgentDialog$1$1$1(dialogState, null), 3);
                }
                return unit;
            case 1:
                int assignFlags = FindLeadDetailActivity.DEFAULT_FLAGS;
                if (dialogState.d()) {
                    app.delay.E_2.w(coroutineScope, null, null, new FindLeadDetailActivity$AssignDialog$1$1$1(dialogState, null), 3);
                }
                return unit;
            case 2:
                int expiredFlags = FindLeadDetailActivity.DEFAULT_FLAGS;
                if (dialogState.d()) {
                    app.delay.E_2.w(coroutineScope, null, null, new FindLeadDetailActivity$ExpiredDialog$1$1$1(dialogState, null), 3);
                }
                return unit;
            // Variant 3 and any unlisted value launch the reject dialog's coroutine.
            default:
                int rejectFlags = FindLeadDetailActivity.DEFAULT_FLAGS;
                if (dialogState.d()) {
                    app.delay.E_2.w(coroutineScope, null, null, new FindLeadDetailActivity$RejectDialog$1$1$1(dialogState, null), 3);
                }
                return unit;
        }
    }
}
