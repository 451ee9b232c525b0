/*
 * Reacts to a change in one form field by updating the fields that depend on it, then emits the
 * whole list as one SubmitField. Picking the 'other' code for industry, job category or income
 * source shows the matching text field, and the other-income checkbox shows or hides both
 * other-income fields. Address levels form a cascade from country to kelurahan. A real change
 * stores the new pick in the view model, sets the flag for the next level, passes false for the
 * levels below and for rtRw and postal code, and nulls the stored selections below.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class OnFieldContentChangeFunction(
    private val viewModel: EsubPolicyHolderWorkViewModelImpl,
) : Function<EsubPolicyHolderWorkIntent, Observable<List<EsubPolicyHolderWorkState>>> {

    override fun apply(t: EsubPolicyHolderWorkIntent): Observable<List<EsubPolicyHolderWorkState>> {
        val esubPolicyHolderWorkIntent = t as EsubPolicyHolderWorkIntent.OnFieldContentChange
        val lastListFieldViewParam = esubPolicyHolderWorkIntent.lastListFieldViewParam
        // submitFieldState wraps this same list object, so every replacement made below is already
        // part of the state emitted at the end.
        val newListFieldViewParam = ArrayList(lastListFieldViewParam)
        val submitFieldState =
            EsubPolicyHolderWorkState.SubmitField(newListFieldViewParam)

        // An id not in the list leaves the fields unchanged in the emitted state.
        val field = FieldUtil.findFieldById(
            esubPolicyHolderWorkIntent.changedFieldId,
            lastListFieldViewParam
        ) ?: return Observable.just(
            listOf(
                submitFieldState
            )
        )

        // Replaces the field with a copy whose visibility is set and whose content and error are
        // cleared even when it stays visible, e.g. any industry change event with "ind_others"
        // still selected wipes the typed text. The target must be a FieldInput, or the cast
        // throws.
        fun updateInputVisibility(
            id: Int,
            visible: Boolean,
        ) {
            val index = FieldUtil.indexOfFieldById(
                id,
                lastListFieldViewParam
            )

            (newListFieldViewParam[index] as FieldInput).apply {
                newListFieldViewParam[index] = copy(
                    isVisible = visible,
                    error = "",
                    content = "",
                )
            }
        }

        if (field.viewType == viewModel.industryTypeFieldId) {
            if (field is FieldChooseSearch) {
                // A cleared selection leaves the dependent text field as it is; only a non-null
                // pick decides its visibility.
                field.selectedMasterParam?.let {
                    val isOther = it.customCode == "ind_others"
                    updateInputVisibility(
                        viewModel.industryTypeOtherFieldId,
                        isOther
                    )
                }
            }
        } else if (field.viewType == viewModel.jobCategoryFieldId) {
            if (field is FieldChooseSearch) {
                field.selectedMasterParam?.let {
                    val isOther = it.customCode == "occ_others"
                    updateInputVisibility(
                        viewModel.jobCategoryOtherFieldId,
                        isOther
                    )
                }
            }
        } else if (field.viewType == viewModel.otherIncomeCheckboxFieldId) {
            if (field is FieldSingleCheckbox) {
                // The checkbox value is read from the list as delivered, since nothing earlier in
                // this call replaces it.
                val isOtherIncomeSelected = viewModel.isOtherIncomeSelected(newListFieldViewParam)

                updateInputVisibility(
                    viewModel.otherIncomeFieldId,
                    isOtherIncomeSelected
                )

                val index = FieldUtil.indexOfFieldById(
                    viewModel.otherIncomeListFieldId,
                    lastListFieldViewParam
                )
                val old = newListFieldViewParam[index] as FieldChooseSearch

                // The list is shown or hidden together with the text field, and its selection and
                // error are cleared either way, so turning the checkbox off and on again leaves
                // both empty.
                newListFieldViewParam[index] = old.copy(
                    isVisible = isOtherIncomeSelected,
                    error = "",
                    selectedMasterParam = null
                )
            }
        } else if (field.viewType == viewModel.incomeSourceFieldId) {
            if (field is FieldChooseSearch) {
                field.selectedMasterParam?.let {
                    val isOther = it.customCode == "sou_other"
                    updateInputVisibility(
                        viewModel.incomeSourceOtherFieldId,
                        isOther
                    )
                }
            }
        } else if (field.viewType == viewModel.countryFieldId) {
            // Work happens only when the pick differs from the stored one (compared with equals),
            // so a repeated event for the same country changes nothing. The flag passed for
            // province is true only for customCode "Indonesia", the same test that sets province's
            // isEnable when the form is built, and false for every level below.
            if (field is FieldAdvanceChooseSearch && viewModel.selectedCountry != field.selectedMasterParam) {
                viewModel.selectedCountry = field.selectedMasterParam

                FieldUtil.updateAdvanceChooseSearch(
                    viewModel.provinceFieldId,
                    viewModel.selectedCountry?.customCode == "Indonesia",
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateAdvanceChooseSearch(
                    viewModel.cityFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateAdvanceChooseSearch(
                    viewModel.kecamatanFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateAdvanceChooseSearch(
                    viewModel.kelurahanFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateInputMask(
                    viewModel.rtRwFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateInput(
                    viewModel.postalCodeFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                // The lower selections are dropped, so the next pick on any of those levels counts
                // as a change against null.
                viewModel.selectedProvince = null
                viewModel.selectedCity = null
                viewModel.selectedKecamatan = null
                viewModel.selectedKelurahan = null
            }
        } else if (field.viewType == viewModel.provinceFieldId) {
            // The same pattern one level down: the city flag is true only when a province is now
            // selected, and every lower flag is false.
            if (field is FieldAdvanceChooseSearch && viewModel.selectedProvince != field.selectedMasterParam) {
                viewModel.selectedProvince = field.selectedMasterParam

                FieldUtil.updateAdvanceChooseSearch(
                    viewModel.cityFieldId,
                    viewModel.selectedProvince != null,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateAdvanceChooseSearch(
                    viewModel.kecamatanFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateAdvanceChooseSearch(
                    viewModel.kelurahanFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateInputMask(
                    viewModel.rtRwFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateInput(
                    viewModel.postalCodeFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                viewModel.selectedCity = null
                viewModel.selectedKecamatan = null
                viewModel.selectedKelurahan = null
            }
        } else if (field.viewType == viewModel.cityFieldId) {
            // For a city change, the kecamatan flag follows whether a city is now selected.
            if (field is FieldAdvanceChooseSearch && viewModel.selectedCity != field.selectedMasterParam) {
                viewModel.selectedCity = field.selectedMasterParam

                FieldUtil.updateAdvanceChooseSearch(
                    viewModel.kecamatanFieldId,
                    viewModel.selectedCity != null,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateAdvanceChooseSearch(
                    viewModel.kelurahanFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateInputMask(
                    viewModel.rtRwFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateInput(
                    viewModel.postalCodeFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                viewModel.selectedKecamatan = null
                viewModel.selectedKelurahan = null
            }
        } else if (field.viewType == viewModel.kecamatanFieldId) {
            if (field is FieldAdvanceChooseSearch && viewModel.selectedKecamatan != field.selectedMasterParam) {
                viewModel.selectedKecamatan = field.selectedMasterParam

                FieldUtil.updateAdvanceChooseSearch(
                    viewModel.kelurahanFieldId,
                    viewModel.selectedKecamatan != null,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateInputMask(
                    viewModel.rtRwFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateInput(
                    viewModel.postalCodeFieldId,
                    false,
                    newListFieldViewParam,
                    true,
                )

                viewModel.selectedKelurahan = null
            }
        } else if (field.viewType == viewModel.kelurahanFieldId) {
            // The kelurahan is the last level: rtRw and postal code get its presence as their
            // flag, and no stored selection is reset.
            if (field is FieldAdvanceChooseSearch && viewModel.selectedKelurahan != field.selectedMasterParam) {
                viewModel.selectedKelurahan = field.selectedMasterParam

                FieldUtil.updateInputMask(
                    viewModel.rtRwFieldId,
                    viewModel.selectedKelurahan != null,
                    newListFieldViewParam,
                    true,
                )

                FieldUtil.updateInput(
                    viewModel.postalCodeFieldId,
                    viewModel.selectedKelurahan != null,
                    newListFieldViewParam,
                    true,
                )
            }
        }

        return Observable.just(
            listOf(
                submitFieldState
            )
        )
    }
}
