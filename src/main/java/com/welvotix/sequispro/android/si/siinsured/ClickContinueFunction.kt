/*
 * Re-runs every field's verifier. If any field fails, it resubmits the fields with their new
 * errors and does not move on. When all fields pass, it either saves the form through SIUsecase
 * and emits Loading then GoBack, or emits GoToNextScreen with the rebuilt insured data.
 */
package com.welvotix.sequispro.android.si.siinsured

import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ClickContinueFunction(
    private val viewModel: SIInsuredViewModelImpl
) : Function<SIInsuredIntent, Observable<SIInsuredState>> {
    override fun apply(intent: SIInsuredIntent): Observable<SIInsuredState> {
        intent as SIInsuredIntent.ClickContinue
        val listFieldViewParam = intent.lastListFieldViewParam
        // Works on a copy, so a field whose error changed is replaced at its index without
        // touching the intent's list. Fields whose error is unchanged keep their instance.
        val lastFieldListFieldViewParam = ArrayList(listFieldViewParam)
        listFieldViewParam.forEachIndexed { index, fieldViewParam ->
            fieldViewParam.verify().let { error ->
                if (fieldViewParam.error != error) {
                    lastFieldListFieldViewParam[index] = FieldUtil.withError(
                        fieldViewParam,
                        error
                    )
                }
            }
        }

        // An empty field list also counts as not ready, so nothing is saved or advanced.
        return if (lastFieldListFieldViewParam.isEmpty() || lastFieldListFieldViewParam.any { fieldViewParam ->
                fieldViewParam.error.length > 0
            }) {
            Observable.just(SIInsuredState.SubmitField(lastFieldListFieldViewParam))
        } else {
            val stateData = intent.latestSIFormData
            // Saving happens only when the screen was opened from the SI index and the SI number
            // is non-empty. A null or empty number goes to the next screen instead.
            val isComingFromSaving = intent.isFromSIIndex && stateData.siNumber?.isNotEmpty() == true
            if (isComingFromSaving) {
                val siFormDataBuild =
                    stateData.copy(siInsured = viewModel.buildInsured(listFieldViewParam))
                // A save failure becomes an Error state through errorComposer and ends only this
                // inner stream. A success maps to GoBack with result -1.
                val createSI = viewModel.siUsecase.saveSI(
                    siFormDataBuild,
                    stateData.siNumber ?: ""
                ).subscribeOn(viewModel.networkScheduler)
                    .toObservable()
                    .map(SaveResponseFunction(formData = siFormDataBuild))
                    .compose(viewModel.errorComposer)
                // concat subscribes to the save only after Loading is emitted, so Loading always
                // comes first.
                Observable.concat(
                    Observable.just(
                        SIInsuredState.Loading
                    ),
                    createSI
                )
            } else {
                Observable.just(
                    (
                        SIInsuredState.GoToNextScreen(
                            stateData.copy(siInsured = viewModel.buildInsured(listFieldViewParam))
                        )
                    )
                )
            }
        }

    }
}
