/*
 * Renders each waiting-period state on the fragment: it logs the state's class name, sets the
 * loading indicator, and then acts on the kind of state.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod

import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel
import timber.log.Timber

import io.reactivex.rxjava3.functions.Consumer

internal class RenderConsumer(
    private val fragment: EsubMedicalWaitingPeriodFragment
) : Consumer<EsubMedicalWaitingPeriodState> {

    override fun accept(t: EsubMedicalWaitingPeriodState) {

        t.let { state ->

            Timber.d("render ${state::class.java.simpleName}")

            // Runs for every state, so any state other than Loading hides the loader.
            fragment.showLoading(state is EsubMedicalWaitingPeriodState.Loading)

            when (state) {

                is EsubMedicalWaitingPeriodState.Error -> {

                    fragment.showDefaultSnackBar(state.error)
                }

                is EsubMedicalWaitingPeriodState.Verified -> {

                    // Hands the verified Esub to the activity-scoped view model as WAITING_PERIOD
                    // continue data.
                    fragment.viewModelDelegate.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(EsubMedicalFormType.WAITING_PERIOD, state.esub)
                }

                is EsubMedicalWaitingPeriodState.SubmitField -> {
                    fragment.apply {
                        fieldViewParams = state.listFieldViewParam
                        // Keeps the full list for later field-change intents but shows only
                        // enabled fields; for example, five fields with two disabled display three
                        // rows.
                        fieldAdapter.submitList(fieldViewParams.filter { it.isEnabled })
                    }
                }

                else -> {}
            }
        }
    }
}
