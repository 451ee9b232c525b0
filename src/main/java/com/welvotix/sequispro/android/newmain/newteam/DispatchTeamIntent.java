/*
 * Binds a NewTeamViewModel to an int selector, so each invoke dispatches one team intent singleton
 * and returns Unit.
 */
package com.welvotix.sequispro.android.newmain.newteam;

import base.Unit;

import functions.Function0;

public final class DispatchTeamIntent implements Function0 {
    public final int kind;
    public final NewTeamViewModel viewModel;

    public DispatchTeamIntent(NewTeamViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // kind 0 dispatches OnClickErecruitmentSeeAll. Any other value dispatches
        // RefreshErecruitmentList, so a caller passing 1 gets the refresh.
        switch (this.kind) {
            case 0:
                NewTeamIntent.OnClickErecruitmentSeeAll onClickErecruitmentSeeAll = NewTeamIntent.OnClickErecruitmentSeeAll.instance;
                this.viewModel.dispatchIntent(onClickErecruitmentSeeAll);
                return Unit.INSTANCE;
            default:
                NewTeamIntent.RefreshErecruitmentList refreshErecruitmentList = NewTeamIntent.RefreshErecruitmentList.instance;
                this.viewModel.dispatchIntent(refreshErecruitmentList);
                return Unit.INSTANCE;
        }
    }
}
