/*
 * Runs one of two actions chosen by kind: 0 returns a new ListSQBoxPaging$listPager$1$1 built from
 * the target, and any other value invokes the target as a Function0 and returns Unit.
 */
package com.welvotix.sequispro.android.sqbox;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SQBoxPagingAction implements Function0 {

    public final Object target;
    public final int kind;

    public SQBoxPagingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                return new ListSQBoxPaging$listPager$1$1((ListSQBoxPaging)target);
            }
        }
        ((Function0)target).invoke();
        return Unit.INSTANCE;
    }
}
