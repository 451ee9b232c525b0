package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import android.text.InputType
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import io.reactivex.rxjava3.functions.Function

/**
 * Builds the initial form from the loaded master data and saved values. For self, values come from
 * policyHolder, and no field is marked for verification.
 */
internal class SubmitFieldMapper(
    private val viewModel: EsubPayerWorkViewModelImpl,
    private val isRelationSelf: Boolean,
    private val policyHolder: Esub.PolicyHolder?,
    private val payer: Esub.Payer?,
    private val workAddress: Esub.Address?
) : Function<EsubPayerWorkViewModelImpl.LocalData, Any> {

    /**
     * Verification follows the address chain. Province is verified only when the country's
     * customCode is "Indonesia". City, kecamatan and kelurahan are each verified only when the
     * level above is selected. RT/RW and postal code are verified only once a kelurahan is
     * selected.
     */
    override fun apply(v: EsubPayerWorkViewModelImpl.LocalData): Any {
        val addressFieldData = v.addressFieldData
        // Seeds the view model's selections with the loaded address, so the first change event
        // compares against real values rather than null.
        viewModel.selectedCountry = addressFieldData.countryMasterParam
        viewModel.selectedProvince = addressFieldData.provinceMasterParam
        viewModel.selectedCity = addressFieldData.cityMasterParam
        viewModel.selectedKecamatan = addressFieldData.kecamatanMasterParam
        viewModel.selectedKelurahan = addressFieldData.kelurahanMasterParam
        val selectedKelurahan = addressFieldData.kelurahanMasterParam

        val incomeIndustryList = v.incomeSource
        val industryTypeList = v.industryType
        val jobCategoryList = v.jobCategory
        val incomeList = v.income

        // Every saved value is read from policyHolder for self, and from payer otherwise.
        val otherIncomeCode =
            if (isRelationSelf) policyHolder?.otherIncomeCode else payer?.otherIncomeCode
        // let is called without ?., so a null code still runs the search, but null?.equals gives
        // null, which never equals true. A match therefore needs a non-null code present in
        // otherIncome.
        val selectedOtherIncomeCode = otherIncomeCode.let {
            v.otherIncome.firstOrNull { otherIncome ->
                it?.equals(otherIncome.customCode) == true
            }
        }
        val otherIncomeSource =
            if (isRelationSelf) policyHolder?.otherIncomeSource else payer?.otherIncomeSource
        // The other-income part starts checked and editable only when a matching option was found
        // whose isEmpty() is false and otherIncomeSource is non-empty. Either one missing keeps it
        // closed.
        val isShowOtherIncome =
            selectedOtherIncomeCode?.isEmpty() == false && otherIncomeSource.isNullOrEmpty()
                .not()
        // The dependent free-text fields start editable only for the matching codes "sou_other",
        // "ind_others" and "occ_others", the same rule FieldContentChangeFunction applies on a
        // change.
        val incomeSourceCode =
            if (isRelationSelf) policyHolder?.incomeSourceCode else payer?.incomeSourceCode
        val industryCode =
            if (isRelationSelf) policyHolder?.industryCode else payer?.industryCode
        val jobCategoryCode =
            if (isRelationSelf) policyHolder?.jobCategoryCode else payer?.jobCategoryCode
        val incomeCode =
            if (isRelationSelf) policyHolder?.incomeCode else payer?.incomeCode

        // The Int passed to the validators and list providers selects the rule for that field
        val fieldList = listOf(
            FieldInput(
                id = viewModel.companyNameFieldId,
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132017601),
                content = (if (isRelationSelf) policyHolder?.companyName else payer?.companyName)
                    ?: "",
                maxCharacter = 100,
                validator = EsubPayerWorkFieldValidator(viewModel, 0)
            ),
            FieldInputMultiline(
                id = viewModel.addressFieldId,
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132017599),
                content = workAddress?.address ?: "",
                maxCharacter = 200,
                validator = EsubPayerWorkFieldValidator(viewModel, 2),
                allowCharacters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/" +
                        "\n"
            ),
            FieldAdvanceChooseSearch(
                id = viewModel.countryFieldId,
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132017636),
                validator = EsubPayerWorkFieldValidator(viewModel, 8),
                selectedMasterParam = addressFieldData.countryMasterParam,
                listFieldProvider = EsubPayerWorkListFieldProvider(
                    viewModel,
                    0
                )
            ),
            FieldAdvanceChooseSearch(
                id = viewModel.provinceFieldId,
                isNeedToVerified = viewModel.selectedCountry?.customCode == "Indonesia"
                        && isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132018701),
                validator = EsubPayerWorkFieldValidator(viewModel, 9),
                selectedMasterParam = addressFieldData.provinceMasterParam,
                listFieldProvider = EsubPayerWorkListFieldProvider(
                    viewModel,
                    1
                )
            ),
            FieldAdvanceChooseSearch(
                id = viewModel.cityFieldId,
                isNeedToVerified = viewModel.selectedProvince != null && isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132017567),
                validator = EsubPayerWorkFieldValidator(viewModel, 11),
                selectedMasterParam = addressFieldData.cityMasterParam,
                listFieldProvider = EsubPayerWorkListFieldProvider(
                    viewModel,
                    2
                )
            ),
            FieldAdvanceChooseSearch(
                id = viewModel.kecamatanFieldId,
                isNeedToVerified = viewModel.selectedCity != null && isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132018080),
                validator = EsubPayerWorkFieldValidator(viewModel, 12),
                selectedMasterParam = addressFieldData.kecamatanMasterParam,
                listFieldProvider = EsubPayerWorkListFieldProvider(
                    viewModel,
                    3
                )
            ),
            FieldAdvanceChooseSearch(
                id = viewModel.kelurahanFieldId,
                isNeedToVerified = viewModel.selectedKecamatan != null && isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132018081),
                validator = EsubPayerWorkFieldValidator(viewModel, 10),
                selectedMasterParam = addressFieldData.kelurahanMasterParam,
                listFieldProvider = EsubPayerWorkListFieldProvider(
                    viewModel,
                    4
                )
            ),
            FieldInputMask(
                id = viewModel.rtRwFieldId,
                isNeedToVerified = selectedKelurahan != null && isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132018798),
                content = if (selectedKelurahan == null) {
                    ""
                } else {
                    // Without a loaded kelurahan, RT/RW and postal code start empty even if values
                    // were saved. The RT/RW mask "[000]/[000]" holds two groups of three digits,
                    // and allowOnlyNumeric is false so the slash can be kept.
                    workAddress?.rtRw ?: ""
                },
                validator = EsubPayerWorkFieldValidator(viewModel, 13),
                mask = "[000]/[000]",
                allowOnlyNumeric = false
            ),
            FieldInput(
                id = viewModel.postalCodeFieldId,
                isNeedToVerified = selectedKelurahan != null && isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132018667),
                content = if (selectedKelurahan == null) {
                    ""
                } else {
                    // The postal code takes digits only, at most 5.
                    workAddress?.postalCode ?: ""
                },
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxCharacter = 5,
                validator = EsubPayerWorkFieldValidator(viewModel, 14)
            ),
            FieldInput(
                id = viewModel.phoneFieldId,
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132018639),
                content = (if (isRelationSelf) policyHolder?.companyPhoneNumber else payer?.companyPhoneNumber)
                    ?: "",
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxCharacter = 30,
                validator = EsubPayerWorkFieldValidator(viewModel, 15)
            ),
            FieldChooseSearch(
                id = viewModel.incomeSourceFieldId,
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132018953),
                validator = EsubPayerWorkFieldValidator(viewModel, 16),
                selectedMasterParam = if (incomeSourceCode == null) {
                    // A null code gives no selection. An unknown code also gives none, because
                    // firstOrNull returns null.
                    null
                } else {
                    incomeIndustryList.firstOrNull { it.customCode == incomeSourceCode }
                },
                masterParams = incomeIndustryList
            ),
            FieldInput(
                id = viewModel.annualIncomeCommentFieldId,
                isEditable = incomeSourceCode == "sou_other",
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132018018),
                content = (if (isRelationSelf) policyHolder?.annualIncomeComment else payer?.annualIncomeComment)
                    ?: "",
                maxCharacter = 100,
                validator = EsubPayerWorkFieldValidator(
                    viewModel,
                    17
                )
            ),
            FieldChooseSearch(
                id = viewModel.industryFieldId,
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132017520),
                validator = EsubPayerWorkFieldValidator(viewModel, 18),
                selectedMasterParam = if (industryCode == null) {
                    null
                } else {
                    industryTypeList.firstOrNull { it.customCode == industryCode }
                },
                masterParams = industryTypeList
            ),
            FieldInput(
                id = viewModel.otherIndustryFieldId,
                isEditable = industryCode == "ind_others",
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132018545),
                content = (if (isRelationSelf) policyHolder?.otherIndustry else payer?.otherIndustry)
                    ?: "",
                maxCharacter = 80,
                validator = EsubPayerWorkFieldValidator(viewModel, 19)
            ),
            FieldChooseSearch(
                id = viewModel.jobCategoryFieldId,
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132017522),
                validator = EsubPayerWorkFieldValidator(viewModel, 1),
                selectedMasterParam = if (jobCategoryCode == null) {
                    null
                } else {
                    jobCategoryList.firstOrNull { it.customCode == jobCategoryCode }
                },
                masterParams = jobCategoryList
            ),
            FieldInput(
                id = viewModel.otherJobCategoryFieldId,
                isEditable = jobCategoryCode == "occ_others",
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132018546),
                content = (if (isRelationSelf) policyHolder?.otherJobCategory else payer?.otherJobCategory)
                    ?: "",
                maxCharacter = 80,
                validator = EsubPayerWorkFieldValidator(viewModel, 3)
            ),
            FieldChooseSearch(
                id = viewModel.incomeFieldId,
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132017335),
                validator = EsubPayerWorkFieldValidator(viewModel, 4),
                selectedMasterParam = if (incomeCode == null) {
                    null
                } else {
                    incomeList.firstOrNull { it.customCode == incomeCode }
                },
                masterParams = incomeList
            ),
            FieldSingleCheckbox(
                id = viewModel.checkboxFieldId,
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132017985),
                selected = isShowOtherIncome,
                validator = EsubPayerWorkFieldValidator(viewModel, 5)
            ),
            FieldInput(
                id = viewModel.otherIncomeSourceFieldId,
                isEditable = isShowOtherIncome,
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132018548),
                content = otherIncomeSource ?: "",
                maxCharacter = 100,
                validator = EsubPayerWorkFieldValidator(viewModel, 6)
            ),
            FieldChooseSearch(
                id = viewModel.otherIncomeFieldId,
                isEditable = isShowOtherIncome,
                isNeedToVerified = isRelationSelf.not(),
                label = viewModel.resourceUsecase.getString(2132018547),
                validator = EsubPayerWorkFieldValidator(viewModel, 7),
                selectedMasterParam = selectedOtherIncomeCode,
                masterParams = v.otherIncome
            )
        )

        // Wrapped in a list, like every state this screen emits.
        return listOf(EsubPayerWorkState.SubmitField(fieldList))
    }
}
