/*
 * Validates the relation form when it is saved and, if no field carries an error, writes the
 * answers into the agent report of the esub for the chosen form type. Each field's verify() result
 * becomes its error on a copied list. With no errors, the two role selects and their notes become
 * the knownCustomer and familyRelation maps. The esub is then stored back into the form by form
 * type, and removeError is applied before one Verified state is returned. Otherwise one
 * SubmitField state returns the fields with their new errors.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation

import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeEqual
import com.welvotix.sequispro.android.aep.AepUtil.isMatchingCustomCode
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.functions.Function

internal class ClickSaveFunction(
    private val viewModel: EsubSOFIInsuredAgentReportRelationViewModelImpl,
) : Function<EsubSOFIInsuredAgentReportRelationIntent, List<EsubSOFIInsuredAgentReportRelationState>> {
    override fun apply(intent: EsubSOFIInsuredAgentReportRelationIntent): List<EsubSOFIInsuredAgentReportRelationState> {
        intent as EsubSOFIInsuredAgentReportRelationIntent.ClickSave
        val states = arrayListOf<EsubSOFIInsuredAgentReportRelationState>()

        // Errors are swapped into this copy by index, so the intent's list is not altered. The
        // loop still reads the originals, so relation lookups see the fields as they were
        // submitted.
        val fieldList = ArrayList(intent.lastListFieldViewParam)
        intent.lastListFieldViewParam.forEachIndexed { index, item ->
            var value = ""
            // value starts as "", meaning no error, and a skipped note keeps it. So a note that
            // still held an error message has that error cleared once its relation answer no
            // longer matches.
            with(item) {
                // Note fields are only validated when their relation answer matches the selected code
                if (fieldId == viewModel.multilineFieldId) {
                    val relationField =
                        FieldUtil.findFieldById(viewModel.roleSelectFieldId, intent.lastListFieldViewParam)
                    if (relationField is FieldRoleSelectSingle) {
                        // A missing selection or a missing INSURED entry becomes "" and is passed
                        // to isCustomCodeEqual like any other code.
                        val roleSelectedParam =
                            relationField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                                ?: ""
                        if (isCustomCodeEqual(viewModel.localMasterParamUsecase, roleSelectedParam)) {
                            value = verify()
                        }
                    }
                } else if (fieldId == viewModel.familyMultilineFieldId) {
                    val relationField =
                        FieldUtil.findFieldById(
                            viewModel.familyRoleSelectFieldId,
                            intent.lastListFieldViewParam
                        )
                    if (relationField is FieldRoleSelectSingle) {
                        val roleSelectedParam =
                            relationField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                                ?: ""
                        if (isCustomCodeEqual(viewModel.localMasterParamUsecase, roleSelectedParam)) {
                            value = verify()
                        }
                    }
                } else {
                    value = verify()
                }

                // A new field is made through withError only when the error actually changes;
                // other entries keep their original instances.
                if (error != value) {
                    fieldList[index] = FieldUtil.withError(this, value)
                }
            }
        }

        // An empty field list also falls to the else branch and is sent back as an empty
        // SubmitField.
        if (fieldList.isNotEmpty() && fieldList.none { it.error.isNotEmpty() }) {

            // When there is no esub for this form type, no state is emitted at all.
            val esubForForm =
                viewModel.esubSOFIUsecase.getEsubForForm(intent.esubSOFI, intent.esubSOFIInsuredFormType) ?: return emptyList()
            // This stays null when the role select has no selection map or carries an error. The
            // saved report then holds null for knownCustomer.
            var knownCustomer: HashMap<Role, Esub.Status?>? = null
            val relationField =
                FieldUtil.findFieldById(viewModel.roleSelectFieldId, fieldList)
            if (relationField is FieldRoleSelectSingle) {
                if (relationField.error.isEmpty()) {
                    relationField.listRoleSelectedMasterParam?.forEach {
                        if (knownCustomer == null) {
                            knownCustomer = hashMapOf()
                        }
                        // The map is built fresh, so each key starts from a default Status and
                        // only status is set: isMatchingCustomCode of its selected code, or of ""
                        // when none is selected.
                        val existingStatus = knownCustomer?.get(it.key) ?: Esub.Status()
                        knownCustomer?.put(
                            it.key,
                            existingStatus.copy(
                                status = isMatchingCustomCode(viewModel.localMasterParamUsecase,
                                    it.value?.customCode ?: ""
                                )
                            )
                        )
                    }
                }
            }

            (FieldUtil.findFieldById(viewModel.multilineFieldId, fieldList) as? FieldInputMultiline)?.let {
                if (it.error.isEmpty()) {
                    // The note goes under INSURED only if knownCustomer already exists, so it is
                    // dropped when the role select contributed no entry. Copying the existing
                    // Status keeps the status written above.
                    knownCustomer?.put(
                        Role.INSURED, (knownCustomer?.get(Role.INSURED) ?: Esub.Status()).copy(
                            note = it.content
                        )
                    )
                }
            }

            // Built the same way as knownCustomer, from the family role select and the family
            // note.
            var familyRelation: HashMap<Role, Esub.Status?>? = null
            val familyRelationField =
                FieldUtil.findFieldById(viewModel.familyRoleSelectFieldId, fieldList)
            if (familyRelationField is FieldRoleSelectSingle) {
                if (familyRelationField.error.isEmpty()) {
                    familyRelationField.listRoleSelectedMasterParam?.forEach {
                        if (familyRelation == null) {
                            familyRelation = hashMapOf()
                        }
                        val existingStatus = familyRelation?.get(it.key) ?: Esub.Status()
                        familyRelation?.put(
                            it.key,
                            existingStatus.copy(
                                status = isMatchingCustomCode(viewModel.localMasterParamUsecase,
                                    it.value?.customCode ?: ""
                                )
                            )
                        )
                    }
                }
            }

            (FieldUtil.findFieldById(viewModel.familyMultilineFieldId, fieldList) as? FieldInputMultiline)?.let {
                if (it.error.isEmpty()) {
                    familyRelation?.put(
                        Role.INSURED, (familyRelation?.get(Role.INSURED) ?: Esub.Status()).copy(
                            note = it.content
                        )
                    )
                }
            }

            // A missing agentReport starts from a default one. Both maps replace whatever was
            // stored, even when they are null.
            val completedEsub = esubForForm.copy(
                agentReport = (esubForForm.agentReport ?: Esub.AgentReport()).copy(
                    knownCustomer = knownCustomer,
                    familyRelation = familyRelation
                )
            )

            // Ordinal 1 stores into sofiMother, 2 into sofiFather and 3 into sofiChildren. Any
            // other ordinal, including 0, throws.
            val newForm = when (intent.esubSOFIInsuredFormType.ordinal) {
                1 -> intent.esubSOFI.copy(sofiMother = completedEsub)
                2 -> intent.esubSOFI.copy(sofiFather = completedEsub)
                3 -> intent.esubSOFI.copy(sofiChildren = completedEsub)
                else -> throw Exception("Invalid Type")
            }

            val errorSection = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(intent.esubSOFIInsuredFormType)

            // Passes the form's esub, or a new Esub when it is null, to removeError, scoped by the
            // INSURED module, this form type's section, SOFI_INSURED_AGENTREPORT and RELATION.
            val subErrorSection = newForm.copy(
                esub = viewModel.esubErrorUsecase.removeError(
                    newForm.esub ?: Esub(),
                    ErrorModule.INSURED,
                    errorSection,
                    ErrorSection.SOFI_INSURED_AGENTREPORT,
                    ErrorSection.RELATION
                )
            )

            // Verified carries the whole updated form, not only the relation fields.
            states.add(EsubSOFIInsuredAgentReportRelationState.Verified(subErrorSection))
        } else {
            // Here fieldList carries the errors found above.
            states.add(EsubSOFIInsuredAgentReportRelationState.SubmitField(fieldList))
        }
        return states
    }
}
