/*
 * Turns a back-click intent into a GoBack state with result code 0. The state carries the latest
 * form data, with its insured part rebuilt from the current fields. Any field that still shows an
 * error is left null.
 */
package com.welvotix.sequispro.android.si.siinsured

import io.reactivex.rxjava3.functions.Function

internal class ClickBackFunction(
    private val viewModel: SIInsuredViewModelImpl
) : Function<SIInsuredIntent, SIInsuredState> {
    override fun apply(intent: SIInsuredIntent): SIInsuredState {
        // Throws ClassCastException for any other intent type, so only the ClickBack branch may
        // call this.
        intent as SIInsuredIntent.ClickBack
        val listFieldViewParam = intent.lastListFieldViewParam
        val insuredInput = viewModel.buildInsured(listFieldViewParam)
        return (
            SIInsuredState.GoBack(
                siFormData = intent.latestSIFormData.copy(siInsured = insuredInput),
                result = 0
            )
        )
    }
}
