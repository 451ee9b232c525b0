/*
 * Wraps a NewSalesViewModel and an int selector into a no-argument callback. Each invoke
 * dispatches exactly one of three singleton refresh intents to the view model and returns Unit.
 */
package com.welvotix.sequispro.android.newmain.newsales;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DispatchSalesIntent implements Function0<Unit> {
    public final int kind;
    public final NewSalesViewModel viewModel;

    public DispatchSalesIntent(NewSalesViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        // kind 0 refreshes the SI list and 1 the Esub list. Any other value, such as 2 or -1,
        // falls to the default branch and refreshes the policy list.
        switch (this.kind) {
            case 0:
                NewSalesIntent.RefreshSIList refreshSIList = NewSalesIntent.RefreshSIList.INSTANCE;
                this.viewModel.dispatchIntent(refreshSIList);
                return Unit.INSTANCE;
            case 1:
                NewSalesIntent.RefreshEsubList refreshEsubList = NewSalesIntent.RefreshEsubList.INSTANCE;
                this.viewModel.dispatchIntent(refreshEsubList);
                return Unit.INSTANCE;
            default:
                NewSalesIntent.RefreshPolicyList refreshPolicyList = NewSalesIntent.RefreshPolicyList.INSTANCE;
                this.viewModel.dispatchIntent(refreshPolicyList);
                return Unit.INSTANCE;
        }
    }
}
