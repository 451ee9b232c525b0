/*
 * Saves the list: each entry becomes an Esub.AppliedInsurance in a copy of the esub's insurance
 * info, the applied-insurance error is removed, and the result goes to generalUsecase.cancelEsub.
 * The stream emits a list with Loading first, then a list with Saved carrying the updated esub,
 * with failures passed through errorComposer.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedIntent.ClickSave
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.Loading
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.Saved
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class EsubInsuranceInfoAppliedClickSaveComposerFunction(val viewModel: EsubInsuranceInfoAppliedViewModelImpl) : Function<Any, Observable<Any>> {
    override fun apply(t: Any): Observable<Any> {
        val intent = t as ClickSave
        val esub = intent.esub
        val viewParams = intent.viewParams
        // A null insuranceInfo is replaced by a default InsuranceInfo so the copy below has
        // something to copy.
        val insuranceInfo = esub.insuranceInfo ?: Esub.InsuranceInfo()
        // The entry's local id and display strings are not stored, and the mapped list replaces
        // listAppliedInsurance whole.
        val mapNotNull = viewParams.map {
            Esub.AppliedInsurance(
                it.roleCode,
                it.companyName,
                it.policyNumber,
                it.insuranceType,
                it.sumAssured
            )
        }
        val updatedEsub = esub.let { original ->
            original.copy(
                insuranceInfo = insuranceInfo.copy(
                    listAppliedInsurance = mapNotNull
                )
            )
        }
        val updatedEsubWithoutError = viewModel.errorUsecase.removeError(
            updatedEsub,
            ErrorModule.INSURANCE_INFO,
            ErrorSection.APPLIED_INSURANCE
        )
        val updateEsubCompletable: Completable = viewModel.generalUsecase.cancelEsub(updatedEsubWithoutError)

        val success = Observable.just(
            listOf(Saved(updatedEsubWithoutError))
        )

        // andThen holds back Saved until the Completable completes, so a failure never emits
        // Saved. subscribeOn moves only this part onto the io scheduler, so Loading is still
        // emitted on the subscribing thread.
        val observable = updateEsubCompletable.andThen(success)
            .subscribeOn(viewModel.networkScheduler)
            .compose(viewModel.errorComposer)

        return Observable.concat<Any>(
            Observable.just(listOf(Loading)),
            observable
        )
    }
}
