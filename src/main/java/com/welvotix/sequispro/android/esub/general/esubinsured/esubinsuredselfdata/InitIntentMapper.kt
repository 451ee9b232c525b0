/*
 * Handles the Init intent by resolving the insured's age and loading master data, relation params
 * and the SI plan, then zipping them into one result. InitDataCombiner turns the zipped values
 * into LocalData on the view model's scheduler. InitStateMapper then turns that into form states,
 * which pass through the view model's error composer. A Loading state is always emitted before
 * that stream.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.single.SingleError

internal class InitIntentMapper(private val viewModel: EsubInsuredSelfDataViewModelImpl) :
    Function<EsubInsuredSelfDataIntent, Observable<List<EsubInsuredSelfDataState>>> {
    override fun apply(intent: EsubInsuredSelfDataIntent): Observable<List<EsubInsuredSelfDataState>> {
        // Only Init is expected here; any other intent subtype fails this cast with
        // ClassCastException.
        val esub = (intent as EsubInsuredSelfDataIntent.Init).esub
        val esubInsured = esub.insured
        // The age comes from the stored age first, then from the birthdate through the nearest-age
        // lookup, and otherwise is -1, which InitStateMapper treats as unknown.
        val nearestAgeSingle =
            if (esubInsured?.age != null) {
                Single.just(esubInsured.age!!.toInt())
            } else {
                if (esubInsured?.birthdate != null) {
                    // A failed lookup gives -1 instead of an error, so a problem with the age
                    // never fails the zip.
                    viewModel.nearestAgeUsecase
                        .getNearestAge(
                            esub.planCode ?: "",
                            esubInsured.birthdate!!
                        )
                        .subscribeOn(viewModel.scheduler)
                        .onErrorReturnItem(-1)
                } else {
                    Single.just(-1)
                }
            }
        // The relation params are read synchronously when apply runs, not on subscription. An
        // error from master data or the plan source fails the whole zip before any state is
        // mapped.
        return Single.zip(
            nearestAgeSingle,
            viewModel.masterDataUsecase.getMasterData(null),
            Single.just(viewModel.relationUsecase.getGeneralParams() as List<MasterParam>),
            esub.siPlanResponse?.let { Single.just(it) }
                ?: run {
                    val planCode = esub.planCode
                    val productType = esub.productType
                    val currency = esub.currency
                    // The plan is fetched only when the esub has no stored response and the plan
                    // code is non-empty and product type and currency are non-null; otherwise a
                    // failing Single ends the zip with an error.
                    if (planCode != null && planCode.isNotEmpty() && productType != null && currency != null) {
                        viewModel.siUsecase.getSIPlan(planCode, productType, currency)
                    } else {
                        SingleError<SIPlanResponse>(
                            Functions.justSupplier(Throwable("Invalid plan code or product type or currency"))
                        )
                    }
                },
            InitDataCombiner(viewModel)
        )
            .subscribeOn(viewModel.scheduler)
            .toObservable()
            .map(InitStateMapper(viewModel, esubInsured, esub))
            .compose(viewModel.errorComposer)
            .let { subscribeSingle ->
                Observable.concat(
                    Observable.just(
                        listOf<EsubInsuredSelfDataState>(EsubInsuredSelfDataState.Loading)
                    ),
                    subscribeSingle
                )
            }
    }
}
