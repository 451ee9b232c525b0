/*
 * Holds the state that the address screen's composer functions share: the injected use cases, the
 * selected master value for each address level, the field ids and the intent stream. Intents
 * pushed by sendIntent reach listeners through intentComposer. A PublishRelay does not replay, so
 * intents sent before listen is subscribed are lost.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubInsuredAddressViewModelImpl(
        val formVerifierUsecase: FormVerifierUsecase,
        val resourceUsecase: ResourceUsecase,
        val esubGeneralUsecase: EsubGeneralUsecase,
        val esubErrorUsecase: EsubErrorUsecase,
        val addressMasterDataUsecase: AddressMasterDataUsecase
) : EsubInsuredAddressViewModel {

    /**
     * Written by AddressFieldDataMapper on load and by OnFieldContentChangeComposerFunction on
     * each selection; the change handler compares each new selection against these values.
     */
    var provinceMasterParam: MasterParam? = null
    var cityMasterParam: MasterParam? = null
    var kecamatanMasterParam: MasterParam? = null
    var kelurahanMasterParam: MasterParam? = null
    var countryMasterParam: MasterParam? = null

    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * These ids must stay distinct, because fields are found by id through FieldUtil.findFieldById
     * in both the change and save paths.
     */
    val addressFieldId = 1
    val rtRwFieldId = 2
    val cityFieldId = 3
    val postalCodeFieldId = 4
    val countryFieldId = 5
    val provinceFieldId = 6
    val kecamatanFieldId = 7
    val kelurahanFieldId = 8

    private val intentRelay = PublishRelay.create<Any>()

    val intentComposer = EsubInsuredAddressIntentTransformer(this, 3)
    val initComposer = EsubInsuredAddressIntentTransformer(this, 0)
    val onFieldContentChangeComposer = EsubInsuredAddressIntentTransformer(this, 1)
    val clickSaveComposer = EsubInsuredAddressIntentTransformer(this, 2)

    val resultTransformer = EsubInsuredAddressErrorTransformer()

    override fun sendIntent(intent: EsubInsuredAddressIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<Any> {
        return intentRelay.compose(intentComposer)
    }
}
