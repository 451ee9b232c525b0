/*
 * Holds the usecases, field ids and address selection state shared by the payer work functions,
 * and exposes the intent-to-state stream. dispatch pushes intents into a relay, and listen runs
 * them through stateComposer and returns the resulting state lists. InitFunction,
 * FieldContentChangeFunction and ClickSaveFunction read ids and usecases from here.
 * SubmitFieldMapper and FieldContentChangeFunction both read and write the selected address
 * entries.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

class EsubPayerWorkViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
    val masterDataUsecase: MasterDataUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val addressMasterDataUsecase: AddressMasterDataUsecase
) : EsubPayerWorkViewModel {

    /**
     * The current address choice at each level. SubmitFieldMapper fills them from the loaded data,
     * and FieldContentChangeFunction compares each new choice with them and nulls the levels below
     * a change.
     */
    var selectedCountry: MasterParam? = null
    var selectedProvince: MasterParam? = null
    var selectedCity: MasterParam? = null
    var selectedKecamatan: MasterParam? = null
    var selectedKelurahan: MasterParam? = null

    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * Fields are found by these ids, and FieldContentChangeFunction branches on them in a when, so
     * every id must differ from all the others.
     */
    val companyNameFieldId = 1
    val addressFieldId = 2
    val cityFieldId = 3
    val postalCodeFieldId = 4
    val phoneFieldId = 5
    val incomeSourceFieldId = 6
    val industryFieldId = 7
    val otherIndustryFieldId = 8
    val jobCategoryFieldId = 9
    val otherJobCategoryFieldId = 10
    val incomeFieldId = 11
    val checkboxFieldId = 12
    val otherIncomeSourceFieldId = 13
    val otherIncomeFieldId = 14
    val annualIncomeCommentFieldId = 15
    val countryFieldId = 16
    val provinceFieldId = 17
    val kecamatanFieldId = 18
    val kelurahanFieldId = 19
    val rtRwFieldId = 20

    /**
     * A PublishRelay keeps no past items, so intents dispatched before listen() is subscribed are
     * not replayed.
     */
    private val intentSubject = PublishRelay.create<EsubPayerWorkIntent>()

    // The second argument selects which intent stream the transformer handles
    val stateComposer = EsubPayerWorkIntentTransformer(this, 3)
    val initComposer = EsubPayerWorkIntentTransformer(this, 0)
    val onFieldContentChangeComposer = EsubPayerWorkIntentTransformer(this, 1)
    val clickSaveComposer = EsubPayerWorkIntentTransformer(this, 2)

    val errorComposer = EsubPayerWorkErrorTransformer()

    /**
     * Master parameter lists for the choose-search fields plus the resolved address entries, built
     * by LocalDataMapper for SubmitFieldMapper.
     */
    data class LocalData(
        val incomeSource: ArrayList<MasterParam>,
        val industryType: ArrayList<MasterParam>,
        val jobCategory: ArrayList<MasterParam>,
        val income: ArrayList<MasterParam>,
        val otherIncome: ArrayList<MasterParam>,
        val addressFieldData: AddressFieldData
    )

    override fun dispatch(intent: EsubPayerWorkIntent): Unit = intentSubject.accept(intent)

    /**
     * Finds the checkbox by id and casts it, so the list must contain a FieldSingleCheckbox with
     * checkboxFieldId.
     */
    fun isCheckboxChecked(listFieldViewParam: List<FieldViewParam>): Boolean {
        val indexCheckbox = FieldUtil.indexOfFieldById(checkboxFieldId, listFieldViewParam)
        val fieldCheckbox = listFieldViewParam[indexCheckbox]
        return (fieldCheckbox as FieldSingleCheckbox).isSelected
    }

    @Suppress("UNCHECKED_CAST") override fun listen() = intentSubject.compose(stateComposer) as Observable<List<EsubPayerWorkState>>
}
