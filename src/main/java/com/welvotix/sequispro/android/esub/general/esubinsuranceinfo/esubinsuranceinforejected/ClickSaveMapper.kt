/*
 * Writes the current rejected-insurance rows back into the submission and runs the save as a
 * stream. Rows become Esub.RejectedInsurance entries, errorUsecase clears this section's errors,
 * and the result waits on the completable from generalUsecase.cancelEsub before Saved is emitted.
 * A Loading state always comes first. The work is subscribed on the view model's io scheduler, and
 * a failure turns into an Error state through errorComposer.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.Saved
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ClickSaveMapper(private val viewModel: EsubInsuranceInfoRejectedViewModelImpl): Function<EsubInsuranceInfoRejectedIntent, Observable<List<EsubInsuranceInfoRejectedState>>> {
    override fun apply(it: EsubInsuranceInfoRejectedIntent): Observable<List<EsubInsuranceInfoRejectedState>> {
        val clickSave = it as EsubInsuranceInfoRejectedIntent.ClickSave
        with(viewModel) {
            fun mapEsub(): Esub {
                with(clickSave) {
                    // Replaces the whole listRejectedInsurance with the current rows and keeps the
                    // other insurance fields. A null insuranceInfo starts from a default
                    // InsuranceInfo. The view-param id and the two locale names are not stored.
                    return esub.copy(
                        insuranceInfo = (esub.insuranceInfo ?: Esub.InsuranceInfo()).copy(
                            listRejectedInsurance = list.map { viewParam ->
                                Esub.RejectedInsurance(
                                    viewParam.roleCode,
                                    viewParam.companyName,
                                    viewParam.date,
                                    viewParam.statusCode,
                                    viewParam.claim,
                                    viewParam.cause
                                )
                            }
                        )
                    )
                }
            }

            // The Esub returned after the error is removed is what gets passed to cancelEsub and
            // carried by Saved.
            return errorUsecase.removeError(
                mapEsub(),
                ErrorModule.INSURANCE_INFO,
                ErrorSection.REJECTED_INSURANCE
            ).let {
                val saveCompleteable = generalUsecase.cancelEsub(it)
                val state = Observable.just(listOf<EsubInsuranceInfoRejectedState>(Saved(it)))
                // andThen emits Saved only after the completable finishes. If it fails,
                // errorComposer replaces the failure with one Error list, so the stream completes
                // instead of erroring.
                saveCompleteable.andThen(state)
                    .subscribeOn(scheduler)
                    .compose(errorComposer)
                    .let {
                        // concat emits Loading at once and subscribes to the save only afterwards,
                        // so Loading always comes before Saved or Error.
                        Observable.concat(
                            Observable.just(listOf<EsubInsuranceInfoRejectedState>(EsubInsuranceInfoRejectedState.Loading)),
                            it
                        )
                    }
            }
        }
    }
}
