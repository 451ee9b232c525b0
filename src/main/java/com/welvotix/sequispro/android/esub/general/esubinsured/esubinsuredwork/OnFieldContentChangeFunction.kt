/*
 * Reacts to a single field edit. It copies the current field list, adjusts the dependent fields in
 * that copy according to which field changed, updates the view model's selection state and emits
 * one SubmitField with the copy. The address fields form a cascade: country, province, city,
 * kecamatan, kelurahan, then RT/RW and postal code. A new pick at one level enables the next level
 * only when something is selected, disables everything further down and clears the matching
 * selections on the view model. Company name and address edits only update a flag and revalidate
 * the other fields. Industry and job category toggle and empty their "other" text fields.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeFunction(private val viewModel: EsubInsuredWorkViewModelImpl) :
    Function<EsubInsuredWorkIntent, Observable<List<EsubInsuredWorkState>>> {
    override fun apply(t: EsubInsuredWorkIntent): Observable<List<EsubInsuredWorkState>> {
        // Safe because onFieldContentChangeComposer passes only OnFieldContentChange intents.
        val event = t as EsubInsuredWorkIntent.OnFieldContentChange
        val listFieldViewParam = event.lastListFieldViewParam
        // A mutable copy, so changes never touch the incoming list; the FieldUtil helpers below
        // are given this copy to work on.
        val updatedFieldViewParam = listFieldViewParam.toCollection(arrayListOf())

        // Built before any change, but it holds a reference to the copy rather than a snapshot.
        // Observable.just emits only on subscription, after apply returns, so every change made
        // below is included.
        val stateChange = Observable.just(
            listOf<EsubInsuredWorkState>(EsubInsuredWorkState.SubmitField(updatedFieldViewParam))
        )
        // An id with no matching field emits the list unchanged.
        val changedField = FieldUtil.findFieldById(
            fieldId = event.changedFieldId,
            list = listFieldViewParam
        ) ?: return stateChange

        // Branches match viewType against field ids. A changed field whose class differs from the
        // one a branch expects leaves the list as it is.
        when (changedField.viewType) {
            viewModel.companyNameFieldId -> {
                if (changedField is FieldInput) {
                    // The flag follows the current text; the address-related fields are then
                    // revalidated so their errors reflect the new state.
                    viewModel.hasCompanyName = changedField.content.isNotEmpty()

                    FieldUtil.revalidateFields(
                        listFieldId = listOf(
                            viewModel.addressFieldId,
                            viewModel.countryFieldId,
                            viewModel.provinceFieldId,
                            viewModel.cityFieldId,
                            viewModel.kecamatanFieldId,
                            viewModel.kelurahanFieldId,
                            viewModel.postalCodeFieldId,
                        ),
                        listFieldInput = updatedFieldViewParam,
                    )
                }
            }

            viewModel.addressFieldId -> {
                if (changedField is FieldInputMultiline) {
                    // Same pattern as company name: the flag follows the text, and the other
                    // address-related fields are revalidated.
                    viewModel.hasAddress = changedField.content.isNotEmpty()

                    FieldUtil.revalidateFields(
                        listFieldId = listOf(
                            viewModel.companyNameFieldId,
                            viewModel.countryFieldId,
                            viewModel.provinceFieldId,
                            viewModel.cityFieldId,
                            viewModel.kecamatanFieldId,
                            viewModel.kelurahanFieldId,
                            viewModel.postalCodeFieldId,
                        ),
                        listFieldInput = updatedFieldViewParam,
                    )
                }
            }

            viewModel.countryFieldId -> {
                // Picking the same country again is ignored, because the comparison uses the value
                // FieldListBuilder or an earlier change stored. Without this guard, re-picking
                // would wipe all the lower levels.
                if (changedField is FieldAdvanceChooseSearch && viewModel.selectedCountry != changedField.selectedMasterParam) {
                    viewModel.selectedCountry = changedField.selectedMasterParam

                    // Province is enabled only for customCode "Indonesia". Example: switching from
                    // Indonesia to any other country disables province, and the calls below
                    // disable every lower level as well.
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.provinceFieldId,
                        newEnabledState = changedField.selectedMasterParam?.customCode == "Indonesia",
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    // City, kecamatan and kelurahan are disabled regardless of the new country, so
                    // the user must pick again from the top down.
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.cityFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kecamatanFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kelurahanFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    // RT/RW and postal code are disabled too, since they depend on a kelurahan
                    // that no longer applies.
                    FieldUtil.updateInputMask(
                        fieldId = viewModel.rtRwFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateInput(
                        fieldId = viewModel.postalCodeFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    // Clearing these keeps the view model in step with the disabled fields, so a
                    // later province pick compares against null and is treated as a change.
                    viewModel.selectedProvince = null
                    viewModel.selectedCity = null
                    viewModel.selectedKecamatan = null
                    viewModel.selectedKelurahan = null

                    // The changed field itself is left out of the revalidation list; postal code
                    // is included, but RT/RW is not.
                    FieldUtil.revalidateFields(
                        listFieldId = listOf(
                            viewModel.companyNameFieldId,
                            viewModel.addressFieldId,
                            viewModel.provinceFieldId,
                            viewModel.cityFieldId,
                            viewModel.kecamatanFieldId,
                            viewModel.kelurahanFieldId,
                            viewModel.postalCodeFieldId,
                        ),
                        listFieldInput = updatedFieldViewParam,
                    )
                }
            }

            viewModel.provinceFieldId -> {
                // The same-value guard and cascade as for country, one level lower; the country
                // selection is kept.
                if (changedField is FieldAdvanceChooseSearch && viewModel.selectedProvince != changedField.selectedMasterParam) {
                    viewModel.selectedProvince = changedField.selectedMasterParam

                    // City is enabled whenever a province is picked. Example: clearing the
                    // province to null disables city along with everything below it.
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.cityFieldId,
                        newEnabledState = changedField.selectedMasterParam != null,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kecamatanFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kelurahanFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateInputMask(
                        fieldId = viewModel.rtRwFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateInput(
                        fieldId = viewModel.postalCodeFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    // Only the selections below province are cleared; country stays as it is.
                    viewModel.selectedCity = null
                    viewModel.selectedKecamatan = null
                    viewModel.selectedKelurahan = null

                    FieldUtil.revalidateFields(
                        listFieldId = listOf(
                            viewModel.companyNameFieldId,
                            viewModel.addressFieldId,
                            viewModel.countryFieldId,
                            viewModel.cityFieldId,
                            viewModel.kecamatanFieldId,
                            viewModel.kelurahanFieldId,
                            viewModel.postalCodeFieldId,
                        ),
                        listFieldInput = updatedFieldViewParam,
                    )
                }
            }

            viewModel.cityFieldId -> {
                // The city change mirrors the province one: kecamatan is enabled when a city is
                // picked, and the levels below it are disabled and cleared.
                if (changedField is FieldAdvanceChooseSearch && viewModel.selectedCity != changedField.selectedMasterParam) {
                    viewModel.selectedCity = changedField.selectedMasterParam

                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kecamatanFieldId,
                        newEnabledState = changedField.selectedMasterParam != null,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kelurahanFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateInputMask(
                        fieldId = viewModel.rtRwFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateInput(
                        fieldId = viewModel.postalCodeFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    // Country and province selections stay; only kecamatan and kelurahan are
                    // reset.
                    viewModel.selectedKecamatan = null
                    viewModel.selectedKelurahan = null

                    FieldUtil.revalidateFields(
                        listFieldId = listOf(
                            viewModel.companyNameFieldId,
                            viewModel.addressFieldId,
                            viewModel.countryFieldId,
                            viewModel.provinceFieldId,
                            viewModel.kecamatanFieldId,
                            viewModel.kelurahanFieldId,
                            viewModel.postalCodeFieldId,
                        ),
                        listFieldInput = updatedFieldViewParam,
                    )
                }
            }

            viewModel.kecamatanFieldId -> {
                // Kecamatan changes enable kelurahan when a value is picked, disable RT/RW and
                // postal code, and clear only the kelurahan selection.
                if (changedField is FieldAdvanceChooseSearch && viewModel.selectedKecamatan != changedField.selectedMasterParam) {
                    viewModel.selectedKecamatan = changedField.selectedMasterParam

                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kelurahanFieldId,
                        newEnabledState = changedField.selectedMasterParam != null,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateInputMask(
                        fieldId = viewModel.rtRwFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateInput(
                        fieldId = viewModel.postalCodeFieldId,
                        newEnabledState = false,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    viewModel.selectedKelurahan = null

                    FieldUtil.revalidateFields(
                        listFieldId = listOf(
                            viewModel.companyNameFieldId,
                            viewModel.addressFieldId,
                            viewModel.countryFieldId,
                            viewModel.provinceFieldId,
                            viewModel.cityFieldId,
                            viewModel.kelurahanFieldId,
                            viewModel.postalCodeFieldId,
                        ),
                        listFieldInput = updatedFieldViewParam,
                    )
                }
            }

            viewModel.kelurahanFieldId -> {
                // Kelurahan is the last level, so no selections are cleared. RT/RW and postal code
                // are both enabled when a kelurahan is picked and disabled when it is cleared.
                if (changedField is FieldAdvanceChooseSearch && viewModel.selectedKelurahan != changedField.selectedMasterParam) {
                    viewModel.selectedKelurahan = changedField.selectedMasterParam

                    FieldUtil.updateInputMask(
                        fieldId = viewModel.rtRwFieldId,
                        newEnabledState = changedField.selectedMasterParam != null,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.updateInput(
                        fieldId = viewModel.postalCodeFieldId,
                        newEnabledState = changedField.selectedMasterParam != null,
                        lastListFieldView = updatedFieldViewParam,
                        hasAnyContentChange = true,
                    )

                    FieldUtil.revalidateFields(
                        listFieldId = listOf(
                            viewModel.companyNameFieldId,
                            viewModel.addressFieldId,
                            viewModel.countryFieldId,
                            viewModel.provinceFieldId,
                            viewModel.cityFieldId,
                            viewModel.kecamatanFieldId,
                            viewModel.postalCodeFieldId,
                        ),
                        listFieldInput = updatedFieldViewParam,
                    )
                }
            }

            viewModel.industryFieldId -> {
                // Only a non-null selection changes anything, so clearing the industry leaves the
                // other-industry field as it was.
                if (changedField is FieldChooseSearch) {
                    val industryField = changedField.selectedMasterParam
                    if (industryField != null) {
                        // The index comes from the original list and is valid for the copy,
                        // because the copy keeps the same order.
                        val editText = updatedFieldViewParam[FieldUtil.indexOfFieldById(
                            fieldId = viewModel.otherIndustryFieldId,
                            list = listFieldViewParam
                        )] as FieldInput
                        // The data-class copy replaces the entry in the list, becoming visible
                        // only for ind_others and having its content and error emptied. Example:
                        // choosing ind_others shows an empty other-industry field; choosing any
                        // other code hides and empties it, so ClickSaveFunction reads empty
                        // content.
                        updatedFieldViewParam[FieldUtil.indexOfFieldById(
                            fieldId = viewModel.otherIndustryFieldId,
                            list = listFieldViewParam
                        )] = editText.copy(
                            isVisible = industryField.customCode == "ind_others",
                            error = "",
                            content = "",
                        )
                    }
                }
            }

            viewModel.jobCategoryFieldId -> {
                // Same handling as industry: the other-job-category field is shown only for
                // occ_others, and its content and error are emptied on every non-null pick.
                if (changedField is FieldChooseSearch) {
                    val jobCategoryField = changedField.selectedMasterParam
                    if (jobCategoryField != null) {
                        val editText = updatedFieldViewParam[FieldUtil.indexOfFieldById(
                            fieldId = viewModel.otherJobCategoryFieldId,
                            list = listFieldViewParam
                        )] as FieldInput
                        updatedFieldViewParam[FieldUtil.indexOfFieldById(
                            fieldId = viewModel.otherJobCategoryFieldId,
                            list = listFieldViewParam
                        )] = editText.copy(
                            isVisible = jobCategoryField.customCode == "occ_others",
                            error = "",
                            content = "",
                        )
                    }
                }
            }
        }

        // Emits the list captured in stateChange, which by now holds all the changes made above.
        return stateChange
    }
}
