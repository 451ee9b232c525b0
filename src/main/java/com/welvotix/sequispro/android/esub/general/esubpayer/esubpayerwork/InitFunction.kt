/*
 * Loads the data the payer work form needs and builds its fields. The master data and the address
 * lookup for the stored work address run together through Single.zip on the io scheduler. Their
 * results are paired by AddressDataZipper, split by LocalDataMapper and turned into fields by
 * SubmitFieldMapper.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class InitFunction(
    private val viewModel: EsubPayerWorkViewModelImpl
) : Function<EsubPayerWorkIntent, Observable<Any>> {

    override fun apply(v: EsubPayerWorkIntent): Observable<Any> {
        val esub = (v as EsubPayerWorkIntent.Init).esub
        val payer = esub.payer
        val policyHolder = esub.policyHolder
        val isRelationSelf = payer?.relationToPh == "rel_self"
        // For the self relation the address comes from the policy holder instead of the payer.
        val workAddress = if (isRelationSelf) {
            policyHolder?.workAddress
        } else {
            payer?.workAddress
        }

        val incomeIndustry =
            viewModel.masterDataUsecase.getMasterData(null)
        // Loading is emitted first. Missing address parts reach searchAddress as empty strings,
        // and onErrorReturn covers only the load, so any failure there becomes ErrorRetry after
        // Loading.
        return Observable.concat(
            Observable.just(
                listOf(EsubPayerWorkState.Loading)
            ),
            Single.zip(
                incomeIndustry,
                viewModel.addressMasterDataUsecase.searchAddress(
                    workAddress?.country ?: "",
                    workAddress?.province ?: "",
                    workAddress?.city ?: "",
                    workAddress?.kecamatan ?: "",
                    workAddress?.kelurahan ?: ""
                ),
                AddressDataZipper
            )
                .map(
                    LocalDataMapper(viewModel)
                )
                .subscribeOn(viewModel.networkScheduler)
                .toObservable()
                .map(
                    SubmitFieldMapper(
                        viewModel,
                        isRelationSelf,
                        policyHolder,
                        payer,
                        workAddress
                    )
                )
                .onErrorReturn(RetryErrorFunction)
        )
    }
}
