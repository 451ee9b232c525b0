/*
 * Retries loading by dispatching an intent for the selected period to the activity's view model.
 * Both state and view model values are cast, to FourBoxPlusIndexState and
 * FourBoxPlusIndexViewModel, so either cast throws on another type.
 */
package com.welvotix.sequispro.android

class RetryClickAction(private val activity: com.welvotix.sequispro.android.FourBoxPlusIndexActivity) : Function0<kotlin.Unit> {

    override fun invoke() {
        val state = activity.state.value as com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexState
        // A null or empty region/branch list reloads by period alone. Otherwise the full and
        // selected lists are sent with the period.
        if (state.listAllRegionBranch.isNullOrEmpty()) {
            (activity.viewModel.value as com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexViewModel)
                .dispatch(com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexIntent.OnPeriodChange(
                    period = state.selectedPeriod
                ))
        } else {
            (activity.viewModel.value as com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexViewModel)
                .dispatch(com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexIntent.OnRegionBranchChange(
                    period = state.selectedPeriod,
                    listAllRegionBranch = state.listAllRegionBranch,
                    listSelectedRegionBranch = state.listSelectedRegionBranch
                ))
        }
    }
}
