/*
 * Wraps an a_2 so that invoking this object runs $action and returns q.a.
 */
package com.welvotix.sequispro.android.newmain.newhome;

import R8.q;

import e9.a_2;

public final class NewHomeActionWrapper implements a_2 {
    public final int kind;
    public final a_2 $action;

    public NewHomeActionWrapper(a_2 action, int kind) {
        this.kind = kind;
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        // All four branches, including the default for any other kind, do the same thing, so the
        // value of kind does not change behaviour.
        switch (this.kind) {
            case 0:
                this.$action.invoke();
                return q.a;
            case 1:
                this.$action.invoke();
                return q.a;
            case 2:
                this.$action.invoke();
                return q.a;
            default:
                this.$action.invoke();
                return q.a;
        }
    }
}
