/*
 * Loads what the work form needs when an Init intent arrives. The master data and the address
 * selections resolved from the saved work address are fetched together, merged into LocalData and
 * turned into form fields. The stream starts with Loading and ends with the form or, on any
 * failure, ErrorRetry.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class InitComposerFunction(
    private val viewModel: EsubPolicyHolderWorkViewModelImpl,
) : Function<EsubPolicyHolderWorkIntent, Observable<List<EsubPolicyHolderWorkState>>> {

    override fun apply(t: EsubPolicyHolderWorkIntent): Observable<List<EsubPolicyHolderWorkState>> {
        val init = t as EsubPolicyHolderWorkIntent.Init
        val esub = init.esub
        val policyHolder = esub.policyHolder
        val address = esub.policyHolder?.workAddress

        val getMasterData = viewModel.masterDataUsecase.getMasterData(null)
        // Missing address parts are passed as empty strings, so searchAddress always receives five
        // non-null names.
        val getSelectedMasterParam = viewModel.addressMasterDataUsecase.searchAddress(
            address?.country ?: "",
            address?.province ?: "",
            address?.city ?: "",
            address?.kecamatan ?: "",
            address?.kelurahan ?: ""
        )

        // zip waits for both sources, and either one failing fails the load. onErrorReturn sits
        // after the form mapping, so a failure while building the fields also becomes ErrorRetry.
        return Single.zip(getMasterData, getSelectedMasterParam, InitComposerZipFunction)
            .map(InitComposerMapFunction(viewModel))
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(
                InitComposerFormFunction(viewModel, policyHolder, address)
            )
            .onErrorReturn(InitComposerErrorFunction)
            .run {
                Observable.concat(
                    Observable.just(
                        listOf(
                            EsubPolicyHolderWorkState.Loading
                        )
                    ),
                    this
                )
            }
    }
}
