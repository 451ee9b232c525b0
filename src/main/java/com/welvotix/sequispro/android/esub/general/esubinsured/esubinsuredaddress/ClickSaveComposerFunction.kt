/*
 * Validates the address form on save and, if every field passes, writes the values into the
 * insured's home address and sends the updated Esub for approval. Validation results are put onto
 * a copy of the field list. An invalid form re-emits that copy as SubmitField and saves nothing. A
 * valid form emits Loading first, then Saved with the new Esub once approveEsub completes. The
 * network step runs on the view model's io scheduler and passes through resultTransformer.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ClickSaveComposerFunction(private val viewModel: EsubInsuredAddressViewModelImpl) :
        Function<EsubInsuredAddressIntent, Observable<Any>> {

    override fun apply(t: EsubInsuredAddressIntent): Observable<Any> {
        // The cast throws ClassCastException for any other intent, so this function must receive
        // only ClickSave intents.
        val clickSave = t as EsubInsuredAddressIntent.ClickSave
        val esubParamOnSaved: Esub = clickSave.esub
        // True when relationToPh is "rel_self", the same test InitComposerFunction uses to show
        // the section read-only.
        val sectionViewParamOnSaved = esubParamOnSaved.insured?.relationToPh == "rel_self"
        // This is a copy, so the loop can still read the original list while changed fields are
        // replaced by index here.
        val viewParam = ArrayList(clickSave.lastListFieldViewParam)
        // When the insured is the policy holder, read-only fields are not validated
        clickSave.lastListFieldViewParam.forEachIndexed { index, param ->
            val errorMessage = if (sectionViewParamOnSaved) {
                if (param.isEditable) param.verify() else ""
            } else {
                param.verify()
            }
            // Fields whose error text is unchanged keep their instance; only fields whose error
            // changed are rebuilt through FieldUtil.withError.
            if (param.error != errorMessage) {
                viewParam[index] = FieldUtil.withError(param, errorMessage)
            }
        }

        // An empty field list counts as invalid. Example: eight fields with one non-empty error
        // give false, so only SubmitField is emitted.
        val formValid = viewParam.isNotEmpty() && viewParam.all { it.error.isEmpty() }
        return if (!formValid) {
            Observable.just<Any>(listOf(EsubInsuredAddressState.SubmitField(viewParam)))
        } else {
            // Each value is taken only when the field has the expected type and no error, and is
            // null otherwise. Choose-search fields give the selected item's localeName, so a
            // missing selection also yields null.
            val address = FieldUtil.findFieldById(viewModel.addressFieldId, viewParam).let {
                if (it is FieldInputMultiline && it.error.isEmpty()) it.content else null
            }
            val rtRw = FieldUtil.findFieldById(viewModel.rtRwFieldId, viewParam).let {
                if (it is FieldInputMask && it.error.isEmpty()) it.content else null
            }
            val country = FieldUtil.findFieldById(viewModel.countryFieldId, viewParam).let {
                if (it is FieldAdvanceChooseSearch && it.error.isEmpty()) it.selectedMasterParam?.localeName else null
            }
            val province = FieldUtil.findFieldById(viewModel.provinceFieldId, viewParam).let {
                if (it is FieldAdvanceChooseSearch && it.error.isEmpty()) it.selectedMasterParam?.localeName else null
            }
            val city = FieldUtil.findFieldById(viewModel.cityFieldId, viewParam).let {
                if (it is FieldAdvanceChooseSearch && it.error.isEmpty()) it.selectedMasterParam?.localeName else null
            }
            val kecamatan = FieldUtil.findFieldById(viewModel.kecamatanFieldId, viewParam).let {
                if (it is FieldAdvanceChooseSearch && it.error.isEmpty()) it.selectedMasterParam?.localeName else null
            }
            val kelurahan = FieldUtil.findFieldById(viewModel.kelurahanFieldId, viewParam).let {
                if (it is FieldAdvanceChooseSearch && it.error.isEmpty()) it.selectedMasterParam?.localeName else null
            }
            val postalCode = FieldUtil.findFieldById(viewModel.postalCodeFieldId, viewParam).let {
                if (it is FieldInput && it.error.isEmpty()) it.content else null
            }

            // A missing insured or home address is replaced by a default instance, so the copies
            // below always have a base.
            val insured = esubParamOnSaved.insured ?: Esub.Insured()
            val homeAddress = esubParamOnSaved.insured?.homeAddress ?: Esub.Address()
            // The address copy uses positional arguments, so their order must match the parameter
            // order of Esub.Address.
            val savedEsub = esubParamOnSaved.copy(
                    insured = insured.copy(
                            homeAddress = homeAddress.copy(
                                    address, rtRw, city, postalCode, country, province, kecamatan, kelurahan
                            )
                    )
            ).let {
                if (sectionViewParamOnSaved) {
                    // In the rel_self case, mergeFieldValues merges in the SELF_DATA and WORK form
                    // values before the error is cleared.
                    viewModel.esubGeneralUsecase.mergeFieldValues(listOf(EsubInsuredFormType.SELF_DATA, EsubInsuredFormType.WORK), it)
                } else {
                    it
                }
            }.let {
                // Clears the stored INSURED / ADDRESS error on the Esub that is about to be
                // approved.
                viewModel.esubErrorUsecase.removeError(it, ErrorModule.INSURED, ErrorSection.ADDRESS)
            }
            val saveObservable = viewModel.esubGeneralUsecase.approveEsub(savedEsub)
                    .andThen(Observable.just<Any>(listOf(EsubInsuredAddressState.Saved(savedEsub))))
                    .subscribeOn(viewModel.networkScheduler)
                    .compose(viewModel.resultTransformer)
            // concat subscribes to the save only after Loading is emitted, so Loading always comes
            // before whatever the save stream emits.
            Observable.concat<Any>(
                    Observable.just<Any>(listOf(EsubInsuredAddressState.Loading)),
                    saveObservable
            )
        }
    }
}
