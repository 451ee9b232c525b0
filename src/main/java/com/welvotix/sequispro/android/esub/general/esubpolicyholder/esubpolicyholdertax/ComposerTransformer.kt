/*
 * Turns intents from the policy-holder tax screen into lists of screen states, and composerId
 * picks which branch runs. The dispatcher instance splits the intent stream by type and hands each
 * type to its own instance of this class. The init branch loads tax countries and builds the form
 * fields. The field-change branch updates the view model's hasOtherTaxId and hasOtherTaxCountry
 * flags and re-checks the paired field. The save branch checks the fields, copies the tax values
 * into the esub and finishes esubGeneralUsecase.deleteEsub before it reports Saved. Init and save
 * run their network work on the view model's io scheduler, and failures come back as an Error
 * state through its errorTransformer.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.operators.mixed.CompletableAndThenObservable

class ComposerTransformer(
    private val viewModel: EsubPolicyHolderTaxViewModelImpl,
    private val composerId: Int
) : ObservableTransformer<EsubPolicyHolderTaxIntent, List<EsubPolicyHolderTaxState>> {
    // 0: save, 1: field content change, 2: init, otherwise: dispatch by intent type
    override fun apply(upstream: Observable<EsubPolicyHolderTaxIntent>): ObservableSource<List<EsubPolicyHolderTaxState>> {
        // Each numbered branch casts its intent without a check. It therefore has to receive only
        // its own intent type, which the ofType split in the dispatcher branch ensures.
        return when (composerId) {
            0 -> upstream.flatMap {
                val intent = it as EsubPolicyHolderTaxIntent.ClickSave

                // A mutable copy lets fields be replaced without changing intent.fields.
                val listField = intent.fields.toMutableList()
                intent.fields.forEachIndexed { index, field ->
                    val editingContent = field.value2

                    // A field is replaced through FieldUtil.withError only when its error differs
                    // from its verifier's message.
                    if (field.error != editingContent)
                        listField[index] = FieldUtil.withError(field, editingContent)
                }

                // An empty list, or any field with a non-empty error, sends the fields back to the
                // screen and skips saving.
                if (listField.isEmpty() || listField.any { it.error.isNotEmpty() }) {
                    // Field errors emit only SubmitField, with no Loading, so the screen redraws
                    // the errors at once.
                    Observable.just<List<EsubPolicyHolderTaxState>>(
                        listOf(EsubPolicyHolderTaxState.SubmitField(listField))
                    )
                } else {
                    val esub = intent.esub
                    // A missing payer makes this false, so applyFieldValues is skipped.
                    val isSelf = esub.payer?.relationToPh == "rel_self"

                    // The value is null when the field is missing or is not a FieldInputMask.
                    // Because copy below always assigns it, a null replaces any stored npwp.
                    val taxId = FieldUtil
                        .findFieldById(viewModel.npwpFieldId, listField)
                        .takeIf { it is FieldInputMask && it.error.isEmpty() }
                        ?.let { it as FieldInputMask }
                        ?.content

                    val otherTaxId = FieldUtil
                        .findFieldById(viewModel.inputFieldId, listField)
                        .takeIf { it is FieldInput && it.error.isEmpty() }
                        ?.let { it as FieldInput }
                        ?.content

                    // Example: a selected country whose customCode is "12" gives 12L. A customCode
                    // that is not numeric, or no selection, gives null.
                    val otherTaxCountryId = viewModel.let {
                        FieldUtil
                            .findFieldById(it.searchFieldId, listField)
                            .takeIf { it is FieldChooseSearch && it.error.isEmpty() }
                            ?.let { it as FieldChooseSearch }
                            ?.selectedMasterParam
                            ?.customCode
                            ?.toLongOrNull()
                    }

                    // A null policyHolder starts from a default Esub.PolicyHolder(), so the tax
                    // values are never dropped.
                    val newEsub = esub.copy(
                        policyHolder = (esub.policyHolder ?: Esub.PolicyHolder()).copy(
                            npwp = taxId,
                            otherTaxCountryId = otherTaxCountryId,
                            otherTaxId = otherTaxId
                        )
                    )

                    (if (isSelf) {
                        // For a self payer, applyFieldValues also runs on the same esub for five
                        // payer form types. For any other payer, newEsub passes on unchanged.
                        viewModel.esubGeneralUsecase
                            .applyFieldValues(
                                listOf(
                                    EsubPayerFormType.SELF_DATA,
                                    EsubPayerFormType.ADDRESS,
                                    EsubPayerFormType.WORK,
                                    EsubPayerFormType.TAX,
                                    EsubPayerFormType.BANK
                                ),
                                newEsub
                            )
                    } else newEsub)
                        .let {
                            // This shadowing value, with the POLICY_HOLDER/TAX error removed, is
                            // both the one passed to deleteEsub and the one carried by Saved.
                            val newEsub = viewModel.esubErrorUsecase.removeError(
                                it,
                                ErrorModule.POLICY_HOLDER,
                                ErrorSection.TAX
                            )

                            // Saved is emitted only after the Completable from deleteEsub
                            // completes. If it fails, errorTransformer emits an Error state in
                            // place of Saved.
                            val saved = viewModel.esubGeneralUsecase.deleteEsub(newEsub).andThen(
                                Observable.just<List<EsubPolicyHolderTaxState>>(
                                    listOf(EsubPolicyHolderTaxState.Saved(newEsub))
                                )
                            ).subscribeOn(viewModel.networkScheduler).compose(viewModel.errorTransformer)

                            // concat emits Loading first and subscribes to the save only after
                            // that, so the screen always sees Loading before Saved or Error.
                            Observable.concat(
                                Observable.just<List<EsubPolicyHolderTaxState>>(
                                    listOf(EsubPolicyHolderTaxState.Loading)
                                ),
                                saved
                            )
                        }
                }
            }

            1 -> upstream.flatMap {
                val intent = it as EsubPolicyHolderTaxIntent.OnFieldContentChange

                // The state built below holds this list by reference, not a snapshot. Whatever
                // revalidateFields does to fields is what SubmitField emits.
                val fields = ArrayList(intent.fields)

                val just: Observable<List<EsubPolicyHolderTaxState>> = Observable.just(
                    listOf(EsubPolicyHolderTaxState.SubmitField(fields))
                )

                FieldUtil.findFieldById(intent.fieldId, intent.fields)?.also {
                    // The found field's viewType is matched against the view model's field-id
                    // constants. A field that matches neither constant only gets resubmitted.
                    when (it.viewType) {
                        viewModel.inputFieldId -> {
                            if (it is FieldInput) {
                                // Emptying the other tax ID re-checks the tax country field.
                                viewModel.hasOtherTaxId = it.content.isNotEmpty()
                                if (!viewModel.hasOtherTaxId)
                                    FieldUtil.revalidateFields(listOf(viewModel.searchFieldId), fields)
                            }
                        }
                        viewModel.searchFieldId -> {
                            if (it is FieldChooseSearch) {
                                // Clearing the tax country re-checks the other tax ID field.
                                viewModel.hasOtherTaxCountry = it.selectedMasterParam != null
                                if (!viewModel.hasOtherTaxCountry)
                                    FieldUtil.revalidateFields(listOf(viewModel.inputFieldId), fields)
                            }
                        }
                    }
                }

                just
            }

            // The master TIN list is read on the io scheduler. Entries whose countryCode is 360L
            // are dropped, and the rest are converted to master params for the country chooser.
            2 -> upstream.flatMap { intent ->
                val listEsubField: Observable<List<EsubPolicyHolderTaxState>> =
                    viewModel.masterTinUsecase
                        .getAll()
                        .map { it
                            .filter { it.countryCode != 360L }
                            .map { viewModel.objectConverterUsecase.toMasterParam(it) }
                        }
                        .subscribeOn(viewModel.networkScheduler)
                        .toObservable()
                        .map { mastTinList ->
                            val policyHolder = (intent as EsubPolicyHolderTaxIntent.Init)
                                .esub
                                .policyHolder

                            // isKtp is given to the validator of the masked tax field, and
                            // isPassport to the validators of the other tax ID and country fields.
                            // Each validator also gets the index 0, 1 or 2.
                            val isKtp = policyHolder?.identityType == "cer_ktp"
                            val isPassport = policyHolder?.identityType == "cer_passport"

                            viewModel.apply {
                                // The flags start from the saved policy holder, and later field
                                // changes keep them up to date. Example: a stored otherTaxId of ""
                                // gives false, while a stored country id of 7 gives
                                // hasOtherTaxCountry true.
                                hasOtherTaxId = policyHolder?.otherTaxId.isNullOrEmpty().not()
                                hasOtherTaxCountry = policyHolder?.otherTaxCountryId != null
                            }
                            with(viewModel.resourceUsecase) {
                                // The list order matches the view model's ids 1 to 5. The country
                                // chooser preselects the master param whose customCode equals the
                                // stored id as a string. For example, id 7 finds customCode "7",
                                // and save turns that back into 7L. No match leaves the chooser
                                // empty.
                                listOf(
                                    FieldInputMask(
                                        fieldId = viewModel.npwpFieldId,
                                        header = getString(2132018522),
                                        content = policyHolder?.npwp ?: "",
                                        isVisible = true,
                                        mask = "[00].[000].[000].[0]-[000].[000]",
                                        verifier = EsubPolicyHolderTaxValidator(viewModel, isKtp, 0)
                                    ),
                                    FieldLine(
                                        fieldId = viewModel.fieldLineId,
                                        lineHeight = 14,
                                        isVisible = true
                                    ),
                                    FieldText(
                                        fieldId = viewModel.textFieldId,
                                        content = getFormattedString(
                                            2132018476,
                                            getString(2132018648)
                                        )
                                    ),
                                    FieldInput(
                                        fieldId = viewModel.inputFieldId,
                                        header = getString(2132019054),
                                        content = policyHolder?.otherTaxId ?: "",
                                        isVisible = true,
                                        maxLength = 25,
                                        verifier = EsubPolicyHolderTaxValidator(viewModel, isPassport, 1),
                                        allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                                    ),
                                    FieldChooseSearch(
                                        fieldId = viewModel.searchFieldId,
                                        header = getString(2132019041),
                                        isVisible = true,
                                        verifier = EsubPolicyHolderTaxValidator(viewModel, isPassport, 2),
                                        selectedMasterParam = policyHolder?.otherTaxCountryId?.let { taxCountryId ->
                                            mastTinList.find { it.customCode == taxCountryId.toString() }
                                        },
                                        listMasterParam = mastTinList,
                                        showRemove = true
                                    )
                                )
                            }.let {
                                // The whole form is sent as one SubmitField state.
                                listOf(
                                    EsubPolicyHolderTaxState.SubmitField(it)
                                )
                            }
                        }
                        .compose(viewModel.errorTransformer)

                // Loading is emitted before the master list request is subscribed. A load failure
                // becomes a single Error state after Loading.
                Observable.concat(
                    Observable.just<List<EsubPolicyHolderTaxState>>(
                        listOf(EsubPolicyHolderTaxState.Loading)
                    ),
                    listEsubField
                )
            }

            else -> Observable.merge(
                listOf(
                    upstream.ofType(EsubPolicyHolderTaxIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    upstream.ofType(EsubPolicyHolderTaxIntent.OnFieldContentChange::class.java)
                        .compose(viewModel.onFieldContentChangeComposer),
                    upstream.ofType(EsubPolicyHolderTaxIntent.ClickSave::class.java)
                        .compose(viewModel.clickSaveComposer)
                )
            )
        }
    }
}
