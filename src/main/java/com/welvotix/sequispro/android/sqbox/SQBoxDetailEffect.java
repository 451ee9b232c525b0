/*
 * Reacts to a SQBoxDetailState. It hands any pending share file to onFile. When m9.j.v0 returns
 * false for the state's error-share-file value, it also builds an action from launcher, state and
 * onDone and passes it to E_2.w with the captured scope.
 */
package com.welvotix.sequispro.android.sqbox;

import S.R1_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.delay.E_2;

public final class SQBoxDetailEffect implements Function0 {

    public final SQBoxDetailState state;
    public final u9.e_2 scope;
    public final Function2 onFile;
    public final R1_2 launcher;
    public final Function0 onDone;

    public SQBoxDetailEffect(SQBoxDetailState state, u9.e_2 scope, Function2 onFile, R1_2 launcher, Function0 onDone) {
        this.state = state;
        this.scope = scope;
        this.onFile = onFile;
        this.launcher = launcher;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        SQBoxDetailState detailState = this.state;
        Pair shareFile = detailState.getShareFile();

        // The two checks are independent, so a single call can both deliver a file and start the
        // error action.
        if (shareFile != null) {
            // The pair's first and second values become onFile's two arguments, in that order.
            this.onFile.invoke(shareFile.getFirst(), shareFile.getSecond());
        }

        if (!m9.j.v0(detailState.getErrorShareFile())) {
            SQBoxDetailViewKt$SQBoxDetailView$3$1$1$2 action = new SQBoxDetailViewKt$SQBoxDetailView$3$1$1$2(this.launcher, this.state, this.onDone, null);
            E_2.w(this.scope, null, null, action, 3);
        }

        return Unit.INSTANCE;
    }
}
