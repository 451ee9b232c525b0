/*
 * Handles a save click on the disability form. It re-checks every field in the last field list and
 * then either sends the list back with errors or turns the choices into an updated Esub. Each
 * field's error becomes its value2. The policy holder and insured note fields are the exception:
 * they get value2 only while the role select field holds an option for that role that passes
 * AepUtil.isCustomCodeEqual. If any field still has an error, or the list is empty, the state is
 * SubmitField. Otherwise the role select and note fields are folded into medical.disability, the
 * medical disability errors are removed, and the state is Verified.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ClickSaveComposer(
        private val viewModel: EsubMedicalDisabilityViewModelImpl
) : Function<Any, Observable<EsubMedicalDisabilityState>> {
    override fun apply(t: Any): Observable<EsubMedicalDisabilityState> {
        val intent: EsubMedicalDisabilityIntent.ClickSave = (
                t as EsubMedicalDisabilityIntent.ClickSave
                )
        val listFieldViewParam: List<FieldViewParam> = (
                intent.lastListFieldViewParam
                )
        // Copy of the incoming list, so fields can be replaced by index while the loop still reads
        // the originals; both lists keep the same indices.
        val listNewFieldViewParam: ArrayList<FieldViewParam> = (
                ArrayList(listFieldViewParam)
                )
        for (it: IndexedValue<FieldViewParam?> in listFieldViewParam.withIndex()) {
            val index: Int = (
                    it.index
                    )
            val field: FieldViewParam? = (
                    it.value
                    )
            // An empty string means no error. It stays empty for a note field whose role has no
            // passing option, using the same isCustomCodeEqual check that
            // OnFieldContentChangeComposer uses to show the note.
            var noteHint: String = (
                    ""
                    )
            when (field!!.fieldId) {
                viewModel.policyHolderNoteId -> {
                    // The role select field is looked up in the unmodified list; a role with no
                    // selected option gives an empty custom code.
                    val fieldSelect: FieldRoleSelectSingle? =
                            FieldUtil.findFieldById(viewModel.roleSelectFieldId, listFieldViewParam) as? FieldRoleSelectSingle
                    val customCode: String = (
                            fieldSelect?.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode ?: ""
                            )
                    if (fieldSelect != null && AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, customCode)) {
                        noteHint = (
                                field.value2
                                )
                    }
                }
                viewModel.insuredNoteId -> {
                    val fieldSelect: FieldRoleSelectSingle? =
                            FieldUtil.findFieldById(viewModel.roleSelectFieldId, listFieldViewParam) as? FieldRoleSelectSingle
                    val customCode: String = (
                            fieldSelect?.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""
                            )
                    if (fieldSelect != null && AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, customCode)) {
                        noteHint = (
                                field.value2
                                )
                    }
                }
                else -> {
                    // Every other field, including the role select and the text fields, takes
                    // value2 as its error.
                    noteHint = (
                            field.value2
                            )
                }
            }
            // Only fields whose error changes are rebuilt through FieldUtil.withError; the rest
            // keep their original instance.
            if (field.error != noteHint) {
                listNewFieldViewParam[index] = FieldUtil.withError(field, noteHint)
            }
        }
        // Scans the updated list, so errors set in the loop above are seen here; one non-empty
        // error is enough to block saving.
        val indexWithErrorMessage: FieldViewParam? = (
                listNewFieldViewParam.find { it?.error!!.isNotEmpty() }
                )
        // An empty list also returns SubmitField, so saving needs at least one field and no
        // errors.
        return if (listNewFieldViewParam.isEmpty() || indexWithErrorMessage != null) {
            val newListFieldViewParam: List<FieldViewParam> = (
                    listNewFieldViewParam
                    )
            Observable.just(EsubMedicalDisabilityState.SubmitField(newListFieldViewParam))
        } else {
            val esub: Esub = (
                    intent.esub
                    )
            // Created lazily, so it stays null when there is no role select field or it has no
            // selections; a null map then replaces medical.disability as a whole.
            var disability: HashMap<Role, Esub.Status>? = null
            val fieldDisabilityRoleSelect: FieldRoleSelectSingle? =
                    FieldUtil.findFieldById(viewModel.roleSelectFieldId, listNewFieldViewParam) as? FieldRoleSelectSingle
            if (fieldDisabilityRoleSelect != null && fieldDisabilityRoleSelect.error.isEmpty()) {
                fieldDisabilityRoleSelect.listRoleSelectedMasterParam?.forEach { map: Map.Entry<Role, MasterParam?> ->
                    if (disability == null) {
                        disability = HashMap()
                    }
                    val currRoleDisability: Esub.Status = (
                            disability!![map.key] ?: Esub.Status()
                            )
                    val customCode: String = (
                            map.value?.customCode ?: ""
                            )
                    // Each selected role gets its status from AepUtil.isMatchingCustomCode on its
                    // option's custom code, and a role mapped to null is checked with an empty
                    // code. For example, {POLICY_HOLDER: yesFlag option, INSURED: null} yields two
                    // entries, the second computed from an empty code.
                    disability!![map.key] = currRoleDisability.copy(
                            status = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, customCode)
                    )
                }
            }
            val fieldNotePolicyHolder: FieldInputMultiline? =
                    FieldUtil.findFieldById(viewModel.policyHolderNoteId, listNewFieldViewParam) as? FieldInputMultiline
            // Notes are written only into an existing map; if disability is null the note is
            // dropped. A role missing from the map gains an entry with a default Status that holds
            // just the note.
            if (fieldNotePolicyHolder != null && fieldNotePolicyHolder.error.isEmpty()) {
                if (disability != null) {
                    val currRoleDisability: Esub.Status = (
                            disability!![Role.POLICY_HOLDER] ?: Esub.Status()
                            )
                    disability!![Role.POLICY_HOLDER] = currRoleDisability.copy(
                            note = fieldNotePolicyHolder.content
                    )
                }
            }
            val fieldNoteInsured: FieldInputMultiline? =
                    FieldUtil.findFieldById(viewModel.insuredNoteId, listNewFieldViewParam) as? FieldInputMultiline
            if (fieldNoteInsured != null && fieldNoteInsured.error.isEmpty()) {
                if (disability != null) {
                    val currRoleDisability: Esub.Status = (
                            disability!![Role.INSURED] ?: Esub.Status()
                            )
                    disability!![Role.INSURED] = currRoleDisability.copy(
                            note = fieldNoteInsured.content
                    )
                }
            }
            // Keeps every other part of medical, creating an empty Medical first when the Esub has
            // none.
            val newEsub: Esub = (
                    esub.copy(
                            medical = (
                                    esub.medical ?: Esub.Medical()
                                    ).copy(
                                    disability = disability
                            )
                    )
                    )
            // Clears the stored MEDICAL / DISABILITY errors, because this branch is reached only
            // when no field carries an error.
            val esubAfterRemoveError: Esub = (
                    viewModel.esubErrorUsecase.removeError(
                            newEsub,
                            ErrorModule.MEDICAL,
                            ErrorSection.DISABILITY
                    )
                    )
            Observable.just(EsubMedicalDisabilityState.Verified(esubAfterRemoveError))
        }
    }
}
