/*
 * Loads the form on Init by searching the master data for the saved country, province, city,
 * kecamatan and kelurahan names, passing empty strings for missing parts. The search runs on the
 * io scheduler, and AddressFieldMapper then builds the fields from the result. Loading comes
 * first, and a failed search yields ErrorRetry instead of an error.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress


import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class InitComposerMapper(private val viewModel: EsubPolicyHolderAddressViewModelImpl) :
    Function<EsubPolicyHolderAddressIntent, Observable<Any>> {

    override fun apply(t: EsubPolicyHolderAddressIntent): Observable<Any> {
        val esub = (t as EsubPolicyHolderAddressIntent.Init).esub
        val address = esub.policyHolder?.homeAddress

        val stateParam = viewModel.addressMasterDataUsecase
            .searchAddress(
                address?.country ?: "",
                address?.province ?: "",
                address?.city ?: "",
                address?.kecamatan ?: "",
                address?.kelurahan ?: ""
            )
            .subscribeOn(viewModel.scheduler)
            .toObservable()
            .map(AddressFieldMapper(viewModel, address))
            .onErrorReturn(ErrorRetryMapper)

        val loading = Observable.just<Any>(listOf(EsubPolicyHolderAddressState.Loading))

        return Observable.concat(loading, stateParam)
    }
}
