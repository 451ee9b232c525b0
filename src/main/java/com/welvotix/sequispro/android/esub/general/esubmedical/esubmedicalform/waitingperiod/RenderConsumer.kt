package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod

import ca.d_2

import io.reactivex.rxjava3.functions.Consumer

/**
 * Applies each state of a batch in list order.
 */
internal class RenderConsumer(
    private val fragment: EsubMedicalWaitingPeriodFragment
) : Consumer<List<EsubMedicalWaitingPeriodState>> {

    override fun accept(t: List<EsubMedicalWaitingPeriodState>) {

        t.forEach { state ->

            d_2.a.b("render ${state::class.java.simpleName}")

            // Every state sets the loading indicator, so any state other than Loading hides it.
            fragment.showLoading(state is EsubMedicalWaitingPeriodState.Loading)

            when (state) {

                is EsubMedicalWaitingPeriodState.Error -> {

                    fragment.showDefaultSnackBar(state.error)
                }

                is EsubMedicalWaitingPeriodState.Verified -> {

                    fragment.viewModelDelegate.verifiedEsub.f(state.esub)
                }

                is EsubMedicalWaitingPeriodState.SubmitField -> {
                    fragment.apply {
                        // The full list, disabled fields included, is kept for later field-change
                        // intents.
                        fieldViewParams = state.listFieldViewParam
                        // Only enabled fields are shown.
                        fieldAdapter.submitList(fieldViewParams.filter { it.isEnabled })
                    }
                }

                else -> {}
            }
        }
    }
}
