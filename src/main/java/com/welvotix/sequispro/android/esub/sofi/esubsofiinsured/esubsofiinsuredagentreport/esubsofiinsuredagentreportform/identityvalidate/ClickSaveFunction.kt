/*
 * Handles a save click on the insured identity-validation form by re-verifying every field, then
 * either returning the fields with their new errors or writing the answer into the esub. Errors
 * are gathered into a list and matched back to the fields by index. Only when every error is empty
 * does it turn the role selection and the note into a role-to-status map. That map replaces
 * agentReport.identityValidation in the form slot picked by the form type, and this insured's
 * identity errors are then removed from the esub.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.functions.Function

internal class ClickSaveFunction(
    private val viewModel: EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl
) : Function<EsubSOFIInsuredAgentReportIdentityValidateIntent, List<EsubSOFIInsuredAgentReportIdentityValidateState>> {
    override fun apply(t: EsubSOFIInsuredAgentReportIdentityValidateIntent): List<EsubSOFIInsuredAgentReportIdentityValidateState> {
        // Only ClickSave intents reach here through the view model's ofType routing, so this cast
        // assumes that routing.
        val intent = t as EsubSOFIInsuredAgentReportIdentityValidateIntent.ClickSave
        // the multiline note is only required when the insured is not recognized
        val errorList = intent.lastListFieldViewParam.map {
            // The field's viewType is compared with multilineFieldId. When
            // AepUtil.isCustomCodeEqual accepts the insured's selected custom code, the multiline
            // field gets an empty error and its verifier is skipped; otherwise verify() decides.
            if (it.viewType == viewModel.multilineFieldId)
                if (FieldUtil.findFieldById(viewModel.roleSelectFieldId, intent.lastListFieldViewParam) is FieldRoleSelectSingle
                    && AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase,
                        (
                                (
                                        FieldUtil.findFieldById(viewModel.roleSelectFieldId, intent.lastListFieldViewParam)
                                                as FieldRoleSelectSingle
                                        ).listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""
                                )
                    )
                ) {
                    return@map ""
                } else
                    return@map it.verify()
            // Every other field keeps its own verify() result, so errorList has one entry per
            // field, in the same order.
            it.verify()
        }

        // Pairs each field with errorList by index. A field is rebuilt through FieldUtil.withError
        // only when its error text differs; unchanged fields pass through as they are.
        val verifyList = intent.lastListFieldViewParam.mapIndexed { index, fieldViewParam ->
            if (errorList[index] != fieldViewParam.error)
                FieldUtil.withError(fieldViewParam, errorList[index])
            else
                fieldViewParam
        }.toMutableList()

        //verified
        if (verifyList.isNotEmpty() && verifyList.all { it.error.isEmpty() }) {
            // A null form ends handling with an empty list, so no state is emitted.
            val esubForm = viewModel.esubSOFIUsecase.getEsubForForm(
                intent.esubSOFI,
                intent.esubSOFIInsuredFormType
            ) ?: return listOf()

            // builds agentReport.identityValidation status from the role select field
            val listRoleSelectedMasterParam = (
                    FieldUtil.findFieldById(viewModel.roleSelectFieldId, verifyList) as? FieldRoleSelectSingle
                    )?.listRoleSelectedMasterParam

            // The map is built only when the role-select field exists, has no error and has at
            // least one selection; otherwise it is null and the identityValidation written below
            // becomes null. For example, INSURED selected as the no flag gives one INSURED entry
            // whose status is whatever AepUtil.isMatchingCustomCode returns for that flag's code.
            val roleSelectStatus = if (
                FieldUtil.findFieldById(viewModel.roleSelectFieldId, verifyList) is FieldRoleSelectSingle
                && (FieldUtil.findFieldById(viewModel.roleSelectFieldId, verifyList) as FieldRoleSelectSingle).error.isEmpty()
                && !listRoleSelectedMasterParam.isNullOrEmpty()
            ) HashMap<Role, Esub.Status?>().apply {
                // Each selected role gets its own entry built from a default Esub.Status, so only
                // roles in the selection appear in the map.
                listRoleSelectedMasterParam.forEach { roleSelectedMasterParam ->
                    this[roleSelectedMasterParam.key] = (this[roleSelectedMasterParam.key] ?: Esub.Status())
                        .copy(
                            status = AepUtil.isMatchingCustomCode(
                                usecase = viewModel.localMasterParamUsecase,
                                customCode = roleSelectedMasterParam.value?.customCode ?: ""
                            )
                        )
                }
            } else null

            // adds the note from the multiline field to the insured status
            val stringMultiline = (FieldUtil.findFieldById(viewModel.multilineFieldId, verifyList) as? FieldInputMultiline)
            // The note is kept only when the multiline field exists, has no error and a status map
            // was built; with no map the note is dropped.
            if (
                stringMultiline != null
                && stringMultiline.error.isEmpty()
                && roleSelectStatus != null
            ) {
                val role = Role.INSURED
                // Only the INSURED entry gets the note, and copy keeps the status set above.
                roleSelectStatus[role] = (
                        roleSelectStatus[role] ?: Esub.Status()
                        ).copy(
                        note = stringMultiline.content
                    )
            }

            // form type ordinals 1 to 3 select the esub form slot to update
            val esubFormFinal = intent.esubSOFI.let {
                // Ordinal 0 and ordinals above 3 throw; the exception leaves concatMapIterable and
                // becomes an Error state through the view model's onErrorResumeNext.
                when (intent.esubSOFIInsuredFormType.ordinal) {
                    1 -> it.copy(
                        sofiMother = esubForm.copy(
                            agentReport = (
                                    esubForm.agentReport ?: Esub.AgentReport()
                                    ).copy(
                                identityValidation = roleSelectStatus
                            )
                        )
                    )
                    2 -> it.copy(
                        sofiFather = esubForm.copy(
                            agentReport = (esubForm.agentReport ?: Esub.AgentReport()).copy(
                                identityValidation = roleSelectStatus
                            )
                        )
                    )
                    3 -> it.copy(
                        sofiChildren = esubForm.copy(
                            agentReport = (esubForm.agentReport ?: Esub.AgentReport()).copy(
                                identityValidation = roleSelectStatus
                            )
                        )
                    )
                    else -> throw Exception("Invalid Type")
                }
            }.let {
                // The section depends on the form type, so only this insured's agent-report
                // identity errors are cleared; a null esub is replaced by a default Esub first.
                val section = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(
                    intent.esubSOFIInsuredFormType
                )

                it.copy(
                    esub = viewModel.esubErrorUsecase.removeError(
                        esub = it.esub ?: Esub(),
                        errorModule = ErrorModule.INSURED,
                        errorSection1 = section,
                        errorSection2 = ErrorSection.SOFI_INSURED_AGENTREPORT,
                        errorSection3 = ErrorSection.IDENTITY_VALIDATE
                    )
                )
            }

            return listOf(
                EsubSOFIInsuredAgentReportIdentityValidateState.Verified(
                    esubSOFI = esubFormFinal
                )
            )
        }
        //state submit field when verification fails
        else
            return listOf(EsubSOFIInsuredAgentReportIdentityValidateState.SubmitField(verifyList))
    }
}
