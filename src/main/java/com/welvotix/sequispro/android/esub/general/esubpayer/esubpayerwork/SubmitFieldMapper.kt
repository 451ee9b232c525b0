/*
 * Builds the payer work form from loaded data. It sets the view model's selected address entries,
 * takes each stored value from the policy holder for the self relation and from the payer
 * otherwise, and returns the fields as one SubmitField state. Every field is disabled for the self
 * relation. Address levels are enabled in a chain: province when the country's customCode is
 * "Indonesia", city under a province, kecamatan under a city, kelurahan under a kecamatan, and
 * rtRw and postal code under a kelurahan. Follow-up inputs start visible only when their trigger
 * code is stored.
 */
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
 * InitFunction builds one per Init intent, passing the relation flag, the policy holder, the payer
 * and the work address it already chose.
 */
internal class SubmitFieldMapper(
    private val viewModel: EsubPayerWorkViewModelImpl,
    private val isRelationSelf: Boolean,
    private val policyHolder: Esub.PolicyHolder?,
    private val payer: Esub.Payer?,
    private val workAddress: Esub.Address?
) : Function<EsubPayerWorkViewModelImpl.LocalData, Any> {

    /**
     * Besides returning the state, this writes the five selected address fields of the view model,
     * which FieldContentChangeFunction later compares against.
     */
    override fun apply(v: EsubPayerWorkViewModelImpl.LocalData): Any {
        val addressFieldData = v.addressFieldData
        // These must be set before fieldList is built, because the province, city, kecamatan and
        // kelurahan fields read their enabled state from these view model values.
        viewModel.selectedCountry = addressFieldData.countryMasterParam
        viewModel.selectedProvince = addressFieldData.provinceMasterParam
        viewModel.selectedCity = addressFieldData.cityMasterParam
        viewModel.selectedKecamatan = addressFieldData.kecamatanMasterParam
        viewModel.selectedKelurahan = addressFieldData.kelurahanMasterParam
        // rtRw and postal code use this local copy, which holds the same value as
        // viewModel.selectedKelurahan at this point.
        val selectedKelurahan = addressFieldData.kelurahanMasterParam

        val incomeIndustryList = v.incomeSource
        val industryTypeList = v.industryType
        val jobCategoryList = v.jobCategory
        val incomeList = v.income

        // Each stored value comes from the policy holder for the self relation, the same source
        // InitFunction chose for the work address.
        val otherIncomeCode =
            if (isRelationSelf) policyHolder?.otherIncomeCode else payer?.otherIncomeCode
        // The stored code is matched against the other-income list by customCode; a null code, or
        // one not in the list, gives null.
        val selectedOtherIncomeCode = otherIncomeCode.let {
            v.otherIncome.firstOrNull { otherIncome ->
                it?.equals(otherIncome.customCode) == true
            }
        }
        val otherIncomeSource =
            if (isRelationSelf) policyHolder?.otherIncomeSource else payer?.otherIncomeSource
        // Example: a matching entry with otherIncomeSource "" gives false, so the checkbox starts
        // unchecked and both other-income fields start hidden. It is true only when an entry
        // matched, its isEmpty() is false and otherIncomeSource has text.
        val isShowOtherIncome =
            selectedOtherIncomeCode?.isEmpty() == false && otherIncomeSource.isNullOrEmpty()
                .not()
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
                fieldId = viewModel.companyNameFieldId,
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132017601),
                content = (if (isRelationSelf) policyHolder?.companyName else payer?.companyName)
                    ?: "",
                maxLength = 100,
                verifier = EsubPayerWorkFieldValidator(viewModel, 0)
            ),
            FieldInputMultiline(
                fieldId = viewModel.addressFieldId,
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132017599),
                content = workAddress?.address ?: "",
                maxLength = 200,
                verifier = EsubPayerWorkFieldValidator(viewModel, 2),
                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/" +
                        "\n"
            ),
            FieldAdvanceChooseSearch(
                fieldId = viewModel.countryFieldId,
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132017636),
                verifier = EsubPayerWorkFieldValidator(viewModel, 8),
                selectedMasterParam = addressFieldData.countryMasterParam,
                getListMasterParam = EsubPayerWorkListFieldProvider(
                    viewModel,
                    0
                )
            ),
            FieldAdvanceChooseSearch(
                fieldId = viewModel.provinceFieldId,
                isEnable = viewModel.selectedCountry?.customCode == "Indonesia"
                        && isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132018701),
                verifier = EsubPayerWorkFieldValidator(viewModel, 9),
                selectedMasterParam = addressFieldData.provinceMasterParam,
                getListMasterParam = EsubPayerWorkListFieldProvider(
                    viewModel,
                    1
                )
            ),
            FieldAdvanceChooseSearch(
                fieldId = viewModel.cityFieldId,
                isEnable = viewModel.selectedProvince != null && isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132017567),
                verifier = EsubPayerWorkFieldValidator(viewModel, 11),
                selectedMasterParam = addressFieldData.cityMasterParam,
                getListMasterParam = EsubPayerWorkListFieldProvider(
                    viewModel,
                    2
                )
            ),
            FieldAdvanceChooseSearch(
                fieldId = viewModel.kecamatanFieldId,
                isEnable = viewModel.selectedCity != null && isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132018080),
                verifier = EsubPayerWorkFieldValidator(viewModel, 12),
                selectedMasterParam = addressFieldData.kecamatanMasterParam,
                getListMasterParam = EsubPayerWorkListFieldProvider(
                    viewModel,
                    3
                )
            ),
            FieldAdvanceChooseSearch(
                fieldId = viewModel.kelurahanFieldId,
                isEnable = viewModel.selectedKecamatan != null && isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132018081),
                verifier = EsubPayerWorkFieldValidator(viewModel, 10),
                selectedMasterParam = addressFieldData.kelurahanMasterParam,
                getListMasterParam = EsubPayerWorkListFieldProvider(
                    viewModel,
                    4
                )
            ),
            FieldInputMask(
                fieldId = viewModel.rtRwFieldId,
                isEnable = selectedKelurahan != null && isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132018798),
                content = if (selectedKelurahan == null) {
                    ""
                } else {
                    // The stored rtRw is shown only when a kelurahan was resolved; otherwise the
                    // field starts empty, matching its disabled state.
                    workAddress?.rtRw ?: ""
                },
                verifier = EsubPayerWorkFieldValidator(viewModel, 13),
                mask = "[000]/[000]",
                rightToLeft = false
            ),
            FieldInput(
                fieldId = viewModel.postalCodeFieldId,
                isEnable = selectedKelurahan != null && isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132018667),
                content = if (selectedKelurahan == null) {
                    ""
                } else {
                    // Postal code follows the same rule: the stored value is shown only under a
                    // resolved kelurahan.
                    workAddress?.postalCode ?: ""
                },
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 5,
                verifier = EsubPayerWorkFieldValidator(viewModel, 14)
            ),
            FieldInput(
                fieldId = viewModel.phoneFieldId,
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132018639),
                content = (if (isRelationSelf) policyHolder?.companyPhoneNumber else payer?.companyPhoneNumber)
                    ?: "",
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 30,
                verifier = EsubPayerWorkFieldValidator(viewModel, 15)
            ),
            FieldChooseSearch(
                fieldId = viewModel.incomeSourceFieldId,
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132018953),
                verifier = EsubPayerWorkFieldValidator(viewModel, 16),
                selectedMasterParam = if (incomeSourceCode == null) {
                    // A null code leaves the field without a selection.
                    null
                } else {
                    // A code that matches no entry by customCode also leaves it without a
                    // selection, while the full list is still offered.
                    incomeIndustryList.firstOrNull { it.customCode == incomeSourceCode }
                },
                listMasterParam = incomeIndustryList
            ),
            FieldInput(
                fieldId = viewModel.annualIncomeCommentFieldId,
                isVisible = incomeSourceCode == "sou_other",
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132018018),
                content = (if (isRelationSelf) policyHolder?.annualIncomeComment else payer?.annualIncomeComment)
                    ?: "",
                maxLength = 100,
                verifier = EsubPayerWorkFieldValidator(
                    viewModel,
                    17
                )
            ),
            FieldChooseSearch(
                fieldId = viewModel.industryFieldId,
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132017520),
                verifier = EsubPayerWorkFieldValidator(viewModel, 18),
                selectedMasterParam = if (industryCode == null) {
                    null
                } else {
                    // The selection is matched by customCode, the same value ClickSaveFunction
                    // saves; the other industry input below starts visible only for "ind_others".
                    industryTypeList.firstOrNull { it.customCode == industryCode }
                },
                listMasterParam = industryTypeList
            ),
            FieldInput(
                fieldId = viewModel.otherIndustryFieldId,
                isVisible = industryCode == "ind_others",
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132018545),
                content = (if (isRelationSelf) policyHolder?.otherIndustry else payer?.otherIndustry)
                    ?: "",
                maxLength = 80,
                verifier = EsubPayerWorkFieldValidator(viewModel, 19)
            ),
            FieldChooseSearch(
                fieldId = viewModel.jobCategoryFieldId,
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132017522),
                verifier = EsubPayerWorkFieldValidator(viewModel, 1),
                selectedMasterParam = if (jobCategoryCode == null) {
                    null
                } else {
                    // Matched the same way; "occ_others" makes the other job category input start
                    // visible.
                    jobCategoryList.firstOrNull { it.customCode == jobCategoryCode }
                },
                listMasterParam = jobCategoryList
            ),
            FieldInput(
                fieldId = viewModel.otherJobCategoryFieldId,
                isVisible = jobCategoryCode == "occ_others",
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132018546),
                content = (if (isRelationSelf) policyHolder?.otherJobCategory else payer?.otherJobCategory)
                    ?: "",
                maxLength = 80,
                verifier = EsubPayerWorkFieldValidator(viewModel, 3)
            ),
            FieldChooseSearch(
                fieldId = viewModel.incomeFieldId,
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132017335),
                verifier = EsubPayerWorkFieldValidator(viewModel, 4),
                selectedMasterParam = if (incomeCode == null) {
                    null
                } else {
                    // The income selection is matched by customCode in the income list.
                    incomeList.firstOrNull { it.customCode == incomeCode }
                },
                listMasterParam = incomeList
            ),
            FieldSingleCheckbox(
                fieldId = viewModel.checkboxFieldId,
                isEnable = isRelationSelf.not(),
                content = viewModel.resourceUsecase.getString(2132017985),
                isSelected = isShowOtherIncome,
                verifier = EsubPayerWorkFieldValidator(viewModel, 5)
            ),
            FieldInput(
                fieldId = viewModel.otherIncomeSourceFieldId,
                isVisible = isShowOtherIncome,
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132018548),
                content = otherIncomeSource ?: "",
                maxLength = 100,
                verifier = EsubPayerWorkFieldValidator(viewModel, 6)
            ),
            FieldChooseSearch(
                fieldId = viewModel.otherIncomeFieldId,
                isVisible = isShowOtherIncome,
                isEnable = isRelationSelf.not(),
                header = viewModel.resourceUsecase.getString(2132018547),
                verifier = EsubPayerWorkFieldValidator(viewModel, 7),
                selectedMasterParam = selectedOtherIncomeCode,
                listMasterParam = v.otherIncome
            )
        )

        // The fields are emitted in this order as one SubmitField state inside a one-item list;
        // the other functions find fields by id, not by a fixed position.
        return listOf(EsubPayerWorkState.SubmitField(fieldList))
    }
}
