package com.welvotix.sequispro.android.eflk.myteameflk;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

import e9.c_2;

public final class MyTeamEFLKLoadFunction implements c_2 {
    public final MyTeamEFLKPresenterImpl presenter;
    public final String teamCode;
    public final long teamId;

    /**
     * Code and id are fixed here and reused for every page index passed to invoke.
     */
    public MyTeamEFLKLoadFunction(MyTeamEFLKPresenterImpl presenter, String teamCode, long teamId) {
        this.presenter = presenter;
        this.teamCode = teamCode;
        this.teamId = teamId;
    }

    // Loads the team page with the given index and falls back to an error value on failure
    @Override
    public final Object invoke(Object o) {
        // The argument must be an Integer; null fails on unboxing and other types fail the cast.
        int pageIndex = (Integer) o;
        // Team page and agent are loaded together. Any error becomes a value from
        // ThrowableToErrorMapper, so the stream emits instead of failing. The null fallback is
        // unused when a mapper is given.
        return new SingleOnErrorReturn<>(Single.l(this.presenter.eflkUsecase.getMyTeam(this.teamCode, this.teamId, pageIndex), this.presenter.agentUsecase.getAgent(false), MyTeamEFLKPresenterImpl$init$1$1.INSTANCE).g(this.presenter.networkScheduler).d(this.presenter.mainScheduler).c(new MyTeamEFLKPresenterImpl$init$1$2<>(this.presenter)), new ThrowableToErrorMapper(), null);
    }
}
