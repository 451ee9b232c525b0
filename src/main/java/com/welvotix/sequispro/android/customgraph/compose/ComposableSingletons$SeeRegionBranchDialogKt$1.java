/*
 * Singleton composable lambda with no content of its own; invoke only checks the change flags and
 * returns R8.q.a.
 */
package com.welvotix.sequispro.android.customgraph.compose;

import W.q;

final class ComposableSingletons$SeeRegionBranchDialogKt$1 implements e9.e_2 {
    public static final ComposableSingletons$SeeRegionBranchDialogKt$1 INSTANCE = new ComposableSingletons$SeeRegionBranchDialogKt$1();

    @Override
    public final Object invoke(Object composer, Object composerInt) {
        q $composable$composer = (q) composer;
        // Nothing to draw; skip when the composer allows it.
        if ((((Number) composerInt).intValue() & 3) == 2 && $composable$composer.M()) {
            $composable$composer.b0();
        }
        return R8.q.a;
    }

    public ComposableSingletons$SeeRegionBranchDialogKt$1() {
    }
}
