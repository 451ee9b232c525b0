/*
 * Turns a save click into either a SubmitField state carrying per-field errors or a Verified state
 * carrying an updated Esub. The field list from the intent is copied, and each field's error is
 * recomputed in that copy. Only when no error remains are the role selection and the two note
 * fields read back from the verified copy. The answers are written into
 * agentReport.indonesianDomicile, replacing any earlier map, and the agent report's domicile error
 * is then removed through esubErrorUsecase.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/*
    Validates all fields; a note field is not validated while the role selection
    of its role matches the custom code checked by AepUtil.
    When every field is valid, the selected domicile status and notes are stored into the Esub.
 */
internal class ClickSaveComposer(
    private val viewModel: EsubAgentReportDomicileViewModelImpl,
) : Function<EsubAgentReportDomicileIntent.ClickSave, ObservableSource<out EsubAgentReportDomicileState>> {

    override fun apply(it: EsubAgentReportDomicileIntent.ClickSave): ObservableSource<out EsubAgentReportDomicileState> {
        val param = it.lastListFieldViewParam
        // A copy is used so the intent's list is not changed. It starts with the same size and
        // order, so the index from forEachIndexed addresses the same field in both lists.
        val verifiedFieldViewParam = ArrayList(param)
        param.forEachIndexed { index, field ->
            val error = when (field.viewType) {
                viewModel.policyHolderNoteFieldId -> {
                    val roleSelectField = FieldUtil.findFieldById(viewModel.roleSelectFieldId, param)

                    if (roleSelectField is FieldRoleSelectSingle) {
                        val customCode = roleSelectField.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode.orEmpty()
                        if (AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, customCode)) {
                            ""
                        } else {
                            field.value2
                        }
                    } else {
                        field.value2
                    }
                }
                viewModel.insuredNoteFieldId -> {
                    val roleSelectField = FieldUtil.findFieldById(viewModel.roleSelectFieldId, param)

                    if (roleSelectField is FieldRoleSelectSingle) {
                        val customCode = roleSelectField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty()
                        if (AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, customCode)) {
                            ""
                        } else {
                            field.value2
                        }
                    } else {
                        field.value2
                    }
                }
                else -> {
                    field.value2
                }
            }
            // Only fields whose error actually changes are replaced, through FieldUtil.withError;
            // unchanged entries stay the same objects.
            if (field.error != error) {
                verifiedFieldViewParam[index] = FieldUtil.withError(field, error)
            }
        }

        // An empty list also counts as not verified, so saving never happens with no fields.
        // Otherwise any field with a non-empty error sends the whole list back for display.
        return if (verifiedFieldViewParam.isEmpty() || verifiedFieldViewParam.any { it.error.isNotEmpty() }) {
            Observable.just(EsubAgentReportDomicileState.SubmitField(verifiedFieldViewParam))
        } else {
            val esub = it.esub
            val roleSelect = FieldUtil.findFieldById(viewModel.roleSelectFieldId, verifiedFieldViewParam) as? FieldRoleSelectSingle
            val selectedParams = roleSelect?.listRoleSelectedMasterParam
            // Stays null when the role select field is missing, is not a FieldRoleSelectSingle, or
            // has a null or empty selection map. In those cases no note is stored and
            // indonesianDomicile is set to null.
            var esubValid: HashMap<Role, Esub.Status?>? = null
            if (roleSelect != null && roleSelect.error.isEmpty() && selectedParams != null) {
                // Every selected role, including one mapped to a null MasterParam, gets a status
                // from AepUtil.isMatchingCustomCode. A null MasterParam is checked with an empty
                // custom code.
                for ((role, masterParam) in selectedParams) {
                    if (esubValid == null) {
                        esubValid = HashMap()
                    }
                    val status = esubValid[role] ?: Esub.Status()
                    esubValid[role] = status.copy(
                        status = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, masterParam?.customCode.orEmpty())
                    )
                }
            }

            val policyHolderNote = FieldUtil.findFieldById(viewModel.policyHolderNoteFieldId, verifiedFieldViewParam)
            // A note is attached only when a status map exists, and the entry for its role is
            // created if the selection lacked one.
            if (policyHolderNote is FieldInputMultiline && policyHolderNote.error.isEmpty() && esubValid != null) {
                esubValid[Role.POLICY_HOLDER] = (esubValid[Role.POLICY_HOLDER] ?: Esub.Status()).copy(note = policyHolderNote.content)
            }

            val insuredNote = FieldUtil.findFieldById(viewModel.insuredNoteFieldId, verifiedFieldViewParam)
            if (insuredNote is FieldInputMultiline && insuredNote.error.isEmpty() && esubValid != null) {
                esubValid[Role.INSURED] = (esubValid[Role.INSURED] ?: Esub.Status()).copy(note = insuredNote.content)
            }

            // When the Esub has no agent report yet, a new AgentReport is created holding only the
            // domicile map.
            val updatedEsub = esub.copy(
                agentReport = esub.agentReport?.copy(
                    indonesianDomicile = esubValid
                ) ?: Esub.AgentReport(indonesianDomicile = esubValid)
            )
            // The Verified state carries the Esub returned by removeError, not updatedEsub itself.
            val savedEsub = viewModel.esubErrorUsecase.removeError(updatedEsub, ErrorModule.AGENT_REPORT, ErrorSection.DOMICILE)

            Observable.just(EsubAgentReportDomicileState.Verified(savedEsub))
        }
    }

}
