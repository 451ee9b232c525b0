/*
 * Turns intents for the insured medical accident form into screen states in a one-way flow. Each
 * intent goes into one relay, and listen routes each intent type to its own transformer, wrapping
 * every state in a single-element list. Init builds one yes/no role-select field from the stored
 * accident answer, and content changes refresh that field's header hint. Save copies verifier
 * results onto the fields; when none has an error, it writes the insured's answer into the
 * matching EsubSOFI slot and clears the accident error entry. The field list passes back and forth
 * through the view, because each intent carries the last list it rendered.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredMedicalAccidentViewModelImpl(
        private val formVerifierUsecase: FormVerifierUsecase,
        private val resourceUsecase: ResourceUsecase,
        private val localMasterParamUsecase: LocalMasterParamUsecase,
        private val esubErrorUsecase: EsubErrorUsecase,
        private val esubSOFIUsecase: EsubSOFIUsecase,
        private val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredMedicalAccidentViewModel {

    /**
     * Identifies the single role-select field; the change handler also compares it with a found
     * field's viewType before updating that field.
     */
    private val fieldId = 1

    /**
     * A PublishRelay keeps no history, so intents dispatched before listen is subscribed are
     * dropped.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalAccidentIntent>()

    override fun dispatch(intent: EsubSOFIInsuredMedicalAccidentIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call composes a new chain over the shared relay, so every subscriber runs the
     * transformers for every intent.
     */
    override fun listen(): Observable<List<EsubSOFIInsuredMedicalAccidentState>> {
        return intentRelay.compose(composer).map { listOf(it) }
    }

    // --------------------------------------------------------------------------------------------
    // Transformer
    // --------------------------------------------------------------------------------------------
    private val composer = ObservableTransformer<EsubSOFIInsuredMedicalAccidentIntent, EsubSOFIInsuredMedicalAccidentState> {
        Observable.merge(listOf(
                it.ofType(EsubSOFIInsuredMedicalAccidentIntent.Init::class.java)
                        .compose(initComposer),
                it.ofType(EsubSOFIInsuredMedicalAccidentIntent.OnFieldContentChange::class.java)
                        .compose(onFieldContentChangeComposer),
                it.ofType(EsubSOFIInsuredMedicalAccidentIntent.ClickSave::class.java)
                        .compose(clickSaveComposer)
        ))
    }

    private val initComposer = ObservableTransformer<EsubSOFIInsuredMedicalAccidentIntent.Init, EsubSOFIInsuredMedicalAccidentState> {
        it.flatMapIterable { (esubSOFI, formType) ->
            val listMasterParam = listOf(
                    localMasterParamUsecase.yesFlag(), // Yes
                    localMasterParamUsecase.noFlag() // No
            )

            // With no Esub for this form type, the empty list makes flatMapIterable emit nothing
            // for this intent.
            val mEsub = esubSOFIUsecase.getEsubForForm(esubSOFI, formType) ?: return@flatMapIterable emptyList()

            // A stored insured status of true preselects the yes flag and sets headerHint to the
            // generic_err_blank string. False preselects no with an empty hint. A missing status
            // leaves the INSURED entry null and the hint empty.
            listOf(
                    EsubSOFIInsuredMedicalAccidentState.SubmitField(listOf(
                            FieldRoleSelectSingle(
                                    fieldId = fieldId,
                                    header = resourceUsecase.getString(R.string.esubmedical_title_fill_non_routine_medical_accident),
                                    verifier = { formVerifierUsecase.verifyListMap(listMasterParam, it as HashMap<*, MasterParam?>?, true) },
                                    listMasterParam = listMasterParam,
                                    listRoleSelectedMasterParam = hashMapOf(
                                            Role.INSURED to mEsub.medical?.accident?.get(Role.INSURED)?.status?.let { status ->
                                                if (status) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                                            }
                                    ),
                                    headerHint = if (mEsub.medical?.accident?.get(Role.INSURED)?.status == true) resourceUsecase.getString(R.string.generic_err_blank) else ""
                            )
                    ))
            )
        }
    }

    private val onFieldContentChangeComposer = ObservableTransformer<EsubSOFIInsuredMedicalAccidentIntent.OnFieldContentChange, EsubSOFIInsuredMedicalAccidentState> {
        // Always emits exactly one SubmitField; if another field changed, the list is an unchanged
        // copy.
        it.flatMapIterable { intent ->
            val newListFieldViewParam = intent.lastListFieldViewParam.toMutableList()

            // Null when the changed id is not in the list, which skips the hint update.
            val findFieldById = FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)

            // Error
            if (findFieldById?.viewType == fieldId && findFieldById is FieldRoleSelectSingle) {
                // A missing INSURED selection becomes an empty custom code, and a null match
                // result counts as no, so only a definite match shows the hint.
                val newIsYesState = findFieldById.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty().let { customCode ->
                    return@let AepUtil.isMatchingCustomCode(localMasterParamUsecase, customCode) == true
                }

                val idx = FieldUtil.indexOfFieldById(fieldId, newListFieldViewParam)
                // Only headerHint changes in the copy, so the selection the user just made is
                // kept. Because the list was copied, the incoming list stays untouched.
                newListFieldViewParam[idx] = (newListFieldViewParam[idx] as FieldRoleSelectSingle).run {
                    copy(
                            headerHint = if (newIsYesState) resourceUsecase.getString(R.string.generic_err_blank) else ""
                    )
                }
            }

            listOf(
                    EsubSOFIInsuredMedicalAccidentState.SubmitField(newListFieldViewParam)
            )
        }
    }

    private val clickSaveComposer = ObservableTransformer<EsubSOFIInsuredMedicalAccidentIntent.ClickSave, EsubSOFIInsuredMedicalAccidentState> {
        it.flatMapIterable { (esubSOFI, formType, lastListFieldViewParam) ->
            val newListFieldViewParam = lastListFieldViewParam.toMutableList()

            // Form Verifier
            lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->
                val verifierError = fieldViewParam.value2

                // Each field's value2 is treated as its verifier error. Only fields whose shown
                // error differs are replaced at the same index, through FieldUtil.withError.
                if (fieldViewParam.error != verifierError) {
                    newListFieldViewParam[index] = newListFieldViewParam[index].run {
                        FieldUtil.withError(this, verifierError)
                    }
                }
            }

            // Error
            if (newListFieldViewParam.isEmpty() || newListFieldViewParam.any { it.error.isNotEmpty() }) return@flatMapIterable listOf(
                    EsubSOFIInsuredMedicalAccidentState.SubmitField(newListFieldViewParam)
            )

            // This point is reached only with a non-empty field list that has no errors; otherwise
            // the corrected fields were returned above for display. A missing Esub ends the intent
            // with no state.
            val mEsub = esubSOFIUsecase.getEsubForForm(esubSOFI, formType) ?: return@flatMapIterable emptyList()

            // Null when the field is absent or has an error, or when no selection exists.
            // Otherwise each role maps to a Status built from its selection's custom code, and a
            // null selection is checked as an empty code.
            val mRoleYesStatus = FieldUtil.findFieldById(fieldId, newListFieldViewParam)?.let { findFieldById ->
                if (!(findFieldById is FieldRoleSelectSingle && findFieldById.error.isEmpty())) return@let null
                findFieldById.listRoleSelectedMasterParam?.takeIf { it.isNotEmpty() }?.map { (role, masterParam) ->
                    return@map role to Esub.Status(
                            status = AepUtil.isMatchingCustomCode(localMasterParamUsecase, masterParam?.customCode.orEmpty())
                    )
                }?.toMap(HashMap())
            }

            // Only accident is replaced, and other Medical fields are kept. A null medical becomes
            // a new Medical that holds only accident, and a null mRoleYesStatus clears any stored
            // answer.
            val newEsub = mEsub.run {
                copy(
                        medical = medical?.run {
                            copy(
                                    accident = mRoleYesStatus
                            )
                        } ?: Esub.Medical(
                                accident = mRoleYesStatus
                        )
                )
            }

            // The form type decides which insured slot receives the updated Esub; CHILD writes to
            // sofiChildren. Any other type throws, and subscribers receive that as an error.
            val newEsubSOFI = when (formType) {
                EsubSOFIInsuredFormType.MOTHER -> esubSOFI.copy(sofiMother = newEsub)
                EsubSOFIInsuredFormType.FATHER -> esubSOFI.copy(sofiFather = newEsub)
                EsubSOFIInsuredFormType.CHILD -> esubSOFI.copy(sofiChildren = newEsub)
                else -> throw Exception("Invalid Type")
            }.run {
                // Removes the INSURED / form-type section / SOFI_INSURED_MEDICAL / ACCIDENT error
                // entry, starting from a blank Esub if none exists.
                val newErrorSection = esubSOFIVerifierUsecase.getInsuredErrorSection(formType)
                copy(
                        esub = (esub ?: Esub()).run {
                            esubErrorUsecase.removeError(
                                    esub = this,
                                    errorModule = ErrorModule.INSURED,
                                    errorSection1 = newErrorSection,
                                    errorSection2 = ErrorSection.SOFI_INSURED_MEDICAL,
                                    errorSection3 = ErrorSection.ACCIDENT
                            )
                        }
                )
            }

            // Verified carries the whole updated EsubSOFI; this transformer does not persist it.
            listOf(
                    EsubSOFIInsuredMedicalAccidentState.Verified(
                            esubSOFI = newEsubSOFI
                    )
            )
        }
    }
}
