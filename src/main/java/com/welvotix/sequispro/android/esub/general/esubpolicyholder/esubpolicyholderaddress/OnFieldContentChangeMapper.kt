/*
 * Applies the cascade rules when a form field changes and re-emits the form. The changed field is
 * found by id in the last list. When it is one of the five choose-search fields and its selection
 * differs from the view model's stored one, the mapper stores the new selection, sets the next
 * level's enabled state from it, disables every level below, and clears the stored selections
 * below. These edits go to a copy of the list that the returned SubmitField already holds. Other
 * fields and unchanged selections re-emit the list as it was.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress


import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeMapper(
    private val viewModel: EsubPolicyHolderAddressViewModelImpl
) : Function<EsubPolicyHolderAddressIntent, Observable<Any>> {

    override fun apply(t: EsubPolicyHolderAddressIntent): Observable<Any> {
        // The cast relies on the ofType filter in the view model's composer.
        val onFieldContentChange = t as EsubPolicyHolderAddressIntent.OnFieldContentChange
        val fieldList = onFieldContentChange.lastListFieldViewParam
        // Editing a copy leaves the intent's list as it came.
        val updatedList = ArrayList(fieldList)
        // The state holds updatedList, which is still changed below.
        val submitField = Observable.just<Any>(listOf(EsubPolicyHolderAddressState.SubmitField(updatedList)))

        // The lookup uses the original list; an unknown id skips every branch, and the unedited
        // copy is emitted.
        val fieldViewParam = FieldUtil.findFieldById(onFieldContentChange.changedFieldId, fieldList)

        if (fieldViewParam != null) {
            // Each branch compares the field's viewType with one of the view model's field ids; a
            // value matching none falls through with no edits.
            when (fieldViewParam.viewType) {
                // Example: switching the country from "Indonesia" to another name stores the new
                // option and disables province, because its customCode is no longer "Indonesia".
                // It also disables city, kecamatan, kelurahan, rtRw and postal code, and nulls the
                // four lower selections.
                viewModel.countryFieldId -> {
                    if (fieldViewParam is FieldAdvanceChooseSearch) {
                        val param = viewModel.selectedCountry
                        // The comparison uses equals, so picking the same option again does
                        // nothing; a cleared field gives null, which differs from any stored
                        // option.
                        if (param != fieldViewParam.selectedMasterParam) {
                            // Stored before the update below reads it, so province's enabled state
                            // follows the new country; a null country gives false, because the
                            // nullable equals returns false for null.
                            viewModel.selectedCountry = fieldViewParam.selectedMasterParam
                            FieldUtil.updateAdvanceChooseSearch(
                                fieldId = viewModel.provinceFieldId,
                                newEnabledState = viewModel.selectedCountry?.customCode.equals("Indonesia"),
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateAdvanceChooseSearch(
                                fieldId = viewModel.cityFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateAdvanceChooseSearch(
                                fieldId = viewModel.kecamatanFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateAdvanceChooseSearch(
                                fieldId = viewModel.kelurahanFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateInputMask(
                                fieldId = viewModel.rtRwFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateInput(
                                fieldId = viewModel.postalCodeFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            // Lower selections are cleared so that AddressFieldMapper's list
                            // lambdas pass an empty code instead of one from the old country.
                            viewModel.selectedProvince = null
                            viewModel.selectedCity = null
                            viewModel.selectedKecamatan = null
                            viewModel.selectedKelurahan = null
                        }
                    }
                }

                // Province: city is enabled only when a province is now selected, and kecamatan,
                // kelurahan, rtRw and postal code are disabled with their stored selections
                // cleared. selectedCountry is left as it is.
                viewModel.provinceFieldId -> {
                    if (fieldViewParam is FieldAdvanceChooseSearch) {
                        val param = viewModel.selectedProvince
                        if (param != fieldViewParam.selectedMasterParam) {
                            viewModel.selectedProvince = fieldViewParam.selectedMasterParam
                            FieldUtil.updateAdvanceChooseSearch(
                                fieldId = viewModel.cityFieldId,
                                newEnabledState = viewModel.selectedProvince != null,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateAdvanceChooseSearch(
                                fieldId = viewModel.kecamatanFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateAdvanceChooseSearch(
                                fieldId = viewModel.kelurahanFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateInputMask(
                                fieldId = viewModel.rtRwFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateInput(
                                fieldId = viewModel.postalCodeFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            viewModel.selectedCity = null
                            viewModel.selectedKecamatan = null
                            viewModel.selectedKelurahan = null
                        }
                    }
                }

                // City: kecamatan follows the new selection, and kelurahan, rtRw and postal code
                // are disabled with their stored selections cleared.
                viewModel.cityFieldId -> {
                    if (fieldViewParam is FieldAdvanceChooseSearch) {
                        val param = viewModel.selectedCity
                        if (param != fieldViewParam.selectedMasterParam) {
                            viewModel.selectedCity = fieldViewParam.selectedMasterParam
                            FieldUtil.updateAdvanceChooseSearch(
                                fieldId = viewModel.kecamatanFieldId,
                                newEnabledState = viewModel.selectedCity != null,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateAdvanceChooseSearch(
                                fieldId = viewModel.kelurahanFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateInputMask(
                                fieldId = viewModel.rtRwFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateInput(
                                fieldId = viewModel.postalCodeFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            viewModel.selectedKecamatan = null
                            viewModel.selectedKelurahan = null
                        }
                    }
                }

                // Kecamatan: kelurahan follows the new selection, and rtRw and postal code are
                // disabled.
                viewModel.kecamatanFieldId -> {
                    if (fieldViewParam is FieldAdvanceChooseSearch) {
                        val param = viewModel.selectedKecamatan
                        if (param != fieldViewParam.selectedMasterParam) {
                            viewModel.selectedKecamatan = fieldViewParam.selectedMasterParam
                            FieldUtil.updateAdvanceChooseSearch(
                                fieldId = viewModel.kelurahanFieldId,
                                newEnabledState = viewModel.selectedKecamatan != null,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateInputMask(
                                fieldId = viewModel.rtRwFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            FieldUtil.updateInput(
                                fieldId = viewModel.postalCodeFieldId,
                                newEnabledState = false,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            viewModel.selectedKelurahan = null
                        }
                    }
                }

                // Kelurahan is the last level: rtRw and postal code are enabled exactly when a
                // kelurahan is selected, and no stored selection is cleared.
                viewModel.kelurahanFieldId -> {
                    if (fieldViewParam is FieldAdvanceChooseSearch) {
                        val param = viewModel.selectedKelurahan
                        if (param != fieldViewParam.selectedMasterParam) {
                            viewModel.selectedKelurahan = fieldViewParam.selectedMasterParam
                            FieldUtil.updateInputMask(
                                fieldId = viewModel.rtRwFieldId,
                                newEnabledState = viewModel.selectedKelurahan != null,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                            // fieldViewParam.selectedMasterParam is the value just stored in
                            // selectedKelurahan, so both updates get the same flag.
                            FieldUtil.updateInput(
                                fieldId = viewModel.postalCodeFieldId,
                                newEnabledState = fieldViewParam.selectedMasterParam != null,
                                lastListFieldView = updatedList,
                                hasAnyContentChange = true
                            )
                        }
                    }
                }
            }
        }

        // Always returns the SubmitField built above, whether or not any branch edited the list.
        return submitField
    }
}
