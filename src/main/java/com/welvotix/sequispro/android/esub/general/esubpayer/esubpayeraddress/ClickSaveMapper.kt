/*
 * Handles a save by setting each field's error text and, if any error remains, returning only the
 * updated fields. Otherwise it copies the field values into the payer's home address and saves.
 * The save emits Loading first. It then runs unlockEsub on the io scheduler and emits Saved with
 * the new esub once that completes. A failure becomes an Error state through the view model's
 * errorComposer.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ClickSaveMapper(private val viewModel: EsubPayerAddressViewModelImpl) :
    Function<EsubPayerAddressIntent, Observable<List<EsubPayerAddressState>>> {
    override fun apply(intent: EsubPayerAddressIntent): Observable<List<EsubPayerAddressState>> {
        // The cast holds because the view model routes only ClickSave intents here; any other
        // intent type would throw ClassCastException.
        val clickSaveIntent = intent as EsubPayerAddressIntent.ClickSave

        // Copied so that replaced fields leave the intent's list untouched; positions stay the
        // same, so the loop's index addresses the matching entry.
        val newListFieldViewParam = ArrayList(clickSaveIntent.lastListFieldViewParam)

        // validate all field
        clickSaveIntent.lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->
            // disabled fields of a self payer carry no error
            val error = if (clickSaveIntent.esub.payer?.relationToPh == "rel_self") {
                // The new error text is the field's value2, or an empty string for a disabled
                // field of a self payer.
                if (fieldViewParam.isEnabled) fieldViewParam.value2 else ""
            } else {
                fieldViewParam.value2
            }

            // A field is replaced only when its error text changes, so unchanged fields keep their
            // instances.
            if (fieldViewParam.error != error) {
                val newFieldViewParam = FieldUtil.withError(fieldViewParam, error)
                newListFieldViewParam[index] = newFieldViewParam
            }
        }

        // if there are no fields or any field has an error, just return the fields
        if (newListFieldViewParam.isEmpty() || newListFieldViewParam.any { it.error.isNotEmpty() }) {
            // Nothing is saved on this path; the fields return with their errors so they can be
            // shown.
            return Observable.just(
                listOf<EsubPayerAddressState>(EsubPayerAddressState.SubmitField(newListFieldViewParam))
            )
        }

        // save address data
        val esub = clickSaveIntent.esub
        // A missing payer counts as not self.
        val isSelf = esub.payer?.relationToPh == "rel_self"
        // Each value is found by id and read only when the field has the expected type. Otherwise
        // it is null, and that null overwrites the stored value in the copy below.
        val address =
            FieldUtil.findFieldById(viewModel.addressFieldId, newListFieldViewParam)?.let {
                if (it is FieldInputMultiline && it.error.isEmpty()) it.content else null
            }
        val rtRw =
            FieldUtil.findFieldById(viewModel.rtRwFieldId, newListFieldViewParam)?.let {
                if (it is FieldInputMask && it.error.isEmpty()) it.content else null
            }
        // Choose-search fields contribute their selection's localeName, and null when nothing is
        // selected.
        val country =
            FieldUtil.findFieldById(viewModel.countryFieldId, newListFieldViewParam)?.let {
                if (it is FieldAdvanceChooseSearch && it.error.isEmpty()) it.selectedMasterParam?.localeName else null
            }
        val province =
            FieldUtil.findFieldById(viewModel.provinceFieldId, newListFieldViewParam)?.let {
                if (it is FieldAdvanceChooseSearch && it.error.isEmpty()) it.selectedMasterParam?.localeName else null
            }
        val city = FieldUtil.findFieldById(viewModel.cityFieldId, newListFieldViewParam)?.let {
            if (it is FieldAdvanceChooseSearch && it.error.isEmpty()) it.selectedMasterParam?.localeName else null
        }
        val kecamatan =
            FieldUtil.findFieldById(viewModel.kecamatanFieldId, newListFieldViewParam)?.let {
                if (it is FieldAdvanceChooseSearch && it.error.isEmpty()) it.selectedMasterParam?.localeName else null
            }
        val kelurahan =
            FieldUtil.findFieldById(viewModel.kelurahanFieldId, newListFieldViewParam)?.let {
                if (it is FieldAdvanceChooseSearch && it.error.isEmpty()) it.selectedMasterParam?.localeName else null
            }
        val postalCode =
            FieldUtil.findFieldById(viewModel.postalCodeFieldId, newListFieldViewParam)?.let {
                if (it is FieldInput && it.error.isEmpty()) it.content else null
            }
        // A missing payer or home address is replaced by a default instance before copying, so the
        // result always has a payer with a home address.
        val newEsub = esub.copy(
            payer = (esub.payer ?: Esub.Payer()).copy(
                homeAddress = (esub.payer?.homeAddress ?: Esub.Address()).copy(
                    address = address,
                    rtRw = rtRw,
                    city = city,
                    postalCode = postalCode,
                    country = country,
                    province = province,
                    kecamatan = kecamatan,
                    kelurahan = kelurahan
                )
            )
        )
        // Only for a self payer is the esub passed to applyFieldValues with the SELF_DATA, WORK,
        // TAX and BANK form types before errors are removed.
        val clearedEsub = if (isSelf) {
            viewModel.esubGeneralUsecase.applyFieldValues(
                listOf(
                    EsubPayerFormType.SELF_DATA,
                    EsubPayerFormType.WORK,
                    EsubPayerFormType.TAX,
                    EsubPayerFormType.BANK
                ), newEsub
            )
        } else newEsub
        // Removes the stored errors for the payer module's address section from the esub that is
        // saved and emitted.
        val errorRemovedEsub = viewModel.esubErrorUsecase.removeError(
            clearedEsub,
            ErrorModule.PAYER,
            ErrorSection.ADDRESS
        )

        // Loading is emitted before unlockEsub is subscribed, and errorComposer wraps only the
        // save part, so a failure still yields one Error state after Loading. The view model's
        // switchMap disposes a running save when another ClickSave arrives.
        return Observable.concat(
            Observable.just(listOf<EsubPayerAddressState>(EsubPayerAddressState.Loading)),
            viewModel.esubGeneralUsecase.unlockEsub(errorRemovedEsub)
                .andThen(
                    Observable.just(
                        listOf<EsubPayerAddressState>(EsubPayerAddressState.Saved(errorRemovedEsub))
                    )
                )
                .subscribeOn(viewModel.networkScheduler).compose(viewModel.errorComposer)
        )
    }
}
