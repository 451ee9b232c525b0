/*
 * Handles a save click on the policy holder work form. It first re-applies each field's error
 * text, blanking the errors of 'other' fields whose parent choice is not the 'other' code, and
 * sends the fields back if the list is empty or any error remains. When every error is empty, it
 * reads each field's value by id and copies the values into the Esub's policy holder and work
 * address. It then passes them on to the insured and payer forms when either is related as self,
 * clears this section's stored errors, and emits Loading followed by the result of the storage
 * call.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Uses the view model for its field ids, the isOtherIncomeSelected check, the use cases, and the
 * scheduler and error transformer applied to the storage call.
 */
class ClickSaveComposerFunction(
    private val viewModel: EsubPolicyHolderWorkViewModelImpl,
) : Function<EsubPolicyHolderWorkIntent, Observable<List<EsubPolicyHolderWorkState>>> {

    override fun apply(t: EsubPolicyHolderWorkIntent): Observable<List<EsubPolicyHolderWorkState>> {
        // Only ClickSave intents may be routed here; any other intent type makes this cast throw
        // ClassCastException.
        val esubPolicyHolderWorkIntent = t as EsubPolicyHolderWorkIntent.ClickSave
        val lastListFieldViewParam = esubPolicyHolderWorkIntent.lastListFieldViewParam
        // The loop writes into this copy by index but reads the untouched original, so the lookups
        // in isNotOther and isOtherIncomeSelected see the fields exactly as the intent delivered
        // them.
        val newListFieldViewParam = ArrayList(lastListFieldViewParam)

        //validate
        lastListFieldViewParam.forEachIndexed { index, param ->
            val lastContent = when {
                //if it is other then always empty
                param.viewType == viewModel.industryTypeOtherFieldId && isNotOther(
                    viewModel.industryTypeFieldId,
                    lastListFieldViewParam,
                    "ind_others",
                ) -> ""
                // Each dependent field is checked against its own parent: job category against
                // "occ_others" here, and below the other-income text and list against the checkbox
                // and the income source text against "sou_other".
                param.viewType == viewModel.jobCategoryOtherFieldId && isNotOther(
                    viewModel.jobCategoryFieldId,
                    lastListFieldViewParam,
                    "occ_others",
                ) -> ""
                // The other-income fields depend on the checkbox rather than on a code, and
                // isOtherIncomeSelected casts the found field to FieldSingleCheckbox, so that
                // checkbox must be in the list.
                param.viewType == viewModel.otherIncomeFieldId && !viewModel.isOtherIncomeSelected(
                    lastListFieldViewParam
                ) -> ""
                param.viewType == viewModel.otherIncomeListFieldId && !viewModel.isOtherIncomeSelected(
                    lastListFieldViewParam
                ) -> ""
                param.viewType == viewModel.incomeSourceOtherFieldId && isNotOther(
                    viewModel.incomeSourceFieldId,
                    lastListFieldViewParam,
                    "sou_other",
                ) -> ""
                else -> param.value2
            }

            // For every field not blanked above, value2 is what becomes the error text. Writing
            // only when it differs keeps unchanged fields as the same instances; e.g. a field with
            // error "" and value2 "" is left alone, while one with a non-empty value2 is replaced
            // by a copy carrying that text.
            if (param.error != lastContent) {
                newListFieldViewParam[index] = FieldUtil.withError(param, lastContent)
            }
        }
        //after all validate now has error in field hint
        //count if the hint not empty
        val invalidCount = newListFieldViewParam.filterNot {
            it.error.isEmpty()
        }

        //if exist return this
        if (newListFieldViewParam.isEmpty() || invalidCount.isNotEmpty()) {
            // An empty list is treated like a failed check: nothing is saved, and the fields with
            // their refreshed errors go back to the view.
            return Observable.just(
                listOf(
                    EsubPolicyHolderWorkState.SubmitField(newListFieldViewParam),
                )
            )
        }

        val esub = esubPolicyHolderWorkIntent.esub
        // Both checks need relationToPh to equal "rel_self" exactly; a missing insured or payer,
        // or a null relation, counts as not self.
        val isInsuredSelf = esub.insured?.relationToPh == "rel_self"
        val isPayerSelf = esub.payer?.relationToPh == "rel_self"

        // From here on every field's error is empty, because any non-empty one returned above. So
        // each error check below yields null only when the id is absent from the list or the field
        // is not of the cast type, since as? then gives null.
        val address = FieldUtil.findFieldById(
            viewModel.addressFieldId,
            newListFieldViewParam
        ) as? FieldInputMultiline

        val addressContent = if (address?.error?.isEmpty() == true) {
            address.content
        } else null

        val country = FieldUtil.findFieldById(
            viewModel.countryFieldId,
            newListFieldViewParam
        ) as? FieldAdvanceChooseSearch

        // For the address choose fields the stored value is the selected MasterParam's localeName,
        // not its code; no selection gives null.
        val countryContent = if (country?.error?.isEmpty() == true) {
            country.selectedMasterParam?.localeName
        } else null

        val province = FieldUtil.findFieldById(
            viewModel.provinceFieldId,
            newListFieldViewParam
        ) as? FieldAdvanceChooseSearch
        val provinceContent = if (province?.error?.isEmpty() == true) {
            province.selectedMasterParam?.localeName
        } else null

        val city = FieldUtil.findFieldById(
            viewModel.cityFieldId,
            newListFieldViewParam
        ) as? FieldAdvanceChooseSearch
        val cityContent = if (city?.error?.isEmpty() == true) {
            city.selectedMasterParam?.localeName
        } else null

        val kecamatan = FieldUtil.findFieldById(
            viewModel.kecamatanFieldId,
            newListFieldViewParam
        ) as? FieldAdvanceChooseSearch
        val kecamatanContent = if (kecamatan?.error?.isEmpty() == true) {
            kecamatan.selectedMasterParam?.localeName
        } else null

        val kelurahan = FieldUtil.findFieldById(
            viewModel.kelurahanFieldId,
            newListFieldViewParam
        ) as? FieldAdvanceChooseSearch
        val kelurahanContent = if (kelurahan?.error?.isEmpty() == true) {
            kelurahan.selectedMasterParam?.localeName
        } else null

        val rtRw = FieldUtil.findFieldById(
            viewModel.rtRwFieldId,
            newListFieldViewParam
        ) as? FieldInputMask
        val rtRwContent = if (rtRw?.error?.isEmpty() == true) {
            rtRw.content
        } else null

        val postalCode = FieldUtil.findFieldById(
            viewModel.postalCodeFieldId,
            newListFieldViewParam
        ) as? FieldInput
        val postalCodeContent = if (postalCode?.error?.isEmpty() == true) {
            postalCode.content
        } else null

        val companyName = FieldUtil.findFieldById(
            viewModel.companyNameFieldId,
            newListFieldViewParam
        ) as? FieldInput
        val companyNameContent = if (companyName?.error?.isEmpty() == true) {
            companyName.content
        } else null

        val companyPhoneNumber = FieldUtil.findFieldById(
            viewModel.companyPhoneFieldId,
            newListFieldViewParam
        ) as? FieldInput
        val companyPhoneNumberContent = if (companyPhoneNumber?.error?.isEmpty() == true) {
            companyPhoneNumber.content
        } else null

        val incomeSource = FieldUtil.findFieldById(
            viewModel.incomeSourceFieldId,
            newListFieldViewParam
        ) as? FieldChooseSearch
        // The income source, industry, job category, income and other-income choices store
        // customCode instead, the same value the 'other' checks compare against.
        val incomeSourceValue = if (incomeSource?.error?.isEmpty() == true) {
            incomeSource.selectedMasterParam?.customCode
        } else null

        val industryType = FieldUtil.findFieldById(
            viewModel.industryTypeFieldId,
            newListFieldViewParam
        ) as? FieldChooseSearch
        val industryTypeValue = if (industryType?.error?.isEmpty() == true) {
            industryType.selectedMasterParam?.customCode
        } else null

        val industryTypeOther = FieldUtil.findFieldById(
            viewModel.industryTypeOtherFieldId,
            newListFieldViewParam
        ) as? FieldInput
        val industryTypeOtherContent = if (industryTypeOther?.error?.isEmpty() == true) {
            industryTypeOther.content
        } else null

        val jobCategory = FieldUtil.findFieldById(
            viewModel.jobCategoryFieldId,
            newListFieldViewParam
        ) as? FieldChooseSearch
        val jobCategoryValue = if (jobCategory?.error?.isEmpty() == true) {
            jobCategory.selectedMasterParam?.customCode
        } else null

        val jobCategoryOther = FieldUtil.findFieldById(
            viewModel.jobCategoryOtherFieldId,
            newListFieldViewParam
        ) as? FieldInput
        val jobCategoryOtherContent = if (jobCategoryOther?.error?.isEmpty() == true) {
            jobCategoryOther.content
        } else null

        val income = FieldUtil.findFieldById(
            viewModel.incomeFieldId,
            newListFieldViewParam
        ) as? FieldChooseSearch
        val incomeValue = if (income?.error?.isEmpty() == true) {
            income.selectedMasterParam?.customCode
        } else null

        val otherIncomeContent = FieldUtil.findFieldById(
            viewModel.otherIncomeFieldId,
            newListFieldViewParam
        ) as? FieldInput
        val otherIncomeContentValue = if (otherIncomeContent?.error?.isEmpty() == true) {
            otherIncomeContent.content
        } else null

        val otherIncome = FieldUtil.findFieldById(
            viewModel.otherIncomeListFieldId,
            newListFieldViewParam
        ) as? FieldChooseSearch
        val otherIncomeValue = if (otherIncome?.error?.isEmpty() == true) {
            otherIncome.selectedMasterParam?.customCode
        } else null

        val incomeSourceOther = FieldUtil.findFieldById(
            viewModel.incomeSourceOtherFieldId,
            newListFieldViewParam
        ) as? FieldInput
        val incomeSourceOtherValue = if (incomeSourceOther?.error?.isEmpty() == true) {
            incomeSourceOther.content
        } else null

        //if valid, save to storage and return
        val newEsub = esub.copy(
            policyHolder = (esub.policyHolder ?: Esub.PolicyHolder()).copy(
                workAddress = (esub.policyHolder?.workAddress ?: Esub.Address()).copy(
                    address = addressContent,
                    rtRw = rtRwContent,
                    city = cityContent,
                    postalCode = postalCodeContent,
                    country = countryContent,
                    province = provinceContent,
                    kecamatan = kecamatanContent,
                    kelurahan = kelurahanContent
                ),
                companyName = companyNameContent,
                companyPhoneNumber = companyPhoneNumberContent,
                incomeSourceCode = incomeSourceValue,
                annualIncomeComment = incomeSourceOtherValue,
                industryCode = industryTypeValue,
                otherIndustry = industryTypeOtherContent,
                jobCategoryCode = jobCategoryValue,
                otherJobCategory = jobCategoryOtherContent,
                incomeCode = incomeValue,
                otherIncomeSource = otherIncomeContentValue,
                otherIncomeCode = otherIncomeValue
            )
        ).run {
            //check if self
            if (isInsuredSelf) {
                // Inside the run blocks, this is the Esub just built. Its policy holder and work
                // address start from the stored ones, or from empty defaults when null, so their
                // other properties survive while every work property listed is overwritten, with
                // null for a missing field. When the insured is self, these three insured sections
                // take the values through mergeFieldValues.
                val propagateToNext = listOf(
                    EsubInsuredFormType.SELF_DATA,
                    EsubInsuredFormType.ADDRESS,
                    EsubInsuredFormType.WORK,
                )

                viewModel.esubGeneralUsecase.mergeFieldValues(
                    propagateToNext,
                    this
                )
            } else {
                this
            }
        }.run {
            // The payer step receives the insured step's output, so with both self it sees the
            // already merged Esub; five payer sections, including tax and bank, go through
            // applyFieldValues rather than mergeFieldValues.
            if (isPayerSelf) {
                val propagateToNext = listOf(
                    EsubPayerFormType.SELF_DATA,
                    EsubPayerFormType.ADDRESS,
                    EsubPayerFormType.WORK,
                    EsubPayerFormType.TAX,
                    EsubPayerFormType.BANK,
                )

                viewModel.esubGeneralUsecase.applyFieldValues(
                    propagateToNext,
                    this
                )
            } else {
                this
            }
        }.run {
            // Runs last, on the result of both steps above, and its return value becomes newEsub,
            // the object that is stored and reported in Saved.
            viewModel.esubErrorUsecase.removeError(
                this,
                ErrorModule.POLICY_HOLDER,
                ErrorSection.WORK,
            )
        }

        // Storage goes through deleteEsub(newEsub); the Saved state is emitted only after that
        // call's source completes. The work runs on networkScheduler, and failures pass through
        // errorTransformer.
        val saveToStorage = viewModel.esubGeneralUsecase.deleteEsub(newEsub)
            .andThen(
                Observable.just(
                    listOf(
                        EsubPolicyHolderWorkState.Saved(
                            newEsub
                        )
                    )
                )
            )
            .subscribeOn(viewModel.networkScheduler)
            .compose(viewModel.errorTransformer)

        // concat subscribes to the save only after Loading is emitted, so the view gets Loading
        // before anything the save stream emits.
        return Observable.concat(
            Observable.just(
                listOf(
                    EsubPolicyHolderWorkState.Loading
                )
            ),
            saveToStorage
        )
    }

    /**
     * Returns true, meaning the dependent field counts as hidden, when the parent field is absent,
     * has no selection, or its selected customCode differs from customCodeOther; e.g. a parent
     * selected with "ind_others" checked against "ind_others" gives false.
     */
    private fun isNotOther(
        fieldId: Int,
        listFieldViewParam: List<FieldViewParam>,
        customCodeOther: String
    ): Boolean {
        val fieldViewParam = FieldUtil.findFieldById(fieldId, listFieldViewParam) ?: return true
        // The parent is assumed to be a FieldChooseSearch; any other field type under this id
        // throws here.
        val fieldChooseSearch = fieldViewParam as FieldChooseSearch
        val customCode = fieldChooseSearch.selectedMasterParam?.customCode ?: ""

        return customCode != customCodeOther
    }

}
