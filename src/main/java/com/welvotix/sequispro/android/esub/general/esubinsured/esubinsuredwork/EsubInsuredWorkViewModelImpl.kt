/*
 * Runs the insured work-details form as an intent-to-state pipeline. sendIntent pushes intents
 * into a relay, and listen splits them by type into the Init, ClickSave and OnFieldContentChange
 * handlers, merging their state lists into one stream. Each handler receives this instance and
 * reads its field ids, use cases and scheduler. The handlers also read and write the mutable
 * selection and flag fields, so those fields carry form state from one intent to the next. Intents
 * sent before listen is subscribed are lost, because a PublishRelay keeps nothing.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

class EsubInsuredWorkViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
    val masterDataUsecase: MasterDataUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val addressMasterDataUsecase: AddressMasterDataUsecase,
) : EsubInsuredWorkViewModel {

    /**
     * Network and database work in the handlers is subscribed on RxJava's io scheduler.
     */
    val networkScheduler = Schedulers.io()
    /**
     * The ids are matched against both fieldId in lookups and viewType in
     * OnFieldContentChangeFunction's branches, so each must stay distinct.
     */
    val companyNameFieldId: Int = 1
    val addressFieldId: Int = 2
    val cityFieldId: Int = 3
    val postalCodeFieldId: Int = 4
    val phoneFieldId: Int = 5
    val industryFieldId: Int = 6
    val otherIndustryFieldId: Int = 7
    val jobCategoryFieldId: Int = 8
    val otherJobCategoryFieldId: Int = 9
    val countryFieldId: Int = 10
    val provinceFieldId: Int = 11
    val kecamatanFieldId: Int = 12
    val kelurahanFieldId: Int = 13
    val rtRwFieldId: Int = 14

    private val intentSubject = PublishRelay.create<EsubInsuredWorkIntent>()
    /**
     * Current address selections. FieldListBuilder seeds them from the loaded address data, and
     * OnFieldContentChangeFunction then updates them, clearing every level below a changed one.
     */
    var selectedCountry: MasterParam? = null
    var selectedProvince: MasterParam? = null
    var selectedCity: MasterParam? = null
    var selectedKecamatan: MasterParam? = null
    var selectedKelurahan: MasterParam? = null
    /**
     * Set from loaded data by FieldListBuilder and updated on company name and address edits.
     */
    var hasCompanyName: Boolean = false
    var hasAddress: Boolean = false

    data class LocalData(
        val industryType: ArrayList<MasterParam>,
        val jobCategory: ArrayList<MasterParam>,
        val addressFieldData: AddressFieldData,
    )

    override fun sendIntent(intent: EsubInsuredWorkIntent) {
        intentSubject.accept(intent)
    }

    override fun listen(): Observable<List<EsubInsuredWorkState>> = intentSubject.compose(listenComposer)

    /**
     * publish shares one upstream subscription among the three ofType branches, so each intent
     * reaches only the branch for its type.
     */
    private val listenComposer = ObservableTransformer<EsubInsuredWorkIntent, List<EsubInsuredWorkState>> { intents ->
        intents.publish { shared ->
            Observable.mergeArray(
                shared.ofType(EsubInsuredWorkIntent.Init::class.java).compose(initComposer),
                shared.ofType(EsubInsuredWorkIntent.ClickSave::class.java).compose(clickSaveComposer),
                shared.ofType(EsubInsuredWorkIntent.OnFieldContentChange::class.java)
                    .compose(onFieldContentChangeComposer)
            )
        }
    }

    /**
     * errorComposer wraps the whole flatMap here, whereas the save and change branches wrap each
     * intent separately.
     */
    private val initComposer = ObservableTransformer<EsubInsuredWorkIntent, List<EsubInsuredWorkState>> { intents ->
        intents
            .flatMap(InitFunction(viewModel = this))
            .compose(errorComposer)
    }

    /**
     * Each intent gets its own inner stream with errorComposer, so a failed save emits an Error
     * state without ending this branch for later clicks.
     */
    private val clickSaveComposer = ObservableTransformer<EsubInsuredWorkIntent, List<EsubInsuredWorkState>> { intents ->
        val clickSaveFunction = ClickSaveFunction(viewModel = this)
        intents.flatMap { intent ->
            Observable.just(intent).flatMap(clickSaveFunction).compose(errorComposer)
        }
    }

    private val onFieldContentChangeComposer =
        ObservableTransformer<EsubInsuredWorkIntent, List<EsubInsuredWorkState>> { intents ->
            val onFieldContentChangeFunction = OnFieldContentChangeFunction(viewModel = this)
            intents.flatMap { intent ->
                Observable.just(intent).flatMap(onFieldContentChangeFunction).compose(errorComposer)
            }
        }

    /**
     * Public so that ClickSaveFunction can apply it to the approve call; any error becomes one
     * Error state and the stream then completes.
     */
    val errorComposer = ObservableTransformer<List<EsubInsuredWorkState>, List<EsubInsuredWorkState>> { states ->
        states.onErrorReturn(ErrorFunction)
    }
}
