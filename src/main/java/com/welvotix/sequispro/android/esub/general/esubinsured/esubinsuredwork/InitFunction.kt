/*
 * Handles the Init intent. It emits Loading, then loads the master data and the saved work address
 * lookup together on the io scheduler. LocalDataFunction bundles the two results, and
 * FieldListBuilder turns the bundle into the initial field list. Any failure along that chain
 * becomes one ErrorRetry state instead of an error.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.entity.Esub
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class InitFunction(private val viewModel: EsubInsuredWorkViewModelImpl) :
    Function<EsubInsuredWorkIntent, Observable<List<EsubInsuredWorkState>>> {
    override fun apply(t: EsubInsuredWorkIntent): Observable<List<EsubInsuredWorkState>> {
        // Safe because initComposer passes only Init intents.
        val event = t as EsubInsuredWorkIntent.Init
        val esub = event.esub
        val insured: Esub.Insured? = esub.insured
        val holder: Esub.PolicyHolder? = esub.policyHolder
        // The relation decides whose work address seeds the lookup: the policy holder's for
        // rel_self, the insured's otherwise.
        val isSelfRelation: Boolean = esub.insured?.relationToPh == "rel_self"

        val workAddress = if (isSelfRelation) {
            holder?.workAddress
        } else {
            insured?.workAddress
        }

        // zip waits for both Singles and fails if either fails; missing address parts are passed
        // as empty strings.
        val source = Single.zip(
            viewModel.masterDataUsecase.getMasterData(null),
            viewModel.addressMasterDataUsecase.searchAddress(
                workAddress?.country ?: "",
                workAddress?.province ?: "",
                workAddress?.city ?: "",
                workAddress?.kecamatan ?: "",
                workAddress?.kelurahan ?: "",
            ),
            AddressZipFunction
        ).map(
            LocalDataFunction(viewModel = viewModel)
        ).subscribeOn(
            viewModel.networkScheduler
        ).toObservable().map(
            FieldListBuilder(
                viewModel = viewModel,
                isSelfRelation = isSelfRelation,
                policyHolder = holder,
                insured = insured,
                workAddress = workAddress,
            )
        ).onErrorReturn(
            RetryErrorFunction
        )

        // concat subscribes to the load only after Loading has been emitted, so Loading always
        // comes first.
        return Observable.concat(
            Observable.just(listOf<EsubInsuredWorkState>(EsubInsuredWorkState.Loading)),
            source
        )
    }
}
