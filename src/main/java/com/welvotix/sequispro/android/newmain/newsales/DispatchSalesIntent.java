package com.welvotix.sequispro.android.newmain.newsales;

import base.Unit;

import functions.Function0;

/**
 * Sends one refresh intent to the sales view model: kind 0 refreshes the SI list, kind 1 the Esub
 * list, any other value the policy list.
 */
public final class DispatchSalesIntent implements Function0 {
    public final int kind;
    public final NewSalesViewModel viewModel;

    public DispatchSalesIntent(NewSalesViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NewSalesIntent.RefreshSIList refreshSIList = NewSalesIntent.RefreshSIList.instance;
                this.viewModel.dispatchIntent(refreshSIList);
                return Unit.INSTANCE;
            case 1:
                NewSalesIntent.RefreshEsubList refreshEsubList = NewSalesIntent.RefreshEsubList.instance;
                this.viewModel.dispatchIntent(refreshEsubList);
                return Unit.INSTANCE;
            // Unlisted kinds fall back to a policy list refresh rather than failing.
            default:
                NewSalesIntent.RefreshPolicyList refreshPolicyList = NewSalesIntent.RefreshPolicyList.instance;
                this.viewModel.dispatchIntent(refreshPolicyList);
                return Unit.INSTANCE;
        }
    }
}
