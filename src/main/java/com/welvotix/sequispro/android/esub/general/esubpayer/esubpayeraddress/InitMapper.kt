/*
 * Starts the form by emitting Loading. It then looks up the address's master data on the io
 * scheduler and maps the result into the field list, or into ErrorRetry on failure.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class InitMapper(private val viewModel: EsubPayerAddressViewModelImpl) :
    Function<EsubPayerAddressIntent, Observable<List<EsubPayerAddressState>>> {
    override fun apply(intent: EsubPayerAddressIntent): Observable<List<EsubPayerAddressState>> {
        val initIntent = intent as EsubPayerAddressIntent.Init

        // get address data from esub based on self or not self payer
        val esub = initIntent.esub
        val isSelf = esub.payer?.relationToPh == "rel_self"
        // A self payer shows the policy holder's address, which AddressFieldDataMapper then builds
        // with every field disabled.
        val address = if (isSelf) esub.policyHolder?.homeAddress else esub.payer?.homeAddress

        val loadingState = Observable.just(listOf<EsubPayerAddressState>(EsubPayerAddressState.Loading))
        // Missing address parts are sent as empty strings. Errors here become ErrorRetry instead
        // of going through errorComposer.
        val loadMasterState =
            viewModel.addressMasterDataUsecase.searchAddress(
                address?.country ?: "",
                address?.province ?: "",
                address?.city ?: "",
                address?.kecamatan ?: "",
                address?.kelurahan ?: ""
            ).subscribeOn(viewModel.networkScheduler).toObservable()
                .map(AddressFieldDataMapper(viewModel, address, isSelf))
                .onErrorReturn(AddressErrorRetryMapper)

        return Observable.concat(loadingState, loadMasterState)
    }
}
