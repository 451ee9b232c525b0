/*
 * Zero-argument action that sets visibleState to TRUE when enabled is true and otherwise leaves it
 * untouched; it never sets false. All four mode branches run identical code, so mode does not
 * change the outcome.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

import R8.q;

import W.b0_2;

public final class SetStateTrueLambda implements e9.a_2 {
    public final b0_2 visibleState;
    public final boolean enabled;
    public final int mode;

    /**
     * enabled is fixed at construction, so an instance built with false stays a no-op for its
     * whole life.
     */
    public SetStateTrueLambda(boolean enabled, b0_2 visibleState, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                if (this.enabled) {
                    this.visibleState.setValue(Boolean.TRUE);
                }
                return q.a;
            case 1:
                if (this.enabled) {
                    this.visibleState.setValue(Boolean.TRUE);
                }
                return q.a;
            case 2:
                if (this.enabled) {
                    this.visibleState.setValue(Boolean.TRUE);
                }
                return q.a;
            default:
                if (this.enabled) {
                    this.visibleState.setValue(Boolean.TRUE);
                }
                return q.a;
        }
    }
}
