/*
 * Loads the address section. It emits Loading, then looks up master data for the saved country,
 * province, city, kecamatan and kelurahan on the io scheduler, and maps the result into the form
 * fields. Missing address parts are sent as empty strings. When relationToPh is "rel_self", family
 * is true, so the address comes from the policy holder and the mapper disables all fields. A
 * failed lookup yields ErrorRetry instead.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.welvotix.sequispro.android.core.entity.Esub
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class InitComposerFunction(private val viewModel: EsubInsuredAddressViewModelImpl) :
        Function<EsubInsuredAddressIntent, Observable<Any>> {

    override fun apply(t: EsubInsuredAddressIntent): Observable<Any> {

        val esubParam: Esub = (t as EsubInsuredAddressIntent.Init).esub
        val family = esubParam.insured?.relationToPh == "rel_self"
        val esubAddress = if(family) { esubParam.policyHolder?.homeAddress } else { esubParam.insured?.homeAddress }
        return Observable.concat<Any>(
                Observable.just<Any>(listOf(EsubInsuredAddressState.Loading)),
                viewModel.addressMasterDataUsecase.searchAddress(
                        esubAddress?.country ?: "", esubAddress?.province ?: "", esubAddress?.city ?: "",
                        esubAddress?.kecamatan ?: "", esubAddress?.kelurahan ?: ""
                    )
                        .subscribeOn(viewModel.networkScheduler)
                        .toObservable()
                        .map(AddressFieldDataMapper(viewModel, esubAddress, family))
                        .onErrorReturn(InitErrorRetryFunction)
        )
    }
}
