/*
 * Holds the state shared by the work form's intent functions: fixed field ids, the use cases, the
 * scheduler and transformers, and the current address selections. Intents enter through
 * handleIntent into a relay, and listen exposes that relay, composed with initTransformer, as a
 * stream of state lists.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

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

class EsubPolicyHolderWorkViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
    val masterDataUsecase: MasterDataUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val addressMasterDataUsecase: AddressMasterDataUsecase,
) : EsubPolicyHolderWorkViewModel {

    /**
     * Ids are matched against each field's viewType and looked up through FieldUtil by the intent
     * functions, so no two fields may share a value.
     */
    val companyNameFieldId = 1
    val addressFieldId = 2
    val cityFieldId = 3
    val postalCodeFieldId = 4
    val companyPhoneFieldId = 5
    val incomeSourceFieldId = 6
    val industryTypeFieldId = 7
    val industryTypeOtherFieldId = 8
    val jobCategoryFieldId = 9
    val jobCategoryOtherFieldId = 10
    val incomeFieldId = 11
    val otherIncomeCheckboxFieldId = 12
    val otherIncomeFieldId = 13
    val otherIncomeListFieldId = 14
    val incomeSourceOtherFieldId = 15
    val countryFieldId = 16
    val provinceFieldId = 17
    val kecamatanFieldId = 18
    val kelurahanFieldId = 19
    val rtRwFieldId = 20

    /**
     * A PublishRelay replays nothing and never terminates, so intents sent before listen() is
     * subscribed are dropped, and no error can end the intent stream at this point.
     */
    val relay = PublishRelay.create<EsubPolicyHolderWorkIntent>()

    //data
    val initTransformer =
        EsubPolicyHolderWorkIntentTransformer(this, 3)
    val clickSaveTransformer =
        EsubPolicyHolderWorkIntentTransformer(this, 0)
    val onFieldContentChangeTransformer =
        EsubPolicyHolderWorkIntentTransformer(this, 1)
    val retryTransformer =
        EsubPolicyHolderWorkIntentTransformer(this, 2)

    //error
    val errorTransformer = EsubPolicyHolderWorkErrorTransformer()

    //thread
    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * The current country-to-kelurahan selections. InitComposerFormFunction seeds them, and
     * OnFieldContentChangeFunction updates them, setting the lower ones to null whenever a higher
     * level changes.
     */
    var selectedCountry: MasterParam? = null
    var selectedProvince: MasterParam? = null
    var selectedCity: MasterParam? = null
    var selectedKecamatan: MasterParam? = null
    var selectedKelurahan: MasterParam? = null

    /**
     * Built by InitComposerMapFunction from master data and consumed by InitComposerFormFunction;
     * the five lists hold the options of the choose fields.
     */
    data class LocalData(
        val incomeSource: List<MasterParam>,
        val industryType: List<MasterParam>,
        val jobCategory: List<MasterParam>,
        val income: List<MasterParam>,
        val otherIncome: List<MasterParam>,
        val addressFieldData: AddressFieldData,
    )

    override fun handleIntent(intent: EsubPolicyHolderWorkIntent) {
        relay.accept(intent)
    }

    /**
     * Looks up the checkbox by id and casts it without a check, so the list must contain a
     * FieldSingleCheckbox with otherIncomeCheckboxFieldId; both ClickSaveComposerFunction and
     * OnFieldContentChangeFunction depend on this.
     */
    fun isOtherIncomeSelected(listFieldViewParam: List<FieldViewParam>): Boolean {
        val index = FieldUtil.indexOfFieldById(
            otherIncomeCheckboxFieldId,
            listFieldViewParam
        )
        val param = listFieldViewParam[index] as FieldSingleCheckbox

        return param.isSelected
    }

    override fun listen(): Observable<List<EsubPolicyHolderWorkState>> {
        return relay
            .compose(initTransformer)
    }

}
