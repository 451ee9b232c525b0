/*
 * Maps an actionId to one operation on a NewMonitorViewModel: restart the custom graph reload,
 * refresh, or rewrite the favorite graph state. invoke always returns Unit.a.
 */
package com.welvotix.sequispro.android.newmain.newmonitor;

import R8.Unit;

import androidx.lifecycle.c0_2;

import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState;

import app.delay.E_2;
import app.delay.Job;

import s9.n0_2;

import e9.Function0;

public final class NewMonitorActionHandler implements Function0 {
    public final int actionId;
    public final NewMonitorViewModel viewModel;

    public NewMonitorActionHandler(NewMonitorViewModel newMonitorViewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = newMonitorViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.a;
        switch (this.actionId) {
            case 0:
                NewMonitorViewModel newMonitorViewModel = this.viewModel;
                // Cancel a running reload before starting a new one
                Job job = newMonitorViewModel.reloadCustomGraphJob;
                if (job != null) {
                    job.b(null);
                }
                // The new job is stored in reloadCustomGraphJob so that the next action 0 finds it
                // in the check above; only the latest reload is kept in that field.
                newMonitorViewModel.reloadCustomGraphJob = E_2.w(c0_2.l(newMonitorViewModel), null, null, new NewMonitorViewModel$reloadCustomGraphData$1(newMonitorViewModel, null), 3);
                return unit;
            case 1:
                this.viewModel.refresh();
                return unit;
            default:
                NewMonitorViewModel newMonitorViewModel2 = this.viewModel;
                n0_2 stateFlow = newMonitorViewModel2.state;
                // Any favoriteGraph that is not a Success leaves the state unchanged.
                ViewModelNetworkState viewModelNetworkState = ((NewMonitorState) stateFlow.getValue()).favoriteGraph;
                if (viewModelNetworkState instanceof ViewModelNetworkState.Success) {
                    // The new value is copied from a second read of the state, with only
                    // favoriteGraph replaced by a Success wrapping a copy of the old
                    // FavoriteGraphState data.
                    stateFlow.n(null, NewMonitorState.copy$default((NewMonitorState) stateFlow.getValue(), null, new ViewModelNetworkState.Success<>(NewMonitorState.FavoriteGraphState.copy$default((NewMonitorState.FavoriteGraphState) ((ViewModelNetworkState.Success) viewModelNetworkState).data, null, null, null, null, 55)), null, 5));
                }
                return unit;
        }
    }
}
