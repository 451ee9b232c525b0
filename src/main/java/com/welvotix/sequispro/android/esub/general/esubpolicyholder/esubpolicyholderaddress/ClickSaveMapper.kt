/*
 * Handles a save tap by verifying every field and, if any check fails, re-emitting the form with
 * the errors shown. Otherwise it writes the form values into the policy holder's home address and
 * passes them through the insured and payer usecases when their relation is rel_self. It then
 * clears the address errors and emits Loading, then Saved. The view model supplies field ids and
 * usecases, and the address values are read back from the verified list by id.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress


import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ClickSaveMapper(private val viewModel: EsubPolicyHolderAddressViewModelImpl) :
    Function<EsubPolicyHolderAddressIntent, Observable<Any>> {

    override fun apply(t: EsubPolicyHolderAddressIntent): Observable<Any> {
        // Only ClickSave intents reach here because of the ofType filter in the view model; any
        // other intent would throw ClassCastException.
        val clickSave = t as EsubPolicyHolderAddressIntent.ClickSave

        // A copy is edited so the intent's list is left as it came. An entry is replaced, at the
        // same index, only when verify returns an error different from its current one.
        val verifiedListFieldView = ArrayList(clickSave.lastListFieldViewParam)
        clickSave.lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->
            val verifiedFieldResult = fieldViewParam.verify()

            if (fieldViewParam.error != verifiedFieldResult) {
                val verifiedFieldParam = FieldUtil.withError(fieldViewParam, verifiedFieldResult)
                verifiedListFieldView[index] = verifiedFieldParam
            }
        }

        // An empty field list counts as not verified, so it re-emits an empty SubmitField instead
        // of saving.
        val isVerified = verifiedListFieldView.isNotEmpty() && verifiedListFieldView.all {
            it.error.isEmpty()
        }
        if (!isVerified) {
            return Observable.just<Any>(
                listOf(EsubPolicyHolderAddressState.SubmitField(verifiedListFieldView))
            )
        }

        val esub = clickSave.esub
        val isInsuredSelfPh = esub.insured?.relationToPh == "rel_self"
        val isPayerSelfPh = esub.payer?.relationToPh == "rel_self"
        // Each value is null when its field is missing, is of another type, or still has an error;
        // this point is reached only after every error is empty.
        val address = FieldUtil.findFieldById(viewModel.addressFieldId, verifiedListFieldView)
            ?.takeIf { it is FieldInputMultiline }
            ?.takeIf { it.error.isEmpty() }
            ?.let { it as FieldInputMultiline }
            ?.content

        // Choose-search fields store the option's localeName, not its customCode.
        val country = FieldUtil.findFieldById(viewModel.countryFieldId, verifiedListFieldView)
            ?.takeIf { it is FieldAdvanceChooseSearch }
            ?.takeIf { it.error.isEmpty() }
            ?.let { it as FieldAdvanceChooseSearch }
            ?.selectedMasterParam
            ?.localeName

        val province = FieldUtil.findFieldById(viewModel.provinceFieldId, verifiedListFieldView)
            ?.takeIf { it is FieldAdvanceChooseSearch }
            ?.takeIf { it.error.isEmpty() }
            ?.let { it as FieldAdvanceChooseSearch }
            ?.selectedMasterParam
            ?.localeName

        val city = FieldUtil.findFieldById(viewModel.cityFieldId, verifiedListFieldView)
            ?.takeIf { it is FieldAdvanceChooseSearch }
            ?.takeIf { it.error.isEmpty() }
            ?.let { it as FieldAdvanceChooseSearch }
            ?.selectedMasterParam
            ?.localeName

        val kecamatan = FieldUtil.findFieldById(viewModel.kecamatanFieldId, verifiedListFieldView)
            ?.takeIf { it is FieldAdvanceChooseSearch }
            ?.takeIf { it.error.isEmpty() }
            ?.let { it as FieldAdvanceChooseSearch }
            ?.selectedMasterParam
            ?.localeName

        val kelurahan = FieldUtil.findFieldById(viewModel.kelurahanFieldId, verifiedListFieldView)
            ?.takeIf { it is FieldAdvanceChooseSearch }
            ?.takeIf { it.error.isEmpty() }
            ?.let { it as FieldAdvanceChooseSearch }
            ?.selectedMasterParam
            ?.localeName

        val rtRw = FieldUtil.findFieldById(viewModel.rtRwFieldId, verifiedListFieldView)
            ?.takeIf { it is FieldInputMask }
            ?.takeIf { it.error.isEmpty() }
            ?.let { it as? FieldInputMask }
            ?.content

        val postalCode = FieldUtil.findFieldById(viewModel.postalCodeFieldId, verifiedListFieldView)
            ?.takeIf { it is FieldInput }
            ?.takeIf { it.error.isEmpty() }
            ?.let { it as FieldInput }
            ?.content

        // A missing policyHolder or homeAddress starts from its default instance; any other
        // Address properties keep their existing values.
        val updatedEsub = esub.copy(
            policyHolder = (esub.policyHolder ?: Esub.PolicyHolder())
                .copy(
                    homeAddress = (esub.policyHolder?.homeAddress ?: Esub.Address())
                        .copy(
                            address = address,
                            rtRw = rtRw,
                            kecamatan = kecamatan,
                            postalCode = postalCode,
                            country = country,
                            province = province,
                            city = city,
                            kelurahan = kelurahan
                        )
                )
        )

        // When the insured is the policy holder, mergeFieldValues gets the updated esub along with
        // the insured SELF_DATA, ADDRESS and WORK form types.
        val mergeEsub = if (isInsuredSelfPh) {
            viewModel.generalUsecase.mergeFieldValues(
                listOf(
                    EsubInsuredFormType.SELF_DATA,
                    EsubInsuredFormType.ADDRESS,
                    EsubInsuredFormType.WORK
                ),
                updatedEsub
            )
        } else {
            updatedEsub
        }

        // The payer step runs on the output of the insured step, so both can apply to the same
        // save.
        val applyEsub = if (isPayerSelfPh) {
            viewModel.generalUsecase.applyFieldValues(
                listOf(
                    EsubPayerFormType.SELF_DATA,
                    EsubPayerFormType.ADDRESS,
                    EsubPayerFormType.WORK,
                    EsubPayerFormType.TAX,
                    EsubPayerFormType.BANK
                ),
                mergeEsub
            )
        } else {
            mergeEsub
        }

        // Errors recorded for the policy holder's address section are removed before saving.
        val removeErrorEsub = viewModel.errorUsecase.removeError(
            esub = applyEsub,
            errorModule = ErrorModule.POLICY_HOLDER,
            errorSection1 = ErrorSection.ADDRESS
        )

        // Saved carries removeErrorEsub and is emitted only after the deleteEsub call completes.
        // The work runs on the io scheduler, and a failure becomes an Error state through
        // errorComposer instead of ending the stream.
        val saved = viewModel.generalUsecase
            .deleteEsub(removeErrorEsub)
            .andThen(
                Observable.just<Any>(
                    listOf(EsubPolicyHolderAddressState.Saved(removeErrorEsub))
                )
            )
            .subscribeOn(viewModel.scheduler)
            .compose(viewModel.errorComposer)

        val loading = Observable.just<Any>(listOf(EsubPolicyHolderAddressState.Loading))

        // concat subscribes to saved only after Loading is emitted, so Loading always comes before
        // Saved or Error.
        return Observable.concat(loading, saved)
    }
}
