/*
 * Zero-argument action that clears two shared state holders: selection becomes null and expanded
 * becomes false. All three mode branches run identical code, so mode has no effect on the result.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

import R8.q;

import W.b0_2;

public final class ResetStateLambda implements e9.a_2 {
    public final b0_2 selectionState;

    public final b0_2 expandedState;
    public final int mode;

    public ResetStateLambda(b0_2 selectionState, b0_2 expandedState, int mode) {
        this.mode = mode;
        this.selectionState = selectionState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Selection is cleared before expanded is set to false, and every call makes both
                // setValue calls whatever the holders currently contain.
                this.selectionState.setValue(null);
                this.expandedState.setValue(Boolean.FALSE);
                return q.a;
            case 1:
                this.selectionState.setValue(null);
                this.expandedState.setValue(Boolean.FALSE);
                return q.a;
            default:
                this.selectionState.setValue(null);
                this.expandedState.setValue(Boolean.FALSE);
                return q.a;
        }
    }
}
