/*
 * Builds the twenty fields of the policy holder work form from the loaded master lists and the
 * saved policy holder and work address, and emits them as one SubmitField state. Saved codes are
 * matched back to master entries by customCode. The address selections come ready-made from
 * AddressFieldData and are also written into the view model's selected properties, the state
 * OnFieldContentChangeFunction later compares against. Enable and visibility flags follow the same
 * cascade and 'other' codes that the change and save functions use.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import io.reactivex.rxjava3.functions.Function

/**
 * policyHolder and address are the saved values passed by InitComposerFunction; either may be
 * null, in which case every text read falls back to an empty string and every choice to no
 * selection.
 */
class InitComposerFormFunction(
    private val viewModel: EsubPolicyHolderWorkViewModelImpl,
    private val policyHolder: Esub.PolicyHolder?,
    private val address: Esub.Address?,
) : Function<EsubPolicyHolderWorkViewModelImpl.LocalData, List<EsubPolicyHolderWorkState>> {

    override fun apply(t: EsubPolicyHolderWorkViewModelImpl.LocalData): List<EsubPolicyHolderWorkState> {
        // Returns the first entry whose customCode equals code, or null when code is null or
        // nothing matches; e.g. a saved "ind_others" with no such entry in the list leaves the
        // field unselected.
        fun selectByCode(code: String?, source: List<MasterParam>): MasterParam? {
            return code?.run {
                source.find {
                    it.customCode == this
                }
            }
        }

        val lastAddressField = t.addressFieldData
        // Seeding the view model matters: OnFieldContentChangeFunction acts on a location field
        // only when its pick differs from these values, so without them the first change event on
        // a preset level would differ from null and clear the levels below.
        val selectedCountry = lastAddressField.countryMasterParam
        viewModel.selectedCountry = selectedCountry
        val selectedProvince = lastAddressField.provinceMasterParam
        viewModel.selectedProvince = selectedProvince
        val selectedCity = lastAddressField.cityMasterParam
        viewModel.selectedCity = selectedCity
        val selectedKecamatan = lastAddressField.kecamatanMasterParam
        viewModel.selectedKecamatan = selectedKecamatan
        val selectedKelurahan = lastAddressField.kelurahanMasterParam
        viewModel.selectedKelurahan = selectedKelurahan

        val otherIncome = t.otherIncome
        val selectedOtherIncome = selectByCode(policyHolder?.otherIncomeCode, otherIncome)
        // The checkbox starts ticked, with both other-income fields visible, only when the saved
        // otherIncomeCode matched an entry whose isEmpty() is false and a non-empty
        // otherIncomeSource is saved; a null code, an unmatched code or a missing source all give
        // false.
        val showOtherIncomeFields = selectedOtherIncome.run {
            this?.isEmpty() == false && policyHolder?.otherIncomeSource?.isNotEmpty() ?: false
        }

        val resourceUsecase = viewModel.resourceUsecase

        val companyName = FieldInput(
            fieldId = viewModel.companyNameFieldId,
            header = resourceUsecase.getString(R.string.lbl_work_company_name),
            content = policyHolder?.companyName ?: "",
            maxLength = 100,
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                0
            )
        )

        // allowedChars limits the work address to ASCII letters, digits, space, period, comma,
        // hyphen, slash and line break.
        val address = FieldInputMultiline(
            fieldId = viewModel.addressFieldId,
            header = resourceUsecase.getString(R.string.lbl_work_address),
            content = this.address?.address ?: "",
            maxLength = 200,
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                2
            ),
            allowedChars =
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n",
        )

        val country = FieldAdvanceChooseSearch(
            fieldId = viewModel.countryFieldId,
            header = resourceUsecase.getString(R.string.lbl_country),
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                8
            ),
            selectedMasterParam = selectedCountry,
            getListMasterParam = WorkListFieldSource(
                viewModel,
                0
            )
        )

        // Province is enabled only when the resolved country's customCode is "Indonesia"; it reads
        // viewModel.selectedCountry, which was just set to the same value as the local
        // selectedCountry.
        val province = FieldAdvanceChooseSearch(
            fieldId = viewModel.provinceFieldId,
            isEnable = viewModel.selectedCountry?.customCode == "Indonesia",
            header = resourceUsecase.getString(R.string.lbl_province),
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                9
            ),
            selectedMasterParam = selectedProvince,
            getListMasterParam = WorkListFieldSource(
                viewModel,
                1
            )
        )

        // Each lower level is enabled only when the level above has a resolved selection: city
        // needs a province, kecamatan a city, kelurahan a kecamatan. A saved address whose
        // province did not resolve therefore shows city disabled.
        val city = FieldAdvanceChooseSearch(
            fieldId = viewModel.cityFieldId,
            isEnable = selectedProvince != null,
            header = resourceUsecase.getString(R.string.lbl_city),
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                11
            ),
            selectedMasterParam = selectedCity,
            getListMasterParam = WorkListFieldSource(
                viewModel,
                2
            )
        )

        val kecamatan = FieldAdvanceChooseSearch(
            fieldId = viewModel.kecamatanFieldId,
            isEnable = selectedCity != null,
            header = resourceUsecase.getString(R.string.lbl_kecamatan),
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                12
            ),
            selectedMasterParam = selectedKecamatan,
            getListMasterParam = WorkListFieldSource(
                viewModel,
                3
            )
        )

        val kelurahan = FieldAdvanceChooseSearch(
            fieldId = viewModel.kelurahanFieldId,
            isEnable = selectedKecamatan != null,
            header = resourceUsecase.getString(R.string.lbl_kelurahan),
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                10
            ),
            selectedMasterParam = selectedKelurahan,
            getListMasterParam = WorkListFieldSource(
                viewModel,
                4
            )
        )

        // rtRw and postal code depend on the kelurahan: without a resolved kelurahan they are
        // disabled and their saved values are not shown, e.g. a stored postal code with an
        // unresolved kelurahan appears as an empty field.
        val rtRw = FieldInputMask(
            fieldId = viewModel.rtRwFieldId,
            isEnable = selectedKelurahan != null,
            header = resourceUsecase.getString(R.string.lbl_rt_rw),
            content = if (selectedKelurahan != null) {
                this.address?.rtRw ?: ""
            } else {
                ""
            },
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                13
            ),
            mask = "[000]/[000]",
        )

        val postalCode = FieldInput(
            fieldId = viewModel.postalCodeFieldId,
            isEnable = selectedKelurahan != null,
            header = resourceUsecase.getString(R.string.lbl_postal_code),
            content = if (selectedKelurahan != null) {
                this.address?.postalCode ?: ""
            } else {
                ""
            },
            inputType = 2,
            maxLength = 5,
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                14
            )
        )

        val companyPhone = FieldInput(
            fieldId = viewModel.companyPhoneFieldId,
            header = resourceUsecase.getString(R.string.lbl_company_phone),
            content = policyHolder?.companyPhoneNumber ?: "",
            inputType = 2,
            maxLength = 30,
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                15
            )
        )

        val incomeSourceMasterParam = t.incomeSource
        val incomeSourceSelected =
            selectByCode(policyHolder?.incomeSourceCode, incomeSourceMasterParam)
        val incomeSource = FieldChooseSearch(
            fieldId = viewModel.incomeSourceFieldId,
            header = resourceUsecase.getString(R.string.lbl_income_source),
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                16
            ),
            selectedMasterParam = incomeSourceSelected,
            listMasterParam = incomeSourceMasterParam
        )

        // The free-text income source is visible only when the saved incomeSourceCode is
        // "sou_other", the code the change and save functions use for this field; its text is
        // loaded from annualIncomeComment, where the save step writes it back.
        val incomeSourceOther = FieldInput(
            fieldId = viewModel.incomeSourceOtherFieldId,
            isVisible = policyHolder?.incomeSourceCode == "sou_other",
            header = resourceUsecase.getString(R.string.lbl_income_source_other),
            content = policyHolder?.annualIncomeComment ?: "",
            maxLength = 100,
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                17
            )
        )

        val industryType = t.industryType
        val selectedIndustryType = selectByCode(policyHolder?.industryCode, industryType)
        val indistryTypeField = FieldChooseSearch(
            fieldId = viewModel.industryTypeFieldId,
            header = resourceUsecase.getString(R.string.lbl_industry_type),
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                18
            ),
            selectedMasterParam = selectedIndustryType,
            listMasterParam = industryType
        )

        // Same rule for industry with "ind_others", its text kept in otherIndustry.
        val industryTypeOther = FieldInput(
            fieldId = viewModel.industryTypeOtherFieldId,
            isVisible = policyHolder?.industryCode == "ind_others",
            header = resourceUsecase.getString(R.string.lbl_industry_type_other),
            content = policyHolder?.otherIndustry ?: "",
            maxLength = 80,
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                19
            )
        )

        val jobCategory = t.jobCategory
        val selectedJobCategory = selectByCode(policyHolder?.jobCategoryCode, jobCategory)
        val jobCategoryField = FieldChooseSearch(
            fieldId = viewModel.jobCategoryFieldId,
            header = resourceUsecase.getString(R.string.lbl_job_category),
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                1
            ),
            selectedMasterParam = selectedJobCategory,
            listMasterParam = jobCategory
        )

        // And for job category with "occ_others", its text kept in otherJobCategory.
        val jobCategoryOther = FieldInput(
            fieldId = viewModel.jobCategoryOtherFieldId,
            isVisible = policyHolder?.jobCategoryCode == "occ_others",
            header = resourceUsecase.getString(R.string.lbl_job_category_other),
            content = policyHolder?.otherJobCategory ?: "",
            maxLength = 80,
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                3
            )
        )

        val incomeMasterParam = t.income
        val selectedIncome = selectByCode(policyHolder?.incomeCode, incomeMasterParam)
        val incomeField = FieldChooseSearch(
            fieldId = viewModel.incomeFieldId,
            header = resourceUsecase.getString(R.string.lbl_income),
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                4
            ),
            selectedMasterParam = selectedIncome,
            listMasterParam = incomeMasterParam
        )

        // isOtherIncomeSelected reads only this checkbox, so its initial value decides whether the
        // save step validates the two other-income fields or blanks their errors.
        val otherIncomeCheckbox = FieldSingleCheckbox(
            fieldId = viewModel.otherIncomeCheckboxFieldId,
            content = resourceUsecase.getString(R.string.lbl_other_income_checkbox),
            isSelected = showOtherIncomeFields,
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                5
            ),
        )

        val otherIncomeFieldSource = FieldInput(
            fieldId = viewModel.otherIncomeFieldId,
            isVisible = showOtherIncomeFields,
            header = resourceUsecase.getString(R.string.lbl_other_income_field),
            content = policyHolder?.otherIncomeSource ?: "",
            maxLength = 100,
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                6
            )
        )

        // The other-income list keeps its preselected entry even while hidden; only its visibility
        // follows the checkbox.
        val otherIncomeList = FieldChooseSearch(
            fieldId = viewModel.otherIncomeListFieldId,
            isVisible = showOtherIncomeFields,
            header = resourceUsecase.getString(R.string.lbl_other_income_list),
            verifier = EsubPolicyHolderWorkValidator(
                viewModel,
                7
            ),
            selectedMasterParam = selectedOtherIncome,
            listMasterParam = otherIncome
        )

        // The numbered comments give positions in this list, but the other functions find fields
        // by id through FieldUtil, so the order need not match the id values; e.g. address is
        // second here with id 2, while country is third with id 16.
        val list = listOf(
            //company name
            companyName, //1

            //address field overhead
            address, //2
            country, //3
            province, //4
            city, //5
            kecamatan, //6
            kelurahan, //7
            rtRw, //8
            postalCode, //9

            //company phone number field
            companyPhone, //10

            //income source
            incomeSource, //11
            incomeSourceOther, //12

            //industry type field
            indistryTypeField, //13
            industryTypeOther, //14
            jobCategoryField, //15
            jobCategoryOther,  //16
            incomeField, //17
            otherIncomeCheckbox, //18
            otherIncomeFieldSource, //19
            otherIncomeList, //20
        )

        // The single SubmitField carries all twenty fields, hidden ones included, so the change
        // and save functions can find every id they look up.
        return listOf(
            EsubPolicyHolderWorkState.SubmitField(list)
        )
    }
}
