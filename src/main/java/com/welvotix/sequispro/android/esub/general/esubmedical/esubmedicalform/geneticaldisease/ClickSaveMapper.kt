/*
 * Validates the genetical-disease form on save and, when every row passes, writes the answers into
 * the esub. It first walks the submitted rows and sets each row's error. For the two note rows the
 * error becomes their value2 only while the matching role's selected custom code passes
 * AepUtil.isCustomCodeEqual, and is cleared otherwise; every other row takes its value2. If no row
 * is left with an error, the role answers and note texts go into a fresh geneticalDisease map and
 * a Verified state carries the updated esub. Otherwise the rows, with their new errors, go back in
 * a SubmitField state.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.functions.Function

class ClickSaveMapper(private val viewModel: EsubMedicalGeneticalDiseaseViewModelImpl) :
    Function<Any, Any> {

    override fun apply(t: Any): Any {
        // Input that is not an intent throws ClassCastException here, and an intent other than
        // ClickSave throws on the cast below.
        val intent = t as? EsubMedicalGeneticalDiseaseIntent ?: throw ClassCastException()
        val clickSave = intent as EsubMedicalGeneticalDiseaseIntent.ClickSave
        val fieldViewParams = clickSave.lastListFieldViewParam

        // Mutable copy, so errors can be replaced by index while the loop still reads the
        // submitted rows; the indexes line up because the copy keeps the order.
        var fieldVPs: MutableList<FieldViewParam> = ArrayList(fieldViewParams)

        fieldViewParams.forEachIndexed { index, fieldViewParam ->
            val selectedMasterParam = when (fieldViewParam.viewType) {
                viewModel.policyHolderNoteId -> {
                    val role = FieldUtil.findFieldById(
                        viewModel.roleSelectId, fieldViewParams
                    ) as? FieldRoleSelectSingle

                    // A missing role select row or a missing entry for this role gives an empty
                    // custom code, and a missing row always clears the note's error.
                    val roleCustomCode =
                        role?.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode
                            ?: ""

                    if (role != null && AepUtil.isCustomCodeEqual(
                            viewModel.localMasterParamUsecase, roleCustomCode
                        )
                    ) {
                        fieldViewParam.value2
                    } else {
                        ""
                    }
                }

                viewModel.insuredNoteId -> {
                    val role = FieldUtil.findFieldById(
                        viewModel.roleSelectId, fieldViewParams
                    ) as? FieldRoleSelectSingle

                    val roleCustomCode =
                        role?.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                            ?: ""

                    if (role != null && AepUtil.isCustomCodeEqual(
                            viewModel.localMasterParamUsecase, roleCustomCode
                        )
                    ) {
                        fieldViewParam.value2
                    } else {
                        ""
                    }
                }

                else -> {
                    fieldViewParam.value2
                }
            }

            // A row is rebuilt only when its error changes; e.g. a policy holder note whose role
            // check fails and whose error is already empty is kept as it is.
            if (fieldViewParam.error != selectedMasterParam) {
                fieldVPs[index] = FieldUtil.withError(fieldViewParam, selectedMasterParam)
            }
        }

        // True only when there is at least one row and no row has an error, so an empty list falls
        // to the SubmitField branch.
        val isFormError = fieldVPs.isNotEmpty() && fieldVPs.all { it.error.isEmpty() }

        return if (isFormError) {

            var esub: Esub = clickSave.esub

            // Stays null unless the role select row is found without error and its selection map
            // has at least one entry; while it is null the note steps below do nothing and the
            // saved geneticalDisease is null.
            var newGeneticalDisease: HashMap<Role, Esub.Status>? = null

            val roleSelect = FieldUtil.findFieldById(
                viewModel.roleSelectId, fieldVPs
            ) as? FieldRoleSelectSingle

            val listRoleSelectedMasterParam = roleSelect?.listRoleSelectedMasterParam

            if (roleSelect != null && roleSelect.error.isEmpty() && listRoleSelectedMasterParam != null) {
                listRoleSelectedMasterParam.forEach { entry ->
                    if (newGeneticalDisease == null) newGeneticalDisease = HashMap()

                    // Map keys are distinct, so this lookup finds nothing and each role starts
                    // from a default Status; a null selection is checked as an empty custom code.
                    val status = newGeneticalDisease?.get(entry.key) ?: Esub.Status()
                    val saveStatus = status.copy(
                        status = AepUtil.isMatchingCustomCode(
                            viewModel.localMasterParamUsecase, entry.value?.customCode ?: ""
                        )
                    )
                    newGeneticalDisease?.set(entry.key, saveStatus)
                }
            }

            val policyHolderNote =
                FieldUtil.findFieldById(
                    viewModel.policyHolderNoteId,
                    fieldVPs
                ) as? FieldInputMultiline
            // The note is stored only if its row exists and has no error, and it is merged onto
            // the status the role loop set for that role.
            if (policyHolderNote != null && policyHolderNote.error.isEmpty()) {

                val status =
                    newGeneticalDisease?.get(Role.POLICY_HOLDER) ?: Esub.Status()
                newGeneticalDisease?.set(
                    Role.POLICY_HOLDER, status.copy(note = policyHolderNote.content)
                )
            }

            val insuredNote =
                FieldUtil.findFieldById(viewModel.insuredNoteId, fieldVPs) as? FieldInputMultiline
            if (insuredNote != null && insuredNote.error.isEmpty()) {
                val status =
                    newGeneticalDisease?.get(Role.INSURED) ?: Esub.Status()
                newGeneticalDisease?.set(
                    Role.INSURED, status.copy(note = insuredNote.content)
                )
            }

            // The whole geneticalDisease map is replaced, and a missing medical section is created
            // from a default Medical.
            esub = esub.copy(
                medical = (esub.medical ?: Esub.Medical()).copy(geneticalDisease = newGeneticalDisease)
            )

            // The esub that is saved is the one returned by removeError for the MEDICAL module and
            // the GENETICAL_DISEASE section.
            esub = viewModel.esubErrorUsecase.removeError(
                esub, ErrorModule.MEDICAL, ErrorSection.GENETICAL_DISEASE
            )

            listOf(EsubMedicalGeneticalDiseaseState.Verified(esub))
        } else {
            listOf(EsubMedicalGeneticalDiseaseState.SubmitField(fieldVPs))
        }
    }
}
