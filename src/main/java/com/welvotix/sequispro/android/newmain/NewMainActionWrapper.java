/*
 * Wraps another a_2: invoke runs $action, drops its result and then returns q.a.
 */
package com.welvotix.sequispro.android.newmain;

import R8.q;

import e9.a_2;

public final class NewMainActionWrapper implements a_2 {
    public final a_2 $action;

    public NewMainActionWrapper(a_2 action) {
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        this.$action.invoke();
        return q.a;
    }
}
