/*
 * Handles a save click on the identity-validation form. A first pass walks a copy of the last
 * field list and recomputes each field's error, with the two reason notes depending on the Yes/No
 * choice in the role-select field. A second pass runs only when every field is error-free. It
 * builds a Role-to-Esub.Status map from the role-select field, then the policy-holder note, then
 * the insured note, and stores it in agentReport.identityValidation. The identity-validation error
 * entry is then removed and the Esub is emitted as Verified.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate


import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Holds no state of its own, so each call works only from the intent and the view model's field
 * ids and usecases.
 */
internal class EsubAgentReportIdentityValidateClickSaveFunction(
    private val viewModel: EsubAgentReportIdentityValidateViewModelImpl
) : Function<EsubAgentReportIdentityValidateIntent, Observable<EsubAgentReportIdentityValidateState>> {
    override fun apply(intent: EsubAgentReportIdentityValidateIntent): Observable<EsubAgentReportIdentityValidateState> {
        // Any other intent type fails this cast with ClassCastException, so this function must
        // only receive ClickSave intents.
        val clickSave = intent as EsubAgentReportIdentityValidateIntent.ClickSave
        @Suppress("ReplacePutWithAssignment")
        val listVerifiedFields = clickSave.lastListFieldViewParam
            .toMutableList()
            .apply {
                // For each item, field holds its recomputed error. Non-note items always take
                // value2; only the two note items depend on the role-select choice.
                forEachIndexed { id, fieldViewParam ->
                    val field = when (fieldViewParam.viewType) {
                        // Policy-holder note: the error is cleared when the policy holder's custom
                        // code passes AepUtil.isCustomCodeEqual, otherwise it is value2. With no
                        // role-select field in the list, it is also value2.
                        viewModel.policyHolderNoteFieldId -> {
                            val roleSelectedField = FieldUtil
                                .findFieldById(
                                    viewModel.roleSelectFieldId,
                                    clickSave.lastListFieldViewParam
                                ) as? FieldRoleSelectSingle
                            roleSelectedField
                                ?.let {
                                    // A missing policy-holder selection is checked as an empty
                                    // custom code.
                                    val role = it.listRoleSelectedMasterParam
                                        ?.get(Role.POLICY_HOLDER)
                                        ?.customCode
                                        ?: ""
                                    val isCustomCodeMatch = viewModel.localMasterParamUsecase
                                        .let { AepUtil.isCustomCodeEqual(it, role) }
                                    if (isCustomCodeMatch) {
                                        // return@let makes the let block yield a non-null empty
                                        // error, so the Elvis fallback below is not taken.
                                        return@let ""
                                    }

                                    fieldViewParam.value2
                                }
                                ?: run {
                                    fieldViewParam.value2
                                }
                        }

                        // Same rule as the policy-holder note, keyed on the insured entry of the
                        // role-select map.
                        viewModel.insuredNoteFieldId -> {
                            val roleSelectedField = FieldUtil
                                .findFieldById(
                                    viewModel.roleSelectFieldId,
                                    clickSave.lastListFieldViewParam
                                ) as? FieldRoleSelectSingle
                            roleSelectedField
                                ?.let {
                                    val role = it.listRoleSelectedMasterParam
                                        ?.get(Role.INSURED)
                                        ?.customCode
                                        ?: ""
                                    val isCustomCodeMatch = viewModel.localMasterParamUsecase
                                        .let { AepUtil.isCustomCodeEqual(it, role) }
                                    if (isCustomCodeMatch) {
                                        return@let ""
                                    }

                                    fieldViewParam.value2
                                }
                                ?: run {
                                    fieldViewParam.value2
                                }
                        }

                        else -> fieldViewParam.value2
                    }
                    // takeIf runs on the list itself, so set is called only when the recomputed
                    // error differs from the current one; unchanged items keep their instance.
                    takeIf {
                        fieldViewParam.error != field
                    }?.set(id, FieldUtil.withError(fieldViewParam, field))
                }
            }

        // Saving goes ahead only for a non-empty list with no field errors; an empty list
        // therefore ends in SubmitField.
        val result: Observable<EsubAgentReportIdentityValidateState> = listVerifiedFields.takeIf {
            it.isNotEmpty() &&
                it.all {
                    it.error.length <= 0
                }
        }
            ?.let {
                val esub = clickSave.esub
                // Each selected role gets an Esub.Status whose status is the
                // AepUtil.isMatchingCustomCode result for that role's custom code, or for an empty
                // string if it has none.
                val esubRoleSelected = run {
                    val field = FieldUtil
                        .findFieldById(viewModel.roleSelectFieldId, listVerifiedFields) as? FieldRoleSelectSingle
                    val roleSelected = field?.listRoleSelectedMasterParam
                    val result = when {
                        // Stays null when the role-select field is missing, has an error, has no
                        // selection map, or the map is empty, since then forEach never runs.
                        field != null && field.error.isEmpty() && roleSelected != null -> {
                            // The map is only created once there is at least one selected role
                            var esubRoleStatus: HashMap<Role, Esub.Status?>? = null
                            roleSelected.forEach { item ->
                                val role = item.key
                                // Keys of the selection map are unique, so get finds nothing and
                                // each entry starts from a default Esub.Status. Example:
                                // {POLICY_HOLDER: A, INSURED: B} gives two entries whose statuses
                                // are the match results for A and B.
                                esubRoleStatus = (esubRoleStatus ?: hashMapOf())
                                    .apply {
                                        val currentEsubStatus = get(role) ?: Esub.Status()
                                        val isMatch =
                                            AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, item.value?.customCode ?: "")
                                        put(
                                            role,
                                            currentEsubStatus
                                                .copy(
                                                    status = isMatch
                                                )
                                        )
                                    }
                            }
                            esubRoleStatus
                        }
                        else -> null
                    }
                    result
                }

                // apply mutates and returns the same HashMap, so all three steps share one
                // instance. The note is written whenever its field exists without an error, even
                // if hidden; a null map skips it.
                val esubRoleSelectedWithNote = run {
                    val field =
                        FieldUtil.findFieldById(viewModel.policyHolderNoteFieldId, listVerifiedFields) as? FieldInputMultiline
                    val result = when {
                        field != null && field.error.isEmpty() -> {
                            esubRoleSelected
                                ?.apply {
                                    val currentEsubStatus = get(Role.POLICY_HOLDER) ?: Esub.Status()
                                    put(
                                        Role.POLICY_HOLDER,
                                        currentEsubStatus
                                            .copy(
                                                note = field.content
                                            )
                                    )
                                }
                        }

                        else -> esubRoleSelected
                    }
                    result
                }

                // Same step for the insured note; its result, null when no roles were selected, is
                // what gets stored.
                val esubRoleSelectedWithNoteInsured = run {
                    val field =
                        FieldUtil.findFieldById(viewModel.insuredNoteFieldId, listVerifiedFields) as? FieldInputMultiline
                    val result = when {
                        field != null && field.error.isEmpty() -> {
                            esubRoleSelectedWithNote
                                ?.apply {
                                    val currentEsubStatus = get(Role.INSURED) ?: Esub.Status()
                                    put(
                                        Role.INSURED,
                                        currentEsubStatus
                                            .copy(
                                                note = field.content
                                            )
                                    )
                                }
                        }

                        else -> esubRoleSelectedWithNote
                    }
                    result
                }

                // A missing agent report is replaced by a default one so identityValidation can be
                // set on it.
                val esubAgentReport = esub.agentReport ?: Esub.AgentReport()

                val updatedEsub = esub.copy(
                    agentReport = esubAgentReport.copy(identityValidation = esubRoleSelectedWithNoteInsured)
                )

                val finalUpdatedEsub = viewModel.esubErrorUsecase.removeError(
                    updatedEsub,
                    ErrorModule.AGENT_REPORT,
                    ErrorSection.IDENTITY_VALIDATE
                )

                Observable
                    .just(EsubAgentReportIdentityValidateState.Verified(finalUpdatedEsub))
            }
            ?: Observable
                .just(EsubAgentReportIdentityValidateState.SubmitField(listVerifiedFields))

        // Exactly one state is emitted per click: Verified with the updated Esub, or SubmitField
        // with the first-pass list so the view shows the recomputed errors.
        return result
    }
}
