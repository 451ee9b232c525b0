/*
 * Holds the address form's shared state and turns intents into state lists. handleIntent pushes
 * each intent into a PublishRelay, and listen splits that one stream by intent type into the init,
 * field-change and save mappers and merges what they emit. The mappers read the field ids,
 * usecases and scheduler from here. They also read and write the five selected values, which link
 * the cascading choose-search fields.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubPolicyHolderAddressViewModelImpl : EsubPolicyHolderAddressViewModel {

    /**
     * All network and storage work in the mappers is subscribed on this io scheduler.
     */
    internal val scheduler: Scheduler = Schedulers.io()

    internal val formVerifierUsecase: FormVerifierUsecase
    internal val resourceUsecase: ResourceUsecase
    internal val generalUsecase: EsubGeneralUsecase
    internal val errorUsecase: EsubErrorUsecase
    internal val addressMasterDataUsecase: AddressMasterDataUsecase

    /**
     * Field ids must stay distinct: the mappers find fields by id, and OnFieldContentChangeMapper
     * compares them with each changed field's viewType.
     */
    internal val addressFieldId = 1
    internal val countryFieldId = 2
    internal val provinceFieldId = 3
    internal val cityFieldId = 4
    internal val kecamatanFieldId = 5
    internal val kelurahanFieldId = 6
    internal val rtRwFieldId = 7
    internal val postalCodeFieldId = 8

    /**
     * Set by AddressFieldMapper on init and by OnFieldContentChangeMapper on each change; a change
     * at one level resets every stored selection below it.
     */
    internal var selectedCountry: MasterParam? = null
    internal var selectedProvince: MasterParam? = null
    internal var selectedCity: MasterParam? = null
    internal var selectedKecamatan: MasterParam? = null
    internal var selectedKelurahan: MasterParam? = null

    constructor(
        formVerifierUsecase: FormVerifierUsecase,
        resourceUsecase: ResourceUsecase,
        generalUsecase: EsubGeneralUsecase,
        errorUsecase: EsubErrorUsecase,
        addressMasterDataUsecase: AddressMasterDataUsecase
    ) {
        this.formVerifierUsecase = formVerifierUsecase
        this.resourceUsecase = resourceUsecase
        this.generalUsecase = generalUsecase
        this.errorUsecase = errorUsecase
        this.addressMasterDataUsecase = addressMasterDataUsecase
    }

    /**
     * A PublishRelay keeps no history, so intents sent before listen is subscribed are lost; it
     * also never emits an error or completes.
     */
    private val intentRelay: PublishRelay<EsubPolicyHolderAddressIntent> = PublishRelay.create()

    private val initComposer = ObservableTransformer<EsubPolicyHolderAddressIntent, Any> { intents ->
        intents
            .ofType(EsubPolicyHolderAddressIntent.Init::class.java)
            .flatMap(InitComposerMapper(this))
    }

    // Turns a failed save into an error state.
    internal val errorComposer = ObservableTransformer<Any, Any> { upstream ->
        upstream.onErrorReturn(ErrorMessageMapper)
    }

    private val onFieldContentChangeComposer = ObservableTransformer<EsubPolicyHolderAddressIntent, Any> { intents ->
        intents
            .ofType(EsubPolicyHolderAddressIntent.OnFieldContentChange::class.java)
            .flatMap(OnFieldContentChangeMapper(this))
    }

    private val clickSaveComposer = ObservableTransformer<EsubPolicyHolderAddressIntent, Any> { intents ->
        intents
            .ofType(EsubPolicyHolderAddressIntent.ClickSave::class.java)
            .flatMap(ClickSaveMapper(this))
    }

    /**
     * publish lets the three composers share one relay subscription. flatMap keeps earlier inner
     * streams running, so a slow save and a later intent can interleave their states. Each call
     * builds a new pipeline.
     */
    override fun listen(): Observable<Any> {
        return intentRelay
            .publish { Observable.merge(
                it.compose(initComposer),
                it.compose(onFieldContentChangeComposer),
                it.compose(clickSaveComposer)
            ) }
    }

    override fun handleIntent(intent: EsubPolicyHolderAddressIntent) {
        intentRelay.accept(intent)
    }
}
