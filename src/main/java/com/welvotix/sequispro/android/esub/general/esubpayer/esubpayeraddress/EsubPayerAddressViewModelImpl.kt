/*
 * Holds the address form's shared state and connects intents to states. dispatch pushes each
 * intent into a relay, and listen splits that stream by intent type into three mappers and merges
 * their state lists. The mappers read this object's use cases, field ids and scheduler. They also
 * read and write the five MasterParam fields that hold the current choice at each address level.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubPayerAddressViewModelImpl(
    internal val formVerifierUsecase: FormVerifierUsecase,
    internal val resourceUsecase: ResourceUsecase,
    internal val esubGeneralUsecase: EsubGeneralUsecase,
    internal val esubErrorUsecase: EsubErrorUsecase,
    internal val addressMasterDataUsecase: AddressMasterDataUsecase,
) : EsubPayerAddressViewModel {

    internal val networkScheduler: Scheduler = Schedulers.io()

    /**
     * Ids the mappers use to find fields and to branch on; they must stay distinct.
     */
    internal val addressFieldId = 1
    internal val rtRwFieldId = 2
    internal val cityFieldId = 3
    internal val postalCodeFieldId = 4
    internal val countryFieldId = 5
    internal val provinceFieldId = 6
    internal val kecamatanFieldId = 7
    internal val kelurahanFieldId = 8

    /**
     * Written by AddressFieldDataMapper and OnFieldContentChangeMapper, and read by the
     * list-loading lambdas at the moment a list is opened.
     */
    internal var countryMasterParam: MasterParam? = null
    internal var provinceMasterParam: MasterParam? = null
    internal var cityMasterParam: MasterParam? = null
    internal var kecamatanMasterParam: MasterParam? = null
    internal var kelurahanMasterParam: MasterParam? = null

    /**
     * PublishRelay delivers only to current subscribers, so intents dispatched before listen is
     * subscribed are dropped.
     */
    private val intentRelay = PublishRelay.create<EsubPayerAddressIntent>()

    // routes every intent type to its own composer
    private val intentComposer =
        ObservableTransformer<EsubPayerAddressIntent, List<EsubPayerAddressState>> { intents ->
            intents.publish { shared ->
                Observable.merge(
                    shared.filter { it is EsubPayerAddressIntent.Init }.compose(initComposer),
                    shared.filter { it is EsubPayerAddressIntent.OnFieldContentChange }
                        .compose(onFieldContentChangeComposer),
                    shared.filter { it is EsubPayerAddressIntent.ClickSave }.compose(clickSaveComposer)
                )
            }
        }

    /**
     * switchMap disposes the previous Init stream when a new Init arrives, so only the latest
     * lookup's states are emitted; the other two composers behave the same way.
     */
    private val initComposer =
        ObservableTransformer<EsubPayerAddressIntent, List<EsubPayerAddressState>> { upstream ->
            upstream.switchMap(InitMapper(this))
        }

    private val onFieldContentChangeComposer =
        ObservableTransformer<EsubPayerAddressIntent, List<EsubPayerAddressState>> { upstream ->
            upstream.switchMap(OnFieldContentChangeMapper(this))
        }

    private val clickSaveComposer =
        ObservableTransformer<EsubPayerAddressIntent, List<EsubPayerAddressState>> { upstream ->
            upstream.switchMap(ClickSaveMapper(this))
        }

    /**
     * onErrorReturn replaces a failure with one Error state and ends only that inner stream, so
     * the merged intent stream keeps running.
     */
    internal val errorComposer =
        ObservableTransformer<List<EsubPayerAddressState>, List<EsubPayerAddressState>> { upstream ->
            upstream.onErrorReturn(ErrorStateMapper)
        }

    override fun dispatch(intent: EsubPayerAddressIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<List<EsubPayerAddressState>> {
        // Each subscription builds its own pipeline, so two subscribers would each run the mappers
        // for every intent.
        return intentRelay.compose(intentComposer)
    }
}
