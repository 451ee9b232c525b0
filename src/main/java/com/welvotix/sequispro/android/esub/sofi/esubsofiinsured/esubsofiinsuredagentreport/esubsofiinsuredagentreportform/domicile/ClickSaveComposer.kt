/*
 * Checks the domicile fields when save is pressed and, if every field passes, writes the yes/no
 * answer and the note into the insured's agent report. Field errors are recomputed first, and any
 * error sends the updated field list back as SubmitField, so nothing is saved. On success the
 * matching form is fetched and its indonesianDomicile map is rebuilt. The form is then put into
 * the mother, father or children slot, and the domicile error entry is removed before a single
 * Verified state is emitted.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.functions.Function

internal class ClickSaveComposer(
    val viewModel: EsubSOFIInsuredAgentReportDomicileViewModelImpl
) : Function<EsubSOFIInsuredAgentReportDomicileIntent, Iterable<EsubSOFIInsuredAgentReportDomicileState>> {
    override fun apply(t: EsubSOFIInsuredAgentReportDomicileIntent): Iterable<EsubSOFIInsuredAgentReportDomicileState> {
        // The cast throws ClassCastException for any intent that is not ClickSave, so this
        // composer must only receive ClickSave intents.
        val clickSaveData = t as EsubSOFIInsuredAgentReportDomicileIntent.ClickSave

        // This mutable copy lets errors be replaced by index while the original list is still read
        // for lookups. Both lists keep the same order and size.
        val fieldParamsWithError = clickSaveData.lastListFieldViewParam.toMutableList()

        clickSaveData.lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->
            val errorMessage = when (fieldViewParam.viewType) {
                // The field's viewType, not its field id, is compared with multilineFieldId here.
                viewModel.multilineFieldId -> {
                    val roleSelectField = FieldUtil.findFieldById(
                        viewModel.roleSelectFieldId,
                        clickSaveData.lastListFieldViewParam
                    )

                    if (roleSelectField != null && roleSelectField is FieldRoleSelectSingle) {
                        // A missing selection or a null master param gives an empty code, which is
                        // still passed to AepUtil.isCustomCodeEqual.
                        val customCode =
                            roleSelectField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                                ?: ""

                        if (AepUtil.isCustomCodeEqual(
                                viewModel.localMasterParamUsecase,
                                customCode
                            )
                        ) {
                            ""
                        } else {
                            fieldViewParam.value2
                        }
                    } else {
                        fieldViewParam.value2
                    }
                }
                else -> {
                    fieldViewParam.value2
                }
            }

            // Only fields whose error actually changes are replaced, so unchanged entries keep
            // their original instances.
            if (fieldViewParam.error != errorMessage) {
                fieldParamsWithError[index] = FieldUtil.withError(fieldViewParam, errorMessage)
            }
        }

        // An empty list fails this check and falls through to SubmitField with an empty list, so
        // nothing is saved.
        return if (fieldParamsWithError.isNotEmpty() && fieldParamsWithError.all { field ->
                field.error.isEmpty()
            }) {
            val form = viewModel.esubSOFIUsecase.getEsubForForm(
                clickSaveData.esubSOFI,
                clickSaveData.esubSOFIInsuredFormType
            )

            // When no form exists for this form type, no state is emitted at all.
            if (form != null) {
                val roleIndonesianDomicileField =
                    FieldUtil.findFieldById(viewModel.roleSelectFieldId, fieldParamsWithError)

                // If the role field is absent, of another type or still has an error, the domicile
                // map becomes null. The saved agent report then loses its previous domicile data.
                val indonesianDomicileList = if (roleIndonesianDomicileField is FieldRoleSelectSingle && roleIndonesianDomicileField.error.isEmpty()) {
                    roleIndonesianDomicileField.listRoleSelectedMasterParam?.let { listRoleMasterParam ->
                        // Stays null when no role is selected
                        var result: HashMap<Role, Esub.Status?>? = null

                        // Each selected role gets a Status whose status flag comes from
                        // AepUtil.isMatchingCustomCode. A role with a null master param is checked
                        // with an empty code.
                        listRoleMasterParam.forEach { (role, masterParam) ->
                            val statusMap = result ?: HashMap<Role, Esub.Status?>()
                            val status = statusMap[role] ?: Esub.Status()

                            val customCode = masterParam?.customCode ?: ""

                            statusMap[role] = status.copy(
                                status = AepUtil.isMatchingCustomCode(
                                    viewModel.localMasterParamUsecase,
                                    customCode
                                )
                            )
                            result = statusMap
                        }

                        result
                    }
                } else {
                    null
                }

                val renterNote = FieldUtil.findFieldById(
                    viewModel.multilineFieldId,
                    fieldParamsWithError
                )

                // The note is written into the insured entry whenever the note field has no error,
                // even while it is hidden. The HashMap is changed in place, and the same instance
                // is passed on.
                val indonesianDomicileListWithStatusNote = if (renterNote is FieldInputMultiline && renterNote.error.isEmpty() && indonesianDomicileList != null) {
                    val role = Role.INSURED
                    val status = indonesianDomicileList[role] ?: Esub.Status()
                    indonesianDomicileList[role] = status.copy(note = renterNote.content)
                    indonesianDomicileList
                } else {
                    indonesianDomicileList
                }

                // A missing agent report starts from a default one. Only indonesianDomicile is
                // replaced, so the rest of the agent report is kept.
                val agentReport = form.agentReport ?: Esub.AgentReport()
                val updateForm = form.copy(agentReport = agentReport.copy(indonesianDomicile = indonesianDomicileListWithStatusNote))

                // The form slot follows the position of the insured form type
                val updateSofi = when (clickSaveData.esubSOFIInsuredFormType.ordinal) {
                    // Ordinal 1 goes to sofiMother, 2 to sofiFather and 3 to sofiChildren. Ordinal
                    // 0 or any higher value throws, so no Verified state is built for those types.
                    1 ->
                        clickSaveData.esubSOFI.copy(sofiMother = updateForm)
                    2 ->
                        clickSaveData.esubSOFI.copy(sofiFather = updateForm)
                    3 ->
                        clickSaveData.esubSOFI.copy(sofiChildren = updateForm)
                    else -> throw Exception("Invalid Type")
                }

                // The section to clear depends on the form type and is resolved by the verifier
                // usecase.
                val errorSection =
                    viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(clickSaveData.esubSOFIInsuredFormType)

                // Clears the domicile error under the insured module for this section, starting
                // from an empty Esub when none is set. The error recorded for this step is removed
                // only in the returned copy.
                val esubErrorUpdate = updateSofi.copy(
                    esub = viewModel.esubErrorUsecase.removeError(
                        updateSofi.esub ?: Esub(),
                        ErrorModule.INSURED,
                        errorSection,
                        ErrorSection.SOFI_INSURED_AGENTREPORT,
                        ErrorSection.DOMICILE
                    )
                )

                listOf(
                    EsubSOFIInsuredAgentReportDomicileState.Verified(
                        esubErrorUpdate
                    )
                )
            } else {
                emptyList()
            }
        } else {
            // When any field has an error, the list is returned with its fresh errors so the view
            // can show them.
            listOf(EsubSOFIInsuredAgentReportDomicileState.SubmitField(fieldParamsWithError))
        }
    }
}
