/*
 * Turns the Init intent into a state stream that emits Loading first and then the form fields
 * built from the payer data. The age text, master data and relation parameters are zipped by
 * LocalDataCombiner, mapped to fields by SubmitFieldMapper and passed through the view model's
 * intentProcessor.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class InitIntentMapper (private val viewModel: EsubPayerSelfDataViewModelImpl) :
    Function<EsubPayerSelfDataIntent, Observable<List<EsubPayerSelfDataState>>> {
    override fun apply(
        initialIntent: EsubPayerSelfDataIntent
    ): Observable<List<EsubPayerSelfDataState>> {
        // Any intent other than Init fails this cast with a ClassCastException.
        val esub = (initialIntent as EsubPayerSelfDataIntent.Init).esub

        // Initial age: the payer's stored age, else the nearest age from the birthdate, else a fallback text
        val age = esub.payer?.age
        val ageResult = if (esub.payer != null && age != null) {
            Single.just(age.toInt().toString())
        } else if (esub.payer != null && esub.payer?.birthdate != null) {
            val planCode = esub.planCode.orEmpty()
            // This branch is reached only when birthdate was checked non-null in the condition
            // just above.
            viewModel.nearestAgeUsecase.getNearestAge(planCode, esub.payer?.birthdate!!)
                .subscribeOn(viewModel.scheduler)
                .map(StringifyAgeFunction)
                .onErrorReturnItem(viewModel.resourceUsecase.getString(R.string.age))
        } else {
            Single.just(viewModel.resourceUsecase.getString(R.string.age))
        }

        val combiner = Single.zip(
            ageResult,
            viewModel.masterDataUsecase.getMasterData(null),
            Single.just(viewModel.relationUsecase.getGeneralParams() as List<MasterParam>),
            LocalDataCombiner(viewModel)
        ).subscribeOn(viewModel.scheduler)
            .toObservable()
            .map(
                SubmitFieldMapper(viewModel, esub.payer, esub)
            ).compose(viewModel.intentProcessor)

        // concat subscribes to the combined stream only after Loading completes, so Loading always
        // comes first.
        return Observable.concat(
            Observable.just(listOf(EsubPayerSelfDataState.Loading)),
            combiner
        )
    }
}
