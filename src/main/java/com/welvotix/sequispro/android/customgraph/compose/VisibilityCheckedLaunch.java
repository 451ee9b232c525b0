/*
 * Acts as a no-argument callback that, only when state.d() returns true, hands the scope and a new
 * SeeRegionBranchDialog block holding the same state to E_2.w; a fresh block is built on each such
 * call, and the callback always returns Unit.
 */
package com.welvotix.sequispro.android.customgraph.compose;

import P.e0_2;

import R8.Unit;

import app.delay.E_2;

import u9.CoroutineScope;

public final class VisibilityCheckedLaunch implements e9.Function0 {
    public final e0_2 state;
    public final CoroutineScope scope;

    public VisibilityCheckedLaunch(e0_2 state, CoroutineScope scope) {
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        e0_2 state = this.state;
        // Only starts the dialog coroutine when the state reports true.
        if (state.d()) {
            E_2.w(this.scope, null, null, new SeeRegionBranchDialogKt$SeeRegionBranchDialog$1$1$1(state, null), 3);
        }
        return Unit.INSTANCE;
    }
}
