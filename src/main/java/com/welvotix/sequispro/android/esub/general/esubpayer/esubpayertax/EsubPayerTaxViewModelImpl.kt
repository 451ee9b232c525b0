/*
 * Turns the payer tax step of an Esub form into a stream of screen states: intents pushed through
 * dispatch are split by type, each type runs its own pipeline, and their state lists are merged
 * back into the single stream returned by listen. Init loads the master TIN list and builds the
 * five tax fields from the stored payer or policy holder. Field changes echo the fields back and
 * refresh the two public flags. Save validates the fields, writes the tax values into the payer,
 * then calls unlockEsub off the main thread. Failures inside a pipeline become an Error state
 * instead of ending the stream.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayertax

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.MasterTinUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubPayerTaxViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    private val generalUsecase: EsubGeneralUsecase,
    private val masterTinUsecase: MasterTinUsecase,
    private val objectConverterUsecase: ObjectConverterUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
) : EsubPayerTaxViewModel{

    /**
     * RxJava's io scheduler; the master TIN load and the unlock call are subscribed on it, so
     * their downstream steps run there too.
     */
    private val networkScheduler: Scheduler = Schedulers.io()

    /**
     * These ids must match the fields built in the init branch, because the save and change
     * branches find fields by these same values.
     */
    private val npwpFieldId: Int = 1
    private val lineFieldId = 2
    private val textFieldId = 3
    private val otherTaxIdFieldId = 4
    private val countryFieldId = 5

    /**
     * Set from stored data on every Init and from user edits on field change; the view model
     * itself is handed to every field validator.
     */
    var hasOtherTaxId = false
    var hasOtherTaxCountry = false

    /**
     * A PublishRelay keeps no history and never terminates, so intents dispatched before anyone
     * subscribes to listen are dropped.
     */
    private val intentRelay = PublishRelay.create<EsubPayerTaxIntent>()
    /**
     * The number picks the branch in ComposerTransformer.apply; 3 matches no numbered branch and
     * falls to the merging one.
     */
    private val initComposer = ComposerTransformer(2)
    private val onFieldContentChangeComposer = ComposerTransformer(1)
    private val clickSaveComposer = ComposerTransformer(0)
    private val errorComposer = ErrorStateTransformer()
    private val allIntentsTransformer = ComposerTransformer(3)

    /**
     * accept runs synchronously, so the change and save mappers run on the thread that calls
     * dispatch.
     */
    override fun dispatch(intent: EsubPayerTaxIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a fresh chain that subscribes to the relay, so with two listeners every
     * intent is handled twice, including the unlock call and the flag updates.
     */
    override fun listen(): Observable<List<EsubPayerTaxState>> {
        return intentRelay.compose(allIntentsTransformer)
    }

    // Type 0 handles save clicks, 1 field changes, 2 init; any other type merges all intents
    private inner class ComposerTransformer(private val type: Int) :
        ObservableTransformer<EsubPayerTaxIntent, List<EsubPayerTaxState>> {
        /**
         * Branches 0 to 2 cast every intent to one subtype and throw on any other, so they rely on
         * the ofType filtering done in the else branch. flatMap with Int.MAX_VALUE runs every
         * intent's inner stream at once, so results of two quick saves can interleave.
         */
        override fun apply(upstream: Observable<EsubPayerTaxIntent>): ObservableSource<List<EsubPayerTaxState>> {
            return when (type) {
                0 -> upstream.flatMap<List<EsubPayerTaxState>>({ intent ->
                    val clickSave = intent as EsubPayerTaxIntent.ClickSave
                    val fields = clickSave.fields
                    // A copy, so the incoming list is not changed; only entries whose error
                    // differs are replaced.
                    val validatedFields = ArrayList(fields)
                    val esub = clickSave.esub
                    val isSelf = esub.payer?.relationToPh == "rel_self"
                    fields.forEachIndexed { index, field ->
                        // When the payer is the policy holder, only enabled fields are validated
                        val error = if (isSelf) {
                            // A disabled field gets an empty error, which clears any error it
                            // already had.
                            if (field.isEnabled) field.value2 else ""
                        } else {
                            field.value2
                        }
                        if (field.error != error) {
                            validatedFields[index] = FieldUtil.withError(field, error)
                        }
                    }
                    // An empty field list fails this check and is sent back as an empty
                    // SubmitField rather than saved.
                    if (validatedFields.isNotEmpty() && validatedFields.none { it.error.isNotEmpty() }) {
                        val npwpField = FieldUtil.findFieldById(npwpFieldId, validatedFields)
                        // If the field is missing or of another type, npwp is null, and the copy
                        // below writes that null over the payer's stored value; the same holds for
                        // the other two values.
                        val npwp = if (npwpField is FieldInputMask && npwpField.error.isEmpty()) {
                            npwpField.content
                        } else {
                            null
                        }
                        val otherTaxIdField = FieldUtil.findFieldById(otherTaxIdFieldId, validatedFields)
                        val otherTaxId = if (otherTaxIdField is FieldInput && otherTaxIdField.error.isEmpty()) {
                            otherTaxIdField.content
                        } else {
                            null
                        }
                        val countryField = FieldUtil.findFieldById(countryFieldId, validatedFields)
                        val otherTaxCountryId = if (countryField is FieldChooseSearch && countryField.error.isEmpty()) {
                            // The country code is parsed from customCode text: "12" gives 12L,
                            // while a code that is not a plain number gives null.
                            countryField.selectedMasterParam?.customCode?.toLongOrNull()
                        } else {
                            null
                        }
                        val updatedEsub = esub.copy(
                            payer = (esub.payer ?: Esub.Payer()).copy(
                                npwp = npwp,
                                otherTaxCountryId = otherTaxCountryId,
                                otherTaxId = otherTaxId,
                            )
                        )
                        // For a self payer, the updated Esub and the four form types go through
                        // applyFieldValues and its result is what gets saved.
                        val syncedEsub = if (isSelf) {
                            generalUsecase.applyFieldValues(
                                listOf(
                                    EsubPayerFormType.SELF_DATA,
                                    EsubPayerFormType.ADDRESS,
                                    EsubPayerFormType.WORK,
                                    EsubPayerFormType.BANK
                                ),
                                updatedEsub
                            )
                        } else {
                            updatedEsub
                        }
                        // The payer tax error entry is dropped before unlocking, and this cleaned
                        // copy is what the Saved state carries.
                        val cleanedEsub = esubErrorUsecase.removeError(syncedEsub, ErrorModule.PAYER, ErrorSection.TAX)
                        // Saved is emitted only after the unlock call completes; if it fails,
                        // errorComposer replaces it with one Error state.
                        val save = generalUsecase.unlockEsub(cleanedEsub)
                            .andThen(Observable.just(listOf(EsubPayerTaxState.Saved(cleanedEsub))))
                            .subscribeOn(networkScheduler)
                            .compose(errorComposer)
                        // concat makes Loading come before the save result.
                        Observable.concat(Observable.just(listOf(EsubPayerTaxState.Loading)), save)
                    } else {
                        Observable.just(listOf(EsubPayerTaxState.SubmitField(validatedFields)))
                    }
                }, Int.MAX_VALUE)
                1 -> upstream.flatMap<List<EsubPayerTaxState>>({ intent ->
                    val change = intent as EsubPayerTaxIntent.OnFieldContentChange
                    val fields = change.fields
                    // The fields go back unchanged in a new list; the flag updates below run
                    // first, before this state reaches subscribers.
                    val result = Observable.just(listOf(EsubPayerTaxState.SubmitField(ArrayList(fields))))
                    val field = FieldUtil.findFieldById(change.fieldId, fields)
                    if (field != null) {
                        when (field.viewType) {
                            // The flag changes only when the changed field's viewType equals one
                            // of these ids and the field has the expected class.
                            otherTaxIdFieldId -> if (field is FieldInput) {
                                hasOtherTaxId = field.content.isNotEmpty()
                            }
                            countryFieldId -> if (field is FieldChooseSearch) {
                                hasOtherTaxCountry = field.selectedMasterParam != null
                            }
                        }
                    }
                    result
                }, Int.MAX_VALUE)
                2 -> upstream.flatMap<List<EsubPayerTaxState>>({ intent ->
                    val fieldsObservable = masterTinUsecase.getAll()
                        .map { tins ->
                            // Country code 360 is not offered as another tax country
                            tins.filter { it.countryCode != 360L }
                                .map { objectConverterUsecase.toMasterParam(it) }
                        }
                        .subscribeOn(networkScheduler)
                        .toObservable()
                        .map { listMasterTin ->
                            val esub = (intent as EsubPayerTaxIntent.Init).esub
                            // When the payer is the policy holder, identity type and tax values
                            // are read from policyHolder, not from payer.
                            val payer = esub.payer
                            val policyHolder = esub.policyHolder
                            val isSelf = esub.payer?.relationToPh == "rel_self"
                            val isKtp = if (isSelf) {
                                policyHolder?.identityType == "cer_ktp"
                            } else {
                                payer?.identityType == "cer_ktp"
                            }
                            val isPassport = if (isSelf) {
                                policyHolder?.identityType == "cer_passport"
                            } else {
                                payer?.identityType == "cer_passport"
                            }
                            val otherTaxId = if (isSelf) policyHolder?.otherTaxId else payer?.otherTaxId
                            val otherTaxCountryId =
                                if (isSelf) policyHolder?.otherTaxCountryId else payer?.otherTaxCountryId
                            val npwp = if (isSelf) policyHolder?.npwp else payer?.npwp
                            // Both flags are reset from the stored values, so they reflect the
                            // Esub of the latest Init.
                            hasOtherTaxId = !otherTaxId.isNullOrEmpty()
                            hasOtherTaxCountry = otherTaxCountryId != null
                            val npwpLabel = resourceUsecase.getString(2132018522)
                            // Tax fields are read-only when the payer is the policy holder
                            val isEnabled = !isSelf
                            // The identity check result and a per-field index (0, 1, 2 across the
                            // three fields) go to each validator along with this view model.
                            val npwpField = FieldInputMask(
                                npwpFieldId,
                                true,
                                isEnabled,
                                header = npwpLabel,
                                content = npwp ?: "",
                                hint = "",
                                verifier = EsubPayerTaxFieldValidator(this@EsubPayerTaxViewModelImpl, isKtp, 0),
                                mask = "[00].[000].[000].[0]-[000].[000]",
                                rightToLeft = false
                            )
                            val lineField = FieldLine(lineFieldId, lineHeight = 14)
                            // One resource string is formatted into another to give the text shown
                            // between the tax fields.
                            val textLabel = resourceUsecase.getFormattedString(
                                2132018476,
                                resourceUsecase.getString(2132018603)
                            )
                            val textField = FieldText(textFieldId, content = textLabel)
                            val otherTaxIdLabel = resourceUsecase.getString(2132019054)
                            val otherTaxIdField = FieldInput(
                                otherTaxIdFieldId,
                                true,
                                isEnabled,
                                header = otherTaxIdLabel,
                                content = otherTaxId ?: "",
                                hint = "",
                                maxLength = 25,
                                verifier = EsubPayerTaxFieldValidator(this@EsubPayerTaxViewModelImpl, isPassport, 1),
                                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                            )
                            val countryLabel = resourceUsecase.getString(2132019041)
                            // The match compares text: a stored id of 12 selects the entry whose
                            // customCode is "12" but not one with "012". An unmatched or
                            // filtered-out id leaves nothing selected.
                            val selectedCountry = otherTaxCountryId?.let { countryId ->
                                listMasterTin.firstOrNull { it.customCode == countryId.toString() }
                            }
                            val countryField = FieldChooseSearch(
                                countryFieldId,
                                true,
                                isEnabled,
                                header = countryLabel,
                                verifier = EsubPayerTaxFieldValidator(this@EsubPayerTaxViewModelImpl, isPassport, 2),
                                selectedMasterParam = selectedCountry,
                                listMasterParam = listMasterTin,
                                showSearch = true,
                                showRemove = true,
                                autoSelectOne = false
                            )
                            listOf(
                                EsubPayerTaxState.SubmitField(
                                    listOf(npwpField, lineField, textField, otherTaxIdField, countryField)
                                )
                            )
                        }
                        .compose(errorComposer)
                    // Loading is emitted at once; the fields follow when the TIN load finishes, or
                    // an Error if it fails.
                    Observable.concat(Observable.just(listOf(EsubPayerTaxState.Loading)), fieldsObservable)
                }, Int.MAX_VALUE)
                else -> {
                    // Each ofType call subscribes to the relay separately; PublishRelay sends
                    // every intent to each subscriber, and each filter passes only its own
                    // subtype.
                    val init = upstream.ofType(EsubPayerTaxIntent.Init::class.java)
                        .compose(initComposer)
                    val fieldChange = upstream.ofType(EsubPayerTaxIntent.OnFieldContentChange::class.java)
                        .compose(onFieldContentChangeComposer)
                    val clickSave = upstream.ofType(EsubPayerTaxIntent.ClickSave::class.java)
                        .compose(clickSaveComposer)

                    // The three streams are merged with no limit on concurrency, so states come
                    // out in whatever order the branches produce them.
                    Observable.fromIterable(listOf(init, fieldChange, clickSave))
                        .flatMap({ i -> i }, Int.MAX_VALUE)
                }
            }
        }
    }

    private inner class ErrorStateTransformer :
        ObservableTransformer<List<EsubPayerTaxState>, List<EsubPayerTaxState>>{
        override fun apply(upstream: Observable<List<EsubPayerTaxState>>): ObservableSource<List<EsubPayerTaxState>> {
            // Used only on the inner streams of init and save, so a failure ends that one request
            // with an Error state while the merged stream keeps taking intents.
            return upstream.onErrorReturn { t ->
                listOf(EsubPayerTaxState.Error(StringUtil.getErrorMessage(t)))
            }
        }
    }
}
