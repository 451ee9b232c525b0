/*
 * Keeps the chain of address choices consistent after a field changes: country, province, city,
 * kecamatan and kelurahan each gate the levels below them. When a choice differs from the value
 * stored in the view model, the mapper stores it and enables the next level only if the new value
 * allows it. It then disables every lower level plus RT/RW and postal code, and clears the lower
 * stored values. All updates go into a copy of the intent's field list, which is always emitted as
 * one SubmitField state.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Shares the view model's MasterParam fields with the list loaders that AddressFieldDataMapper
 * built, so clearing a value here changes what those loaders query next.
 */
internal class OnFieldContentChangeMapper(private val viewModel: EsubPayerAddressViewModelImpl) :
    Function<EsubPayerAddressIntent, Observable<List<EsubPayerAddressState>>> {
    override fun apply(intent: EsubPayerAddressIntent): Observable<List<EsubPayerAddressState>> {
        // The cast holds because the view model routes only OnFieldContentChange intents here.
        val onFieldContentChangeIntent = intent as EsubPayerAddressIntent.OnFieldContentChange

        // stateSubmitField holds this same list instance before the updates below run. The
        // FieldUtil update results are not used, so the emitted state shows only what those calls
        // change inside this list.
        val newListFieldViewParam = ArrayList(onFieldContentChangeIntent.lastListFieldViewParam)
        val stateSubmitField =
            Observable.just(listOf<EsubPayerAddressState>(EsubPayerAddressState.SubmitField(newListFieldViewParam)))

        // If no field has the changed id, the copy is emitted unchanged.
        val changedFieldId = onFieldContentChangeIntent.changedFieldId
        val changedFieldViewParam =
            FieldUtil.findFieldById(changedFieldId, onFieldContentChangeIntent.lastListFieldViewParam)
                ?: return stateSubmitField

        // The address, RT/RW and postal code ids match no branch and fall to else.
        when (changedFieldViewParam.fieldId) {
            viewModel.countryFieldId -> {
                // The inequality check skips events that repeat the stored selection, so a re-sent
                // change does not wipe the levels below.
                if (changedFieldViewParam is FieldAdvanceChooseSearch &&
                    viewModel.countryMasterParam != changedFieldViewParam.selectedMasterParam
                ) {
                    viewModel.countryMasterParam = changedFieldViewParam.selectedMasterParam
                    // Province opens only when the new country's customCode is "Indonesia".
                    // Choosing any other country, or clearing it, leaves province disabled along
                    // with every level below.
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.provinceFieldId,
                        newEnabledState = viewModel.countryMasterParam?.customCode == "Indonesia",
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.cityFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kecamatanFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kelurahanFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateInputMask(
                        fieldId = viewModel.rtRwFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateInput(
                        fieldId = viewModel.postalCodeFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )

                    // Cleared so the lower levels' loaders and enabled checks no longer read
                    // values from the previous country.
                    viewModel.provinceMasterParam = null
                    viewModel.cityMasterParam = null
                    viewModel.kecamatanMasterParam = null
                    viewModel.kelurahanMasterParam = null
                }
            }
            viewModel.provinceFieldId -> {
                if (changedFieldViewParam is FieldAdvanceChooseSearch &&
                    viewModel.provinceMasterParam != changedFieldViewParam.selectedMasterParam
                ) {
                    viewModel.provinceMasterParam = changedFieldViewParam.selectedMasterParam
                    // City opens only when a province is chosen. For example, switching from one
                    // province to another keeps city enabled and disables kecamatan, kelurahan,
                    // RT/RW and postal code.
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.cityFieldId,
                        newEnabledState = viewModel.provinceMasterParam != null,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kecamatanFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kelurahanFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateInputMask(
                        fieldId = viewModel.rtRwFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateInput(
                        fieldId = viewModel.postalCodeFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )

                    // The city value is cleared even though the city field stays enabled, so the
                    // kecamatan loader no longer queries with the old city's code.
                    viewModel.cityMasterParam = null
                    viewModel.kecamatanMasterParam = null
                    viewModel.kelurahanMasterParam = null
                }
            }
            viewModel.cityFieldId -> {
                if (changedFieldViewParam is FieldAdvanceChooseSearch &&
                    viewModel.cityMasterParam != changedFieldViewParam.selectedMasterParam
                ) {
                    viewModel.cityMasterParam = changedFieldViewParam.selectedMasterParam
                    // Same pattern one level down: kecamatan opens only when a city is chosen.
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kecamatanFieldId,
                        newEnabledState = viewModel.cityMasterParam != null,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kelurahanFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateInputMask(
                        fieldId = viewModel.rtRwFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateInput(
                        fieldId = viewModel.postalCodeFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )

                    // Cleared so the kelurahan loader and the RT/RW and postal code checks stop
                    // using the old kecamatan's chain.
                    viewModel.kecamatanMasterParam = null
                    viewModel.kelurahanMasterParam = null
                }
            }
            viewModel.kecamatanFieldId -> {
                if (changedFieldViewParam is FieldAdvanceChooseSearch &&
                    viewModel.kecamatanMasterParam != changedFieldViewParam.selectedMasterParam
                ) {
                    viewModel.kecamatanMasterParam = changedFieldViewParam.selectedMasterParam
                    // Kelurahan opens only when a kecamatan is chosen; RT/RW and postal code close
                    // until a kelurahan is picked.
                    FieldUtil.updateAdvanceChooseSearch(
                        fieldId = viewModel.kelurahanFieldId,
                        newEnabledState = viewModel.kecamatanMasterParam != null,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateInputMask(
                        fieldId = viewModel.rtRwFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateInput(
                        fieldId = viewModel.postalCodeFieldId,
                        newEnabledState = false,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )

                    viewModel.kelurahanMasterParam = null
                }
            }
            viewModel.kelurahanFieldId -> {
                if (changedFieldViewParam is FieldAdvanceChooseSearch &&
                    viewModel.kelurahanMasterParam != changedFieldViewParam.selectedMasterParam
                ) {
                    // Kelurahan is the last choice level, so no stored value is cleared. RT/RW and
                    // postal code open together when a kelurahan is chosen and close when it is
                    // cleared.
                    viewModel.kelurahanMasterParam = changedFieldViewParam.selectedMasterParam
                    FieldUtil.updateInputMask(
                        fieldId = viewModel.rtRwFieldId,
                        newEnabledState = viewModel.kelurahanMasterParam != null,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                    FieldUtil.updateInput(
                        fieldId = viewModel.postalCodeFieldId,
                        newEnabledState = changedFieldViewParam.selectedMasterParam != null,
                        lastListFieldView = newListFieldViewParam,
                        hasAnyContentChange = true
                    )
                }
            }
            else -> {
                // other fields need no dependent updates
            }
        }

        // Returned on every path that passes the lookup, whether or not a branch changed the list.
        return stateSubmitField
    }
}
