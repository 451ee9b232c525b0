/*
 * Singleton two-argument action that returns R8.q.a after at most one call to b0 on the composer.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

import W.q;

final class ComposableSingletons$ComposeFieldCustomGraphLinePeriodKt$1 implements e9.e_2 {
    public static final ComposableSingletons$ComposeFieldCustomGraphLinePeriodKt$1 INSTANCE = new ComposableSingletons$ComposeFieldCustomGraphLinePeriodKt$1();

    public ComposableSingletons$ComposeFieldCustomGraphLinePeriodKt$1() {
    }

    @Override
    public final Object invoke(Object composerObj, Object p1) {
        q $composer = (q) composerObj;
        // For example, 6 & 3 = 2 qualifies if M() returns true, while 7 & 3 = 3 never does.
        if ((((Number) p1).intValue() & 3) == 2 && $composer.M()) {
            $composer.b0();
        }
        return R8.q.a;
    }
}
