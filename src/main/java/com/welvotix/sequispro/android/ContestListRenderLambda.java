/*
 * Provides a no-argument callback that, on each call, builds a new block from the stored state and
 * page and hands it to app.delay.E_2.w along with the stored scope. It then returns Unit.
 */
package com.welvotix.sequispro.android;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContestListRenderLambda implements Function0 {
    public final u9.e_2 scope;
    public final G.d_2 state;
    public final int page;

    public ContestListRenderLambda(int page, G.d_2 state, u9.e_2 scope) {
        this.scope = scope;
        this.state = state;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        // The trailing null is the block's last constructor argument; state and page come from the
        // values captured at construction.
        ContestListIndexActivity$Render$1$3$1$1$1$1 block = new ContestListIndexActivity$Render$1$3$1$1$1$1(state, page, null);
        // starts the block in the scope, leaving the two optional arguments at their defaults
        app.delay.E_2.w(scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
