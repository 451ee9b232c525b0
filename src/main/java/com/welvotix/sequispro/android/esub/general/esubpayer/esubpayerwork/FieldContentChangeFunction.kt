/*
 * Reacts to a change in one form field by updating the fields that depend on it and emitting the
 * updated list as a SubmitField state. Follow-up inputs for industry, job category, income source
 * and the other-income checkbox are shown or hidden and cleared. The country, province, city,
 * kecamatan and kelurahan chain enables the next level, disables the levels below it and records
 * the new selection in the view model. Those stored selections, first set by SubmitFieldMapper
 * when the form loads, are what later changes are compared against.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class FieldContentChangeFunction(
    private val viewModel: EsubPayerWorkViewModelImpl
) : Function<EsubPayerWorkIntent, Observable<Any>> {

    /**
     * Only OnFieldContentChange intents may reach this method. Updates go into a copy of the list,
     * while fields are found by id in the original list, whose positions match the copy.
     */
    override fun apply(v: EsubPayerWorkIntent): Observable<Any> {
        v as EsubPayerWorkIntent.OnFieldContentChange
        val fieldViewParams = v.fieldViewParams
        val listFieldViewParam = ArrayList(fieldViewParams)
        // The emitted state holds the same list, so the updates below are part of it
        val emit: Observable<Any> = Observable.just(listOf(EsubPayerWorkState.SubmitField(listFieldViewParam)))
        // The changed field is taken from the list as it arrived, so its selection is the new one
        // just made.
        val fieldViewParam =
            FieldUtil.findFieldById(v.changedFieldId, fieldViewParams)
        // An unknown changedFieldId leaves the list as it came, but it is still emitted.
        fieldViewParam?.let { field ->
            when (field.viewType) {
                // Runs on every event that has a selection, even one equal to the last, so picking
                // the same industry again still empties the other industry text. Picking
                // "ind_others" shows it empty, any other pick hides it empty, and a cleared
                // selection changes nothing.
                viewModel.industryFieldId -> {
                    if (field is FieldChooseSearch
                        && field.selectedMasterParam != null
                    ) {
                        // The index from the original list is valid for the copy; the cast below
                        // needs the other industry field to be a FieldInput.
                        val indexOfOtherIndustry =
                            FieldUtil.indexOfFieldById(viewModel.otherIndustryFieldId, fieldViewParams)
                        val isEditable = field.selectedMasterParam!!.customCode == "ind_others"
                        listFieldViewParam[indexOfOtherIndustry] =
                            (listFieldViewParam[indexOfOtherIndustry] as FieldInput).copy(
                                isVisible = isEditable,
                                content = "",
                                error = ""
                            )
                    }
                }

                // Same rule as the industry branch, with "occ_others" controlling the other job
                // category input.
                viewModel.jobCategoryFieldId -> {
                    if (field is FieldChooseSearch
                        && field.selectedMasterParam != null
                    ) {
                        val indexOfOtherJobCategory =
                            FieldUtil.indexOfFieldById(viewModel.otherJobCategoryFieldId, fieldViewParams)
                        val isEditable =
                            field.selectedMasterParam!!.customCode == "occ_others"
                        listFieldViewParam[indexOfOtherJobCategory] =
                            (listFieldViewParam[indexOfOtherJobCategory] as FieldInput).copy(
                                isVisible = isEditable,
                                content = "",
                                error = ""
                            )
                    }
                }

                // The checkbox state is read from the copy, which holds the changed checkbox.
                // Checking shows both other-income fields and unchecking hides them; either way
                // their text and selection are emptied.
                viewModel.checkboxFieldId -> {
                    if (field is FieldSingleCheckbox) {
                        val isChecked = viewModel.isCheckboxChecked(listFieldViewParam)
                        val indexOfOtherIncomeSource =
                            FieldUtil.indexOfFieldById(viewModel.otherIncomeSourceFieldId, fieldViewParams)
                        val fieldOtherIncomeSource =
                            listFieldViewParam[indexOfOtherIncomeSource] as FieldInput
                        val indexOfOtherIncome =
                            FieldUtil.indexOfFieldById(viewModel.otherIncomeFieldId, fieldViewParams)
                        val fieldOtherIncome =
                            listFieldViewParam[indexOfOtherIncome] as FieldChooseSearch
                        listFieldViewParam[indexOfOtherIncomeSource] = fieldOtherIncomeSource.copy(
                            isVisible = isChecked,
                            content = "",
                            error = ""
                        )
                        listFieldViewParam[indexOfOtherIncome] = fieldOtherIncome.copy(
                            isVisible = isChecked,
                            selectedMasterParam = null,
                            error = ""
                        )
                    }
                }

                // Picking "sou_other" shows the annual income comment field empty; any other pick
                // hides it empty.
                viewModel.incomeSourceFieldId -> {
                    if (field is FieldChooseSearch
                        && field.selectedMasterParam != null
                    ) {
                        val indexOfAnnualIncomeComment = FieldUtil.indexOfFieldById(
                            viewModel.annualIncomeCommentFieldId,
                            fieldViewParams
                        )
                        val isEditable = field.selectedMasterParam!!.customCode == "sou_other"
                        listFieldViewParam[indexOfAnnualIncomeComment] =
                            (listFieldViewParam[indexOfAnnualIncomeComment] as FieldInput).copy(
                                isVisible = isEditable,
                                content = "",
                                error = ""
                            )
                    }
                }

                // Acts only when the new selection differs from the stored one, so a repeated
                // event with the same country does not reset the levels below. The province field
                // is enabled only when the new customCode is "Indonesia"; city, kecamatan,
                // kelurahan, rtRw and postal code are always disabled here.
                viewModel.countryFieldId -> {
                    if (field is FieldAdvanceChooseSearch
                        && viewModel.selectedCountry != field.selectedMasterParam
                    ) {
                        viewModel.selectedCountry = field.selectedMasterParam

                        // No result is kept from these update calls; each is given
                        // listFieldViewParam, the list that emit already holds.
                        FieldUtil.updateAdvanceChooseSearch(
                            fieldId = viewModel.provinceFieldId,
                            newEnabledState = viewModel.selectedCountry?.customCode == "Indonesia",
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )
                        FieldUtil.updateAdvanceChooseSearch(
                            fieldId = viewModel.cityFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )
                        FieldUtil.updateAdvanceChooseSearch(
                            fieldId = viewModel.kecamatanFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )
                        FieldUtil.updateAdvanceChooseSearch(
                            fieldId = viewModel.kelurahanFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )

                        FieldUtil.updateInputMask(
                            fieldId = viewModel.rtRwFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )
                        FieldUtil.updateInput(
                            fieldId = viewModel.postalCodeFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )

                        // Clearing the lower selections makes any later choice at those levels
                        // count as a change in the checks of the branches below.
                        viewModel.selectedProvince = null
                        viewModel.selectedCity = null
                        viewModel.selectedKecamatan = null
                        viewModel.selectedKelurahan = null
                    }
                }

                // Example: choosing a province enables city and disables kecamatan, kelurahan,
                // rtRw and postal code. Clearing the province to null disables city as well, since
                // city's enabled state is selectedProvince != null.
                viewModel.provinceFieldId -> {
                    if (field is FieldAdvanceChooseSearch
                        && viewModel.selectedProvince != field.selectedMasterParam
                    ) {
                        viewModel.selectedProvince = field.selectedMasterParam

                        FieldUtil.updateAdvanceChooseSearch(
                            fieldId = viewModel.cityFieldId,
                            newEnabledState = viewModel.selectedProvince != null,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )
                        FieldUtil.updateAdvanceChooseSearch(
                            fieldId = viewModel.kecamatanFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )
                        FieldUtil.updateAdvanceChooseSearch(
                            fieldId = viewModel.kelurahanFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )

                        FieldUtil.updateInputMask(
                            fieldId = viewModel.rtRwFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )
                        FieldUtil.updateInput(
                            fieldId = viewModel.postalCodeFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )

                        viewModel.selectedCity = null
                        viewModel.selectedKecamatan = null
                        viewModel.selectedKelurahan = null
                    }
                }

                // One level lower: a non-null city enables kecamatan, and everything beneath it is
                // disabled.
                viewModel.cityFieldId -> {
                    if (field is FieldAdvanceChooseSearch
                        && viewModel.selectedCity != field.selectedMasterParam
                    ) {
                        viewModel.selectedCity = field.selectedMasterParam

                        FieldUtil.updateAdvanceChooseSearch(
                            fieldId = viewModel.kecamatanFieldId,
                            newEnabledState = viewModel.selectedCity != null,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )
                        FieldUtil.updateAdvanceChooseSearch(
                            fieldId = viewModel.kelurahanFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )

                        FieldUtil.updateInputMask(
                            fieldId = viewModel.rtRwFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )
                        FieldUtil.updateInput(
                            fieldId = viewModel.postalCodeFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )

                        viewModel.selectedKecamatan = null
                        viewModel.selectedKelurahan = null
                    }
                }

                // A non-null kecamatan enables kelurahan; rtRw and postal code stay disabled until
                // a kelurahan is chosen.
                viewModel.kecamatanFieldId -> {
                    if (field is FieldAdvanceChooseSearch
                        && viewModel.selectedKecamatan != field.selectedMasterParam
                    ) {
                        viewModel.selectedKecamatan = field.selectedMasterParam

                        FieldUtil.updateAdvanceChooseSearch(
                            fieldId = viewModel.kelurahanFieldId,
                            newEnabledState = viewModel.selectedKecamatan != null,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )

                        FieldUtil.updateInputMask(
                            fieldId = viewModel.rtRwFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )
                        FieldUtil.updateInput(
                            fieldId = viewModel.postalCodeFieldId,
                            newEnabledState = false,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )

                        viewModel.selectedKelurahan = null
                    }
                }

                // The last level: a non-null kelurahan enables rtRw and postal code and a null one
                // disables them. No selection is reset because nothing lies below.
                viewModel.kelurahanFieldId -> {
                    if (field is FieldAdvanceChooseSearch
                        && viewModel.selectedKelurahan != field.selectedMasterParam
                    ) {
                        viewModel.selectedKelurahan = field.selectedMasterParam

                        FieldUtil.updateInputMask(
                            fieldId = viewModel.rtRwFieldId,
                            newEnabledState = viewModel.selectedKelurahan != null,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )
                        // field.selectedMasterParam equals the selectedKelurahan just stored, so
                        // both fields get the same enabled state.
                        FieldUtil.updateInput(
                            fieldId = viewModel.postalCodeFieldId,
                            newEnabledState = field.selectedMasterParam != null,
                            lastListFieldView = listFieldViewParam,
                            hasAnyContentChange = true
                        )
                    }
                }
            }
        }
        return emit
    }
}
