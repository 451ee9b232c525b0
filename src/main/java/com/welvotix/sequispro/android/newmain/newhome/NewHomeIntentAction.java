/*
 * Maps kind to one NewHomeIntent singleton and dispatches it to the captured view model: 0
 * RefreshAgent, 1 OnClickAgentActiveLead, 2 RefreshContest, 3 RefreshLeaderboard, 4
 * RefreshActiveLead, 5 RefreshProductionMonitoring.
 */
package com.welvotix.sequispro.android.newmain.newhome;

import R8.q;

import e9.a_2;

public final class NewHomeIntentAction implements a_2 {
    public final int kind;
    public final NewHomeViewModel $viewModel;

    public NewHomeIntentAction(NewHomeViewModel newHomeViewModel, int kind) {
        this.kind = kind;
        this.$viewModel = newHomeViewModel;
    }

    @Override
    public final Object invoke() {
        // Each branch dispatches exactly one intent and then returns q.a.
        switch (this.kind) {
            case 0:
                this.$viewModel.dispatch(NewHomeIntent.RefreshAgent.INSTANCE);
                return q.a;
            case 1:
                this.$viewModel.dispatch(NewHomeIntent.OnClickAgentActiveLead.INSTANCE);
                return q.a;
            case 2:
                this.$viewModel.dispatch(NewHomeIntent.RefreshContest.INSTANCE);
                return q.a;
            case 3:
                this.$viewModel.dispatch(NewHomeIntent.RefreshLeaderboard.INSTANCE);
                return q.a;
            case 4:
                this.$viewModel.dispatch(NewHomeIntent.RefreshActiveLead.INSTANCE);
                return q.a;
            case 5:
                this.$viewModel.dispatch(NewHomeIntent.RefreshProductionMonitoring.INSTANCE);
                return q.a;
            // Any kind other than 0 to 5, such as 6 or a negative value, dispatches
            // RefreshNotification.
            default:
                this.$viewModel.dispatch(NewHomeIntent.RefreshNotification.INSTANCE);
                return q.a;
        }
    }
}
