/*
 * Builds the first field list for an Esub. It resolves the age text and loads master data
 * together, combines them with LocalDataFunction, and turns the result into fields with
 * SubmitFieldsFunction. Loading is emitted first, then the field list, with errors passed through
 * the view model's error composer.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import com.welvotix.sequispro.android.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class InitFunction(
    val viewModel: EsubPolicyHolderSelfDataViewModelImpl
): Function<EsubPolicyHolderSelfDataIntent, Observable<List<EsubPolicyHolderSelfDataState>>> {
    override fun apply(intent: EsubPolicyHolderSelfDataIntent): Observable<List<EsubPolicyHolderSelfDataState>> {
        val esub = (intent as EsubPolicyHolderSelfDataIntent.Init).esub

        val policyHolder = esub.policyHolder

        // A stored age takes priority; otherwise a birthdate triggers the nearest-age lookup. With
        // no birthdate, no policy holder or a failed lookup, the common age label is used.
        val singleAge = if (policyHolder != null && policyHolder.age != null) {
            Single.just(policyHolder.age.toString())
        } else if (policyHolder != null) {
            val birthdate = policyHolder.birthdate
            if (birthdate == null) {
                Single.just(viewModel.resourceUsecase.getString(R.string.common_age))
            } else {
                viewModel.nearestAgeUsecase.getNearestAge(esub.planCode.orEmpty(), birthdate)
                    .subscribeOn(viewModel.networkScheduler)
                    .map(AgeToStringFunction)
                    .onErrorReturnItem(viewModel.resourceUsecase.getString(R.string.common_age))
            }
        } else {
            Single.just(viewModel.resourceUsecase.getString(R.string.common_age))
        }

        // zip waits for both the age and getMasterData(null), and fails if either one fails.
        val singleLocalData = Single.zip(
            singleAge, viewModel.masterDataUsecase.getMasterData(null),
            LocalDataFunction(viewModel)
        )

        val listStateObservable = singleLocalData
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(SubmitFieldsFunction(viewModel, policyHolder))
            .compose(viewModel.errorComposer)

        return Observable.concat(
            Observable.just(listOf<EsubPolicyHolderSelfDataState>(EsubPolicyHolderSelfDataState.Loading)),
            listStateObservable
        )
    }
}
