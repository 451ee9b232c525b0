/*
 * Reacts to one changed field by keeping the address chain consistent: country, province, city,
 * kecamatan, kelurahan, then RT/RW and postal code. The new selection is compared with the one
 * held on the view model, so AddressFieldDataMapper must seed those values first. On a real
 * change, the new value is stored and the next level's enabled state is set by the same condition
 * the mapper uses for isEnable. Every deeper field is disabled, and the deeper view-model values
 * are reset to null. The result is always a single SubmitField holding the updated list.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class OnFieldContentChangeComposerFunction(private val viewModel: EsubInsuredAddressViewModelImpl) :
        Function<EsubInsuredAddressIntent, Observable<Any>> {

    override fun apply(t: EsubInsuredAddressIntent): Observable<Any> {
        // The cast throws for any other intent, so only OnFieldContentChange intents may reach
        // this function.
        val change = t as EsubInsuredAddressIntent.OnFieldContentChange
        val viewParam = ArrayList(change.lastListFieldViewParam)
        // The emitted list is updated in place below before it is returned
        val obFlowable = Observable.just<Any>(listOf(EsubInsuredAddressState.SubmitField(viewParam)))
        // The search runs on the incoming list, which already holds the new selection; an unknown
        // id leaves the list unchanged.
        val selectedField = FieldUtil.findFieldById(change.changedFieldId, change.lastListFieldViewParam)
        if (selectedField != null) {
            // The address, RT/RW and postal code ids match no branch, so edits to those fields
            // cascade nothing.
            when (selectedField.fieldId) {
                viewModel.countryFieldId -> {
                    if(selectedField is FieldAdvanceChooseSearch) {
                        // Re-choosing the same country leaves deeper fields and values intact.
                        // Only a different value, including a cleared one, resets them.
                        if (viewModel.countryMasterParam != selectedField.selectedMasterParam) {
                            viewModel.countryMasterParam = selectedField.selectedMasterParam
                            // Example: picking a country whose customCode is "Indonesia" enables
                            // province; any other country, or none, keeps province disabled.
                            FieldUtil.updateAdvanceChooseSearch(viewModel.provinceFieldId, viewModel.countryMasterParam?.customCode == "Indonesia", viewParam, true)
                            FieldUtil.updateAdvanceChooseSearch(viewModel.cityFieldId, false, viewParam, true)
                            FieldUtil.updateAdvanceChooseSearch(viewModel.kecamatanFieldId, false, viewParam, true)
                            FieldUtil.updateAdvanceChooseSearch(viewModel.kelurahanFieldId, false, viewParam, true)
                            FieldUtil.updateInputMask(viewModel.rtRwFieldId, false, viewParam, true)
                            FieldUtil.updateInput(viewModel.postalCodeFieldId, false, viewParam, true)
                            // With the deeper values reset, the next province choice compares
                            // against null, so any selected province counts as a change.
                            viewModel.provinceMasterParam = null
                            viewModel.cityMasterParam = null
                            viewModel.kecamatanMasterParam = null
                            viewModel.kelurahanMasterParam = null
                        }
                    }
                }
                viewModel.provinceFieldId -> {
                    if(selectedField is FieldAdvanceChooseSearch) {
                        if (viewModel.provinceMasterParam != selectedField.selectedMasterParam) {
                            viewModel.provinceMasterParam = selectedField.selectedMasterParam
                            // City opens only if a province is selected; clearing the province
                            // leaves city and every level below it disabled.
                            FieldUtil.updateAdvanceChooseSearch(viewModel.cityFieldId, viewModel.provinceMasterParam != null, viewParam, true)
                            FieldUtil.updateAdvanceChooseSearch(viewModel.kecamatanFieldId, false, viewParam, true)
                            FieldUtil.updateAdvanceChooseSearch(viewModel.kelurahanFieldId, false, viewParam, true)
                            FieldUtil.updateInputMask(viewModel.rtRwFieldId, false, viewParam, true)
                            FieldUtil.updateInput(viewModel.postalCodeFieldId, false, viewParam, true)
                            viewModel.cityMasterParam = null
                            viewModel.kecamatanMasterParam = null
                            viewModel.kelurahanMasterParam = null
                        }
                    }
                }
                viewModel.cityFieldId -> {
                    if(selectedField is FieldAdvanceChooseSearch) {
                        if (viewModel.cityMasterParam != selectedField.selectedMasterParam) {
                            viewModel.cityMasterParam = selectedField.selectedMasterParam
                            FieldUtil.updateAdvanceChooseSearch(viewModel.kecamatanFieldId, viewModel.cityMasterParam != null, viewParam, true)
                            FieldUtil.updateAdvanceChooseSearch(viewModel.kelurahanFieldId, false, viewParam, true)
                            FieldUtil.updateInputMask(viewModel.rtRwFieldId, false, viewParam, true)
                            FieldUtil.updateInput(viewModel.postalCodeFieldId, false, viewParam, true)
                            viewModel.kecamatanMasterParam = null
                            viewModel.kelurahanMasterParam = null
                        }
                    }
                }
                viewModel.kecamatanFieldId -> {
                    if(selectedField is FieldAdvanceChooseSearch) {
                        if (viewModel.kecamatanMasterParam != selectedField.selectedMasterParam) {
                            viewModel.kecamatanMasterParam = selectedField.selectedMasterParam
                            FieldUtil.updateAdvanceChooseSearch(viewModel.kelurahanFieldId, viewModel.kecamatanMasterParam != null, viewParam, true)
                            FieldUtil.updateInputMask(viewModel.rtRwFieldId, false, viewParam, true)
                            FieldUtil.updateInput(viewModel.postalCodeFieldId, false, viewParam, true)
                            viewModel.kelurahanMasterParam = null
                        }
                    }
                }
                // This is the last choose-search level, so there are no deeper view-model values
                // to clear. RT/RW and postal code open only when a kelurahan is chosen.
                viewModel.kelurahanFieldId -> {
                    if(selectedField is FieldAdvanceChooseSearch) {
                        if (viewModel.kelurahanMasterParam != selectedField.selectedMasterParam) {
                            viewModel.kelurahanMasterParam = selectedField.selectedMasterParam
                            FieldUtil.updateInputMask(viewModel.rtRwFieldId, viewModel.kelurahanMasterParam != null, viewParam, true)
                            FieldUtil.updateInput(viewModel.postalCodeFieldId, selectedField.selectedMasterParam != null, viewParam, true)
                        }
                    }
                }
            }
        }
        // Returned in every case, whether or not anything changed.
        return obFlowable
    }
}
