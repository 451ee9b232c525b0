/*
 * Builds the initial form from loaded data. It takes the LocalData bundle, records the
 * pre-selected address levels and the company-name and address flags on the view model, and emits
 * one SubmitField state holding the fourteen fields in display order. Values come from the policy
 * holder when the insured's relation is rel_self and from the insured otherwise, and in the
 * rel_self case all fourteen fields are disabled. Each address level below country is enabled only
 * when the level above it is set, the same cascade OnFieldContentChangeFunction keeps on later
 * edits.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.functions.Function

/**
 * workAddress arrives already chosen by InitFunction from the policy holder or the insured, so it
 * is not switched again here.
 */
internal class FieldListBuilder(
    private val viewModel: EsubInsuredWorkViewModelImpl,
    private val isSelfRelation: Boolean,
    private val policyHolder: Esub.PolicyHolder?,
    private val insured: Esub.Insured?,
    private val workAddress: Esub.Address?,
) : Function<EsubInsuredWorkViewModelImpl.LocalData, List<EsubInsuredWorkState>> {
    override fun apply(
        t: EsubInsuredWorkViewModelImpl.LocalData,
    ): List<EsubInsuredWorkState> {
        // Each pre-selected address level may be null; a null level disables the level below it in
        // the list built further down.
        val field = t.addressFieldData
        val selectedCountry = field.countryMasterParam
        val selectedProvince = field.provinceMasterParam
        val selectedCity = field.cityMasterParam
        val selectedKecamatan = field.kecamatanMasterParam
        val selectedKelurahan = field.kelurahanMasterParam

        // These writes must come before the list is built, because the province field reads
        // viewModel.selectedCountry. They also seed the values OnFieldContentChangeFunction
        // compares against, so picking the same value again later changes nothing.
        viewModel.selectedCountry = selectedCountry
        viewModel.selectedProvince = selectedProvince
        viewModel.selectedCity = selectedCity
        viewModel.selectedKecamatan = selectedKecamatan
        viewModel.selectedKelurahan = selectedKelurahan

        // With relation rel_self the company name is read from the policy holder, otherwise from
        // the insured; phone, industry and job values below follow the same switch.
        val selfCompanyName: String? = if (isSelfRelation) {
            policyHolder?.companyName
        } else {
            insured?.companyName
        }
        // True only when the chosen source has a non-empty company name.
        viewModel.hasCompanyName = !selfCompanyName.isNullOrEmpty()

        val addressEmpty: String? = workAddress?.address
        // Unlike the other values, the address flag reads workAddress, which already reflects the
        // relation.
        viewModel.hasAddress = !addressEmpty.isNullOrEmpty()

        val workAddressField = workAddress

        val selfPhone: String? = if (isSelfRelation) {
            policyHolder?.companyPhoneNumber
        } else {
            insured?.companyPhoneNumber
        }

        val selfOtherIndustry: String? = if (isSelfRelation) {
            policyHolder?.otherIndustry
        } else {
            insured?.otherIndustry
        }

        val selfIndustryCode: String? = if (isSelfRelation) {
            policyHolder?.industryCode
        } else {
            insured?.industryCode
        }

        val selfJobCode: String? = if (isSelfRelation) {
            policyHolder?.jobCategoryCode
        } else {
            insured?.jobCategoryCode
        }

        val selfOtherJobCategory: String? = if (isSelfRelation) {
            policyHolder?.otherJobCategory
        } else {
            insured?.otherJobCategory
        }

        // The list order is the on-screen order; the handlers look fields up by id, so reordering
        // does not break them. Province is enabled only when the country's customCode equals
        // "Indonesia", and for country entries that is the country name. City, kecamatan,
        // kelurahan, RT/RW and postal code each need the level above selected. Example: a saved
        // address whose lookup returns country Indonesia, a province and a city but no kecamatan
        // leaves kecamatan enabled, kelurahan disabled, and RT/RW and postal code empty and
        // disabled. Industry and job category pick their selection by matching the saved code in
        // the loaded lists, giving null when it is not found. The matching "other" text field is
        // visible only when the saved code is ind_others or occ_others.
        return listOf(
            EsubInsuredWorkState.SubmitField(
                listFieldViewParam = listOf<FieldViewParam>(
                    FieldInput(
                        fieldId = viewModel.companyNameFieldId,
                        isEnable = !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_company_name),
                        content = selfCompanyName.orEmpty(),
                        maxLength = 100,
                        verifier = FieldValidator(viewModel, 0),
                    ),
                    FieldInputMultiline(
                        fieldId = viewModel.addressFieldId,
                        isEnable = !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_address),
                        content = workAddressField?.address.orEmpty(),
                        maxLength = 200,
                        verifier = FieldValidator(viewModel, 1),
                        allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n",
                    ),
                    FieldAdvanceChooseSearch(
                        fieldId = viewModel.countryFieldId,
                        isEnable = !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_country),
                        verifier = FieldValidator(viewModel, 2),
                        selectedMasterParam = selectedCountry,
                        showSearch = true,
                        getListMasterParam = EsubInsuredWorkFieldSupplier(viewModel, 0),
                    ),
                    FieldAdvanceChooseSearch(
                        fieldId = viewModel.provinceFieldId,
                        isEnable = viewModel.selectedCountry?.customCode == "Indonesia" && !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_province),
                        verifier = FieldValidator(viewModel, 3),
                        selectedMasterParam = selectedProvince,
                        getListMasterParam = EsubInsuredWorkFieldSupplier(viewModel, 1),
                    ),
                    FieldAdvanceChooseSearch(
                        fieldId = viewModel.cityFieldId,
                        isEnable = selectedProvince != null && !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_city),
                        verifier = FieldValidator(viewModel, 4),
                        selectedMasterParam = selectedCity,
                        getListMasterParam = EsubInsuredWorkFieldSupplier(viewModel, 2),
                    ),
                    FieldAdvanceChooseSearch(
                        fieldId = viewModel.kecamatanFieldId,
                        isEnable = selectedCity != null && !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_kecamatan),
                        verifier = FieldValidator(viewModel, 5),
                        selectedMasterParam = selectedKecamatan,
                        getListMasterParam = EsubInsuredWorkFieldSupplier(viewModel, 3),
                    ),
                    FieldAdvanceChooseSearch(
                        fieldId = viewModel.kelurahanFieldId,
                        isEnable = selectedKecamatan != null && !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_kelurahan),
                        verifier = FieldValidator(viewModel, 6),
                        selectedMasterParam = selectedKelurahan,
                        getListMasterParam = EsubInsuredWorkFieldSupplier(viewModel, 4),
                    ),
                    FieldInputMask(
                        fieldId = viewModel.rtRwFieldId,
                        isEnable = selectedKelurahan != null && !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_rt_rw),
                        content = if (selectedKelurahan == null) {
                            ""
                        } else {
                            // RT/RW shows saved content only when a kelurahan is pre-selected, so
                            // it never displays a value its disabled state would hide.
                            workAddressField?.rtRw.orEmpty()
                        },
                        verifier = FieldValidator(viewModel, 7),
                        mask = "[000]/[000]",
                    ),
                    FieldInput(
                        fieldId = viewModel.postalCodeFieldId,
                        isEnable = selectedKelurahan != null && !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_postal_code),
                        content = if (selectedKelurahan == null) {
                            ""
                        } else {
                            // Postal code follows the same rule as RT/RW and is capped at five
                            // characters.
                            workAddressField?.postalCode.orEmpty()
                        },
                        maxLength = 5,
                        verifier = FieldValidator(viewModel, 8),
                    ),
                    FieldInput(
                        fieldId = viewModel.phoneFieldId,
                        isEnable = !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_phone_number),
                        content = selfPhone.orEmpty(),
                        maxLength = 30,
                        verifier = FieldValidator(viewModel, 9),
                    ),
                    FieldChooseSearch(
                        fieldId = viewModel.industryFieldId,
                        isEnable = !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_industry_type),
                        verifier = FieldValidator(viewModel, 10),
                        selectedMasterParam = selfIndustryCode?.let { code ->
                            t.industryType.find { master ->
                                master.customCode == code
                            }
                        },
                        listMasterParam = t.industryType,
                    ),
                    FieldInput(
                        fieldId = viewModel.otherIndustryFieldId,
                        isVisible = selfIndustryCode == "ind_others",
                        isEnable = !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_other_industry_type),
                        content = selfOtherIndustry.orEmpty(),
                        maxLength = 80,
                        verifier = FieldValidator(viewModel, 11),
                    ),
                    FieldChooseSearch(
                        fieldId = viewModel.jobCategoryFieldId,
                        isEnable = !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_job_category),
                        verifier = FieldValidator(viewModel, 12),
                        selectedMasterParam = selfJobCode?.let { code ->
                            t.jobCategory.find { master ->
                                master.customCode == code
                            }
                        },
                        listMasterParam = t.jobCategory,
                    ),
                    FieldInput(
                        fieldId = viewModel.otherJobCategoryFieldId,
                        isVisible = selfJobCode == "occ_others",
                        isEnable = !isSelfRelation,
                        header = viewModel.resourceUsecase.getString(R.string.title_other_job_category),
                        content = selfOtherJobCategory.orEmpty(),
                        maxLength = 80,
                        verifier = FieldValidator(viewModel, 13),
                    ),
                )
            )
        )
    }
}
