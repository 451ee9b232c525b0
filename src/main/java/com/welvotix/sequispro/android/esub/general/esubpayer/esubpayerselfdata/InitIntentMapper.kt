package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import state.StateWrapper

class InitIntentMapper (private val viewModel: EsubPayerSelfDataViewModelImpl) :
    Function<EsubPayerSelfDataIntent, Observable<Any>> {
    override fun apply(
        initialIntent: EsubPayerSelfDataIntent
    ): Observable<Any> {
        // The cast accepts only Init; any other intent type throws ClassCastException here.
        val esub = (initialIntent as EsubPayerSelfDataIntent.Init).esub

        // Initial age: the payer's stored age, else the nearest age from the birthdate, else a fallback text
        val age = esub.payer?.age
        // Age source order: stored age, then nearest age from the birthdate, then the age label
        // text. Failures of the lookup fall back to that label, so ageResult never errors into the
        // zip.
        val ageResult = if (esub.payer != null && age != null) {
            Single.just(age.toInt().toString())
        } else if (esub.payer != null && esub.payer?.birthdate != null) {
            val planCode = esub.planCode.orEmpty()
            // The birthdate was checked non-null in the condition above.
            viewModel.nearestAgeUsecase.getNearestAge(planCode, esub.payer?.birthdate!!)
                .g(viewModel.scheduler)
                .map(StringifyAgeFunction)
                .onErrorReturnItem(viewModel.resourceUsecase.getString(R.string.age))
        } else {
            Single.just(viewModel.resourceUsecase.getString(R.string.age))
        }

        // The age, master data and relations are combined into LocalData, then mapped to the form
        // state.
        val combiner = Single.zip(
            ageResult,
            viewModel.masterDataUsecase.getMasterData(null),
            Single.just(viewModel.relationUsecase.getRelations()),
            LocalDataCombiner(viewModel)
        ).g(viewModel.scheduler)
            .toObservable()
            .j(
                SubmitFieldMapper(viewModel, esub.payer, esub)
            ).b(viewModel.intentProcessor)

        return Observable.c(
            Observable.just(StateWrapper.wrap(EsubPayerSelfDataState.Loading.instance)),
            combiner
        )
    }
}
