package com.welvotix.sequispro.android.eflk.myteameflk;

import androidx.paging.PagingSource;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function1;

public final class MyTeamEFLKLoadFunction implements Function1<Integer, Single<PagingSource.LoadResult<Integer, Object>>> {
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
    public final Single<PagingSource.LoadResult<Integer, Object>> invoke(Integer pageIndex) {
        // Team page and agent are loaded together. Any error becomes the page's load error, so the
        // stream emits instead of failing.
        return Single.zip(this.presenter.getEflkUsecase().getMyTeam(this.teamCode, this.teamId, pageIndex), this.presenter.getAgentUsecase().loadAgents(false), MyTeamEFLKPresenterImpl.TeamAgentCombiner.INSTANCE)
                .subscribeOn(this.presenter.getNetworkScheduler()).observeOn(this.presenter.getMainScheduler())
                .map(new MyTeamEFLKPresenterImpl.TeamPageMapper(this.presenter)).onErrorReturn(PagingSource.LoadResult.Error::new);
    }
}
