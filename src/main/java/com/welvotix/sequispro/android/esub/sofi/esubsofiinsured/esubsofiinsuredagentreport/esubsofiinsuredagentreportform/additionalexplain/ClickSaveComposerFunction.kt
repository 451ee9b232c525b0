/*
 * Handles a save press on the additional-explanation form. Every field is verified again, and if
 * any field still has an error the fields are returned with their errors so the form can show
 * them. When all fields pass, the role selections become a per-role status map, and the multiline
 * content is attached as the insured's note. That map is written into the agent report of the esub
 * chosen by the form type. A Verified state is then returned with this section's error removed.
 * Field ids and use cases come from the shared view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain

import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeEqual
import com.welvotix.sequispro.android.aep.AepUtil.isMatchingCustomCode
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

import io.reactivex.rxjava3.functions.Function

/**
 * Runs as the flatMapIterable mapper for the intent stream that the view model has filtered to
 * ClickSave, so the cast in apply holds there; any other intent would throw and become an Error
 * state.
 */
class ClickSaveComposerFunction(
    private val viewModel: EsubSOFIInsuredAgentReportAdditionalExplainViewModelImpl
) : Function<EsubSOFIInsuredAgentReportAdditionalExplainIntent, List<EsubSOFIInsuredAgentReportAdditionalExplainState>> {

    override fun apply(event: EsubSOFIInsuredAgentReportAdditionalExplainIntent): List<EsubSOFIInsuredAgentReportAdditionalExplainState> = (event as EsubSOFIInsuredAgentReportAdditionalExplainIntent.ClickSave).let { intent ->
        val fieldParams = intent.lastListFieldViewParam

        // A copy is edited while the original list is iterated, so the role-select lookup inside
        // the loop always sees the fields as they were passed in.
        val mutableFieldParam = fieldParams.toMutableList()

        // idx is the position in both lists, which stay the same length because the copy is only
        // changed through set.
        var idx = 0
        fieldParams.forEach { param ->
            // The explanation is only verified when the insured answered yes
            val error = if (param.viewType == viewModel.multilineFieldId) {
                // If the role-select field is missing or is not a FieldRoleSelectSingle, the
                // explanation gets an empty error, which the check below counts as passing.
                FieldUtil.findFieldById(
                    viewModel.roleSelectFieldId,
                    fieldParams
                ).let {
                    if (it is FieldRoleSelectSingle) {
                        // No selection for INSURED gives an empty custom code, and that empty code
                        // is what isCustomCodeEqual receives.
                        val customCode = it.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""

                        if (isCustomCodeEqual(viewModel.localMasterParamUsecase, customCode)) {
                            param.verify()
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                }
            } else {
                // Every other field runs its own verifier, and the string it returns becomes the
                // field's error.
                param.verify()
            }

            // A new field is built only when the error changed, so fields whose error stays the
            // same keep their instance.
            if (param.error != error) {
                mutableFieldParam.set(
                    index = idx,
                    element = FieldUtil.withError(
                        param,
                        error
                    )
                )
            }

            idx++
        }

        if (mutableFieldParam.isNotEmpty()) {
            // One field with a non-empty error is enough to stop the save and send back the fields
            // with their errors attached.
            if (mutableFieldParam.find { it.error.isNotEmpty() } != null) {
                listOf(EsubSOFIInsuredAgentReportAdditionalExplainState.SubmitField(
                    listFieldViewParam = mutableFieldParam
                ))
            } else {
                // If no esub exists for this form type the result is an empty list, so nothing is
                // emitted for this press.
                viewModel.esubSOFIUsecase.getEsubForForm(
                    intent.esubSOFI,
                    intent.esubSOFIInsuredFormType
                )?.let { esub ->
                    val mutableMap = FieldUtil.findFieldById(
                        viewModel.roleSelectFieldId,
                        mutableFieldParam
                    )?.let {
                        // The role map is used only when the role-select field passed
                        // verification; otherwise mutableMap is null, and null is written as the
                        // explanation map.
                        if (it is FieldRoleSelectSingle && it.error.isEmpty()) {
                            it
                        } else {
                            null
                        }
                    }?.listRoleSelectedMasterParam?.let { map ->
                        // Stays null when no role has been selected
                        var statusMap: HashMap<Role, Esub.Status?>? = null

                        // Each role gets a status from isMatchingCustomCode on its custom code,
                        // and a null master param counts as an empty code. Example: {INSURED ->
                        // param with code C} gives {INSURED -> Status(status =
                        // isMatchingCustomCode(C))}.
                        for ((key, masterParam) in map) {
                            val customCode = masterParam?.customCode ?: ""

                            // Keys in the source map are unique, so each entry starts from a fresh
                            // Status and only its status is set.
                            val statuses = statusMap ?: HashMap<Role, Esub.Status?>()
                            statuses[key] = (statuses[key] ?: Esub.Status()).copy(
                                status = isMatchingCustomCode(viewModel.localMasterParamUsecase, customCode)
                            )
                            statusMap = statuses
                        }

                        statusMap
                    }?.let {
                        // The note is attached only when the multiline field exists, is a
                        // FieldInputMultiline and has no error. The insured's status from the loop
                        // is kept and only its note replaced; with no INSURED entry, a Status
                        // holding just the note is added.
                        FieldUtil.findFieldById(
                            viewModel.multilineFieldId,
                            mutableFieldParam
                        )?.let { field ->
                            if (field is FieldInputMultiline && field.error.isEmpty()) {
                                field
                            } else {
                                null
                            }
                        }?.let { field ->
                            it[Role.INSURED] = it[Role.INSURED]?.copy(
                                note = field.content
                            ) ?: Esub.Status(
                                note = field.content
                            )
                        }

                        it
                    }

                    // An existing agent report keeps its other values and only gets a new
                    // explanation map; without one, a new AgentReport holds just the map.
                    esub.copy(
                        agentReport = esub.agentReport?.copy(
                            unstatedAdditionalExplanation = mutableMap
                        ) ?: Esub.AgentReport(
                            unstatedAdditionalExplanation = mutableMap
                        )
                    ).let {
                        // The updated esub goes back into the SOFI slot that matches the form
                        // type. Any other type throws, and the view model turns that throw into an
                        // Error state.
                        when (intent.esubSOFIInsuredFormType) {
                            EsubSOFIInsuredFormType.MOTHER -> {
                                intent.esubSOFI.copy(
                                    sofiMother = it
                                )
                            }
                            EsubSOFIInsuredFormType.FATHER -> {
                                intent.esubSOFI.copy(
                                    sofiFather = it
                                )
                            }
                            EsubSOFIInsuredFormType.CHILD -> {
                                intent.esubSOFI.copy(
                                    sofiChildren = it
                                )
                            }
                            else -> {
                                throw Exception("Invalid Type")
                            }
                        }
                    }.let { esubSOFI ->
                        listOf(EsubSOFIInsuredAgentReportAdditionalExplainState.Verified(
                            esubSOFI = esubSOFI.copy(
                                esub = viewModel.esubErrorUsecase.removeError(
                                    esub = esubSOFI.esub ?: Esub(),
                                    errorModule = ErrorModule.INSURED,
                                    errorSection1 = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(intent.esubSOFIInsuredFormType),
                                    errorSection2 = ErrorSection.SOFI_INSURED_AGENTREPORT,
                                    errorSection3 = ErrorSection.ADDITIONAL_EXPLAIN
                                )
                            )
                        ))
                    }
                } ?: emptyList()
            }
        } else {
            // Reached only when the field list is empty; it is sent back unchanged.
            listOf(EsubSOFIInsuredAgentReportAdditionalExplainState.SubmitField(
                listFieldViewParam = mutableFieldParam
            ))
        }
    }

}
