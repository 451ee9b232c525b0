/*
 * Turns intents from the premature birth screen into lists of UI states through one RxJava
 * pipeline. Intents enter a relay, and listen() splits them by type into three handlers. Init
 * builds the single yes/no role field from the stored medical data. OnFieldContentChange sends the
 * current fields back. ClickSave re-verifies every field and then either returns the fields with
 * their errors, or writes the INSURED answer into the mother, father or child record and clears
 * that section's errors.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.prematurebirth

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

/**
 * Keeps no form state between intents: each intent carries the last field list and the SOFI
 * record, and every result is computed from those alone.
 */
class EsubSOFIInsuredMedicalPrematureBirthViewModelImpl(
    private val formVerifierUsecase: FormVerifierUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    private val esubSOFIUsecase: EsubSOFIUsecase,
    private val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) :
    EsubSOFIInsuredMedicalPrematureBirthViewModel {

    /**
     * Init builds the role field with this id and ClickSave finds it again by the same id, so the
     * two must match.
     */
    private val fieldId = 2
    /**
     * A PublishRelay keeps no history and never terminates, so intents sent before listen() is
     * subscribed are lost, and each active subscriber receives every intent.
     */
    private val intentRelay: PublishRelay<EsubSOFIInsuredMedicalPrematureBirthIntent> =
        PublishRelay.create()
    private val composer =
        IntentComposerTransformer(this)
    private val clickSaveComposer = ClickSaveTransformer()
    private val onFieldContentChangeComposer =
        OnFieldContentChangeTransformer()
    private val initComposer =
        InitTransformer()

    // handleIntent and listen expose the MVI contract.
    override fun handleIntent(intent: EsubSOFIInsuredMedicalPrematureBirthIntent) {
        // Returns at once; the resulting states appear only on Observables obtained from listen().
        intentRelay.accept(intent)
    }

    // handleIntent and listen expose the MVI contract.
    override fun listen(): Observable<List<EsubSOFIInsuredMedicalPrematureBirthState>> {
        // Each call builds a new chain on the same relay. An empty list means the intent produced
        // no update.
        return intentRelay.compose(composer)
    }

    // Transformers convert intents into ViewState updates.
    inner class ClickSaveTransformer :
        IntentComposerTransformer(
            this@EsubSOFIInsuredMedicalPrematureBirthViewModelImpl
        ) {
        override fun apply(upstream: Observable<EsubSOFIInsuredMedicalPrematureBirthIntent>): ObservableSource<List<EsubSOFIInsuredMedicalPrematureBirthState>> {
            return upstream.map<List<EsubSOFIInsuredMedicalPrematureBirthState>> lambda@{
                // The cast cannot fail because the routing in IntentComposerTransformer passes
                // only ClickSave intents to this handler.
                val clickSave =
                    it as EsubSOFIInsuredMedicalPrematureBirthIntent.ClickSave
                // Works on a copy so the intent's own list is left as given. An entry is replaced
                // only where verification changes its error.
                val listFieldViewParam =
                    ArrayList<FieldViewParam>(clickSave.lastListFieldViewParam)
                clickSave.lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->
                    val newError = fieldViewParam.verify()

                    // Fields whose error is already correct keep their original instance instead
                    // of being rebuilt.
                    if (fieldViewParam.error != newError) {
                        listFieldViewParam[index] =
                            FieldUtil.withError(fieldViewParam, newError)
                    }
                }

                // Saving needs at least one field and no error on any of them. An empty list, or
                // any field still failing verify, sends the fields back as SubmitField instead.
                if (listFieldViewParam.isNotEmpty() && !listFieldViewParam.any { param ->
                        param.error.isNotEmpty()
                    }) {
                    // If there is no record for this form type, the save ends with an empty state
                    // list and the screen gets no update.
                    val currentEsub =
                        esubSOFIUsecase.getEsubForForm(
                            clickSave.esubSOFI,
                            clickSave.esubSOFIInsuredFormType
                        ) ?: return@lambda listOf()
                    // The as? cast yields null when no field has fieldId or the field is not a
                    // role select field. In that case the role map stays null and prematureBirth
                    // is written as null below.
                    val fieldViewParamRole = FieldUtil.findFieldById(
                        fieldId,
                        listFieldViewParam
                    ) as? FieldRoleSelectSingle
                    val mutableMap = fieldViewParamRole?.listRoleSelectedMasterParam
                    val mapRoleStatus =
                        if (fieldViewParamRole?.error?.isEmpty() == true && mutableMap != null) {
                            // The map is created only inside the loop, so an empty selection map
                            // still gives null rather than an empty map.
                            var listPrematureBirthStatus: HashMap<Role, Esub.Status>? = null

                            mutableMap.forEach {
                                if (listPrematureBirthStatus == null) {
                                    listPrematureBirthStatus = HashMap()
                                }

                                val role = it.key
                                val masterParam = it.value

                                // Each role starts from a default Status, since every role key
                                // appears only once in the source map.
                                val prematureBirthStatus = listPrematureBirthStatus?.get(role) ?: Esub.Status()
                                val codePremature = masterParam?.customCode ?: ""
                                // Example: INSURED selected as the yes flag gives a Status with
                                // true as its first copy argument and null as its second;
                                // selecting the no flag gives false.
                                listPrematureBirthStatus?.set(
                                    role, prematureBirthStatus.copy(
                                        codePremature == localMasterParamUsecase.yesFlag().customCode,
                                        null
                                    )
                                )
                            }

                            listPrematureBirthStatus
                        } else {
                            null
                        }

                    // Only the INSURED entry is stored. A missing medical block is created first,
                    // and copy keeps every other medical field.
                    val newEsub = currentEsub.copy(
                        medical = (currentEsub.medical ?: Esub.Medical()).copy(
                            prematureBirth = mapRoleStatus?.get(Role.INSURED)
                        )
                    )

                    // Writes the edited record back into the slot it came from. Any type other
                    // than MOTHER, FATHER or CHILD throws, and RxJava delivers this to the listen
                    // subscriber as onError, which ends that chain.
                    val newEsubSOFI =
                        when (clickSave.esubSOFIInsuredFormType) {
                            EsubSOFIInsuredFormType.MOTHER -> clickSave.esubSOFI.copy(
                                sofiMother = newEsub
                            )
                            EsubSOFIInsuredFormType.FATHER -> clickSave.esubSOFI.copy(
                                sofiFather = newEsub
                            )
                            EsubSOFIInsuredFormType.CHILD -> clickSave.esubSOFI.copy(
                                sofiChildren = newEsub
                            )
                            else -> throw Exception("Invalid Type")
                        }

                    val insuredErrorSection = esubSOFIVerifierUsecase.getInsuredErrorSection(clickSave.esubSOFIInsuredFormType)
                    // Clears the insured medical and premature-birth error entries for this form
                    // type's section from the top-level esub, using an empty Esub if there is
                    // none.
                    val errorEsubSOFI = newEsubSOFI.copy(
                        esub = esubErrorUsecase.removeError(
                            newEsubSOFI.esub ?: Esub(),
                            ErrorModule.INSURED,
                            insuredErrorSection,
                            ErrorSection.SOFI_INSURED_MEDICAL,
                            ErrorSection.SOFI_INSURED_MEDICAL_PREMATUREBIRTH
                        )
                    )

                    listOf(
                        EsubSOFIInsuredMedicalPrematureBirthState.Verified(
                            errorEsubSOFI
                        )
                    )
                } else {
                    // Sending back the re-verified list lets the screen show each field's new
                    // error.
                    listOf(
                        EsubSOFIInsuredMedicalPrematureBirthState.SubmitField(
                            listFieldViewParam
                        )
                    )
                }
            }
        }
    }

    inner class OnFieldContentChangeTransformer :
        IntentComposerTransformer(
            this@EsubSOFIInsuredMedicalPrematureBirthViewModelImpl
        ) {
        override fun apply(upstream: Observable<EsubSOFIInsuredMedicalPrematureBirthIntent>): ObservableSource<List<EsubSOFIInsuredMedicalPrematureBirthState>> {
            return upstream.map {
                val onFieldContentChange =
                    it as EsubSOFIInsuredMedicalPrematureBirthIntent.OnFieldContentChange
                val listFieldViewParam = onFieldContentChange.lastListFieldViewParam
                // Emits a new list that holds the same field instances as the intent, with every
                // value and error as it arrived.
                val newListFieldViewParam = ArrayList<FieldViewParam>(listFieldViewParam)
                FieldUtil.findFieldById(
                    onFieldContentChange.changedFieldId,
                    listFieldViewParam
                )

                listOf(
                    EsubSOFIInsuredMedicalPrematureBirthState.SubmitField(
                        newListFieldViewParam
                    )
                )
            }
        }
    }

    inner class InitTransformer :
        IntentComposerTransformer(
            this@EsubSOFIInsuredMedicalPrematureBirthViewModelImpl
        ) {
        override fun apply(upstream: Observable<EsubSOFIInsuredMedicalPrematureBirthIntent>): ObservableSource<List<EsubSOFIInsuredMedicalPrematureBirthState>> {
            return upstream.map {
                val initIntent = it as EsubSOFIInsuredMedicalPrematureBirthIntent.Init
                val trueParam = localMasterParamUsecase.yesFlag()
                val falseParam = localMasterParamUsecase.noFlag()
                // These two flags are both the field's choices and the set that verifyListMap
                // checks selections against.
                val listMasterParamCondition = listOf(
                    trueParam,
                    falseParam
                )
                val esub = esubSOFIUsecase.getEsubForForm(
                    initIntent.esubSOFI,
                    initIntent.esubSOFIInsuredFormType
                )

                // If there is no record for this form type, an empty list is emitted and the
                // screen receives no fields.
                if (esub != null) {
                    // Maps the stored Boolean to a choice: true selects the yes flag, false the no
                    // flag, and null leaves INSURED unselected.
                    val prematureBirth = esub.medical?.prematureBirth?.status
                    // The role map holds only Role.INSURED, the one role ClickSave reads back. The
                    // verifier casts the selection to a HashMap and passes true as verifyListMap's
                    // third argument.
                    val fieldPrematureBirth = FieldRoleSelectSingle(
                        fieldId,
                        header = resourceUsecase.getString(R.string.esub_medicalform_premature_birth_request),
                        verifier = { formVerifierUsecase.verifyListMap(listMasterParamCondition, it as HashMap<*, MasterParam?>?, true) },
                        listMasterParam = listMasterParamCondition,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to (if (prematureBirth == null) null
                            else if (prematureBirth) localMasterParamUsecase.yesFlag()
                            else localMasterParamUsecase.noFlag())
                        )
                    )

                    // Exactly one field is emitted here, so ClickSave's non-empty check passes
                    // when this list comes back.
                    listOf(
                        EsubSOFIInsuredMedicalPrematureBirthState.SubmitField(
                            listOf(
                                fieldPrematureBirth
                            )
                        )
                    )
                } else {
                    listOf()
                }
            }
        }
    }

    /**
     * Routes each intent to its handler by type with ofType and merges the three results into one
     * stream. The handler subclasses override apply, so only the base instance splits intents and
     * the handlers do not route again.
     */
    open inner class IntentComposerTransformer(protected val viewModel: EsubSOFIInsuredMedicalPrematureBirthViewModelImpl) :
        ObservableTransformer<EsubSOFIInsuredMedicalPrematureBirthIntent, List<EsubSOFIInsuredMedicalPrematureBirthState>> {
        override fun apply(upstream: Observable<EsubSOFIInsuredMedicalPrematureBirthIntent>): ObservableSource<List<EsubSOFIInsuredMedicalPrematureBirthState>> {
            return Observable.merge(
                listOf(
                    upstream.ofType(EsubSOFIInsuredMedicalPrematureBirthIntent.Init::class.java)
                        .compose(initComposer),
                    upstream.ofType(EsubSOFIInsuredMedicalPrematureBirthIntent.OnFieldContentChange::class.java)
                        .compose(
                            onFieldContentChangeComposer
                        ),
                    upstream.ofType(EsubSOFIInsuredMedicalPrematureBirthIntent.ClickSave::class.java)
                        .compose(clickSaveComposer)
                )
            )
        }
    }

    /**
     * Converts any Throwable into a single Error state whose text comes from
     * StringUtil.getErrorMessage.
     */
    protected class ErrorComposer : Function<Throwable, List<EsubSOFIInsuredMedicalPrematureBirthState>> {
        override fun apply(error: Throwable): List<EsubSOFIInsuredMedicalPrematureBirthState> {
            return listOf(
                EsubSOFIInsuredMedicalPrematureBirthState.Error(
                    StringUtil.getErrorMessage(error)
                )
            )
        }
    }
}
