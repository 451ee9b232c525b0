/*
 * Builds the starting field list for the medical physical-check form from an Init intent and emits
 * it once as a SubmitField state. It asks the general use case which roles need answers, then
 * builds three groups of the same shape for index 0, 1 and 2, fed by the esub's hospital
 * blood-transfusion, laboratory-test and surgeon entries. Each group holds a yes/no role selector,
 * then a text heading and a multiline note for the policy holder and for the insured. Per-role
 * builders return null when their role is not required, and filterNotNull drops those entries.
 * Visibility and prefilled content come from each role's stored status and note.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

import io.reactivex.rxjava3.core.Observable

/**
 * Used as an RxJava Function, so apply is called once for each intent sent to it, and it reads
 * ids, use cases and resources from the shared view model.
 */
internal class InitComposerStep(val viewModel: EsubMedicalPhysicalCheckViewModelImpl) :
    Function<EsubMedicalPhysicalCheckIntent, Any> {
    /**
     * Returns Any, but the value is always an Observable that emits a single SubmitField and then
     * completes.
     */
    override fun apply(t: EsubMedicalPhysicalCheckIntent): Any {
        // Only Init intents may reach this step, because the unchecked cast throws
        // ClassCastException for any other subtype.
        val intent = t as EsubMedicalPhysicalCheckIntent.Init
        //SHOW ROLE WITH REQUIRED FIELDS ONLY
        val listRole = viewModel.esubGeneralUsecase.listRequiredFields(intent.esub)
        // Field order sets display order: the header, a hidden 14-high line, then each group as
        // selector, PH text, PH note, insured text, insured note. With only POLICY_HOLDER
        // required, every insured entry is null, so 2 + 3 × 3 = 11 fields remain.
        return Observable.just(
            EsubMedicalPhysicalCheckState.SubmitField(
                listOf(
                    getHeaderFieldSection(listRole),
                    FieldLine(viewModel.lineId, lineHeight = 14, isVisible = false),
                    getRoleSelectField(intent.esub, listRole),
                    getPolicyHolderTextField(intent.esub, listRole),
                    getPolicyHolderBtField(intent.esub, listRole),
                    getInsuredTextField(intent.esub, listRole),
                    getInsuredBtField(intent.esub, listRole),
                    getRoleSelectField(intent.esub, listRole, 1),
                    getPolicyHolderTextField(intent.esub, listRole, 1),
                    getPolicyHolderBtField(intent.esub, listRole, 1),
                    getInsuredTextField(intent.esub, listRole, 1),
                    getInsuredBtField(intent.esub, listRole, 1),
                    getRoleSelectField(intent.esub, listRole, 2),
                    getPolicyHolderTextField(intent.esub, listRole, 2),
                    getPolicyHolderBtField(intent.esub, listRole, 2),
                    getInsuredTextField(intent.esub, listRole, 2),
                    getInsuredBtField(intent.esub, listRole, 2),
                ).filterNotNull()
            )
        )
    }

    /**
     * Never returns null, so every group shows its selector even when listRole is empty. In that
     * case no answers are prefilled.
     */
    private fun getRoleSelectField(
        esub: Esub,
        listRole: List<Role>,
        index: Int = 0
    ): FieldViewParam {
        val localMasterParamUsecase = viewModel.masterParamUsecase
        // The same two-item yes/no list serves both as the selectable options and as input to the
        // verifier, so the verifier sees the options in the same order the user does.
        val yesNoList = listOf(
            localMasterParamUsecase.yesFlag(),
            localMasterParamUsecase.noFlag()
        )

        // Any of these may be null when esub.medical is null or the entry is missing. Every status
        // read below then yields null.
        val bloodTransFed = esub.medical?.hospitalBloodTransfusion
        val laboratoriumTest = esub.medical?.hospitalLaboratoriumTest
        val surgeon = esub.medical?.hospitalSurgeon
        // statusList always holds exactly two items, policy holder first and insured second. The
        // loop below relies on that order when it reads positions 0 and 1.
        val statusList = when (index) {
            1 -> listOf(
                laboratoriumTest?.get(Role.POLICY_HOLDER)?.status,
                laboratoriumTest?.get(Role.INSURED)?.status
            )
            2 -> listOf(
                surgeon?.get(Role.POLICY_HOLDER)?.status,
                surgeon?.get(Role.INSURED)?.status
            )
            else -> listOf(
                bloodTransFed?.get(Role.POLICY_HOLDER)?.status,
                bloodTransFed?.get(Role.INSURED)?.status
            )
        }

        // This list is read with selectRoleTitleRes[index], so index must stay within 0..2. The
        // when blocks send any other index to the blood-transfusion data, but this lookup would
        // throw instead.
        val selectRoleTitleRes = listOf(
            R.string.medical_physical_check_hospital_blood_transfusion,
            R.string.medical_physical_check_hospital_laboratorium_test,
            R.string.medical_physical_check_hospital_symptom
        )

        // answers are only prefilled for the required roles
        val answerList = HashMap<Role, MasterParam?>()
        // Roles outside POLICY_HOLDER and INSURED are skipped. A duplicate role just writes the
        // same key again with the same value. A role missing from listRole gets no key at all,
        // which differs from a key mapped to null.
        for (role in listRole) {
            when (role) {
                // A true status maps to the yes flag and false to the no flag. A null status
                // (never answered) stores null, so the selector opens with no choice made.
                Role.POLICY_HOLDER -> answerList[Role.POLICY_HOLDER] = when (statusList[0]) {
                    true -> localMasterParamUsecase.yesFlag()
                    false -> localMasterParamUsecase.noFlag()
                    else -> null
                }
                Role.INSURED -> answerList[Role.INSURED] = when (statusList[1]) {
                    true -> localMasterParamUsecase.yesFlag()
                    false -> localMasterParamUsecase.noFlag()
                    else -> null
                }
                else -> {}
            }
        }

        // The field id follows the group: index 1 uses roleSelectId1, index 2 uses roleSelectId2,
        // and anything else uses roleSelectId. The verifier builds a fresh invoker on each call
        // and casts its result to String.
        val selectRoleField = FieldRoleSelectSingle(
            fieldId = when (index) {
                1 -> viewModel.roleSelectId1
                2 -> viewModel.roleSelectId2
                else -> viewModel.roleSelectId
            },
            listMasterParam = yesNoList,
            header = viewModel.resourceUsecase.getString(selectRoleTitleRes[index]),
            listRoleSelectedMasterParam = answerList,
            verifier = { EsubMedicalPhysicalCheckInvoker(
                viewModel,
                yesNoList,
                index
            ).invoke(it) as String }
        )

        return selectRoleField
    }

    /**
     * Returns null when POLICY_HOLDER is not required. Otherwise it returns a heading that shows
     * only while the group's policy-holder status is exactly true.
     */
    private fun getPolicyHolderTextField(esub: Esub, listRole: List<Role>, index: Int = 0): FieldViewParam? {
        val bloodTransFed = esub.medical?.hospitalBloodTransfusion
        val laboratoriumTest = esub.medical?.hospitalLaboratoriumTest
        val surgeon = esub.medical?.hospitalSurgeon
        // Only position 0 of bloodList is used here, and only for index 0. Indexes 1 and 2 read
        // their own entries directly.
        val bloodList = listOf(
            bloodTransFed?.get(Role.POLICY_HOLDER)?.status,
            bloodTransFed?.get(Role.INSURED)?.status
        )
        val fieldId = when (index) {
            1 -> viewModel.labPolicyTextId
            2 -> viewModel.surgeonPolicyTextId
            else -> viewModel.policyHolderTextId
        }
        // Visibility compares with == true, so both a false status and a null status hide the
        // heading.
        return if (!listRole.contains(Role.POLICY_HOLDER)) null else FieldText(
            fieldId = fieldId,
            isVisible = when (index) {
                1 -> laboratoriumTest?.get(Role.POLICY_HOLDER)?.status
                2 -> surgeon?.get(Role.POLICY_HOLDER)?.status
                else -> bloodList[0]
            } == true,
            header = when (index) {
                1 -> viewModel.resourceUsecase.getString(R.string.Q_PH)
                2 -> viewModel.resourceUsecase.getString(R.string.Q_PH)
                else -> viewModel.resourceUsecase.getString(R.string.Q_PH)
            },
            headerFont = 2131296260,
            headerTextSize = 22,
            headerTextColor = 2131100296,
        )
    }

    /**
     * Mirrors getPolicyHolderTextField for the insured. It uses bloodList[1] and the insured text
     * ids, and returns null when INSURED is not required.
     */
    private fun getInsuredTextField(esub: Esub, listRole: List<Role>, index: Int = 0): FieldViewParam?{
        val bloodTransFed = esub.medical?.hospitalBloodTransfusion
        val laboratoriumTest = esub.medical?.hospitalLaboratoriumTest
        val surgeon = esub.medical?.hospitalSurgeon
        val bloodList = listOf(
            bloodTransFed?.get(Role.POLICY_HOLDER)?.status,
            bloodTransFed?.get(Role.INSURED)?.status
        )
        val fieldId = when (index) {
            1 -> viewModel.labInsuredTextId
            2 -> viewModel.surgeonInsuredTextId
            else -> viewModel.insuredTextId
        }
        return if(!listRole.contains(Role.INSURED)) null else FieldText(
            fieldId = fieldId,
            isVisible = when (index) {
                1 -> laboratoriumTest?.get(Role.INSURED)?.status
                2 -> surgeon?.get(Role.INSURED)?.status
                else -> bloodList[1]
            } == true,
            header = when (index) {
                1 -> viewModel.resourceUsecase.getString(R.string.Q_TT)
                2 -> viewModel.resourceUsecase.getString(R.string.Q_TT)
                else -> viewModel.resourceUsecase.getString(R.string.Q_TT)
            },
            headerFont = 2131296260,
            headerTextSize = 22,
            headerTextColor = 2131100296,
        )
    }

    /**
     * Multiline note for the policy holder. Its header and hint come from the same title string.
     * It is shown only while the group's status is true, and it is capped at 100 characters.
     */
    private fun getPolicyHolderBtField(esub: Esub, listRole: List<Role>, index: Int = 0): FieldViewParam?{
        val bloodTransFed = esub.medical?.hospitalBloodTransfusion
        val laboratoriumTest = esub.medical?.hospitalLaboratoriumTest
        val surgeon = esub.medical?.hospitalSurgeon
        val bloodList = listOf(
            bloodTransFed?.get(Role.POLICY_HOLDER)?.status,
            bloodTransFed?.get(Role.INSURED)?.status
        )
        val title: String = when(index){
            1 -> viewModel.resourceUsecase.getString(R.string.general_laboratorium_test_desc)
            2 -> viewModel.resourceUsecase.getString(R.string.general_mcaritau_luar_ri_desc)
            else -> viewModel.resourceUsecase.getString(R.string.Q_PH_DESC)
        }
        val fieldId = when (index) {
            1 -> viewModel.labPolicyMultilineId
            2 -> viewModel.surgeonPolicyMultilineId
            else -> viewModel.policyHolderMultilineId
        }
        // The stored note prefills the content. When the medical data, the entry or the note is
        // null, the field starts as an empty string.
        val anwser = when (index) {
            1 -> laboratoriumTest?.get(Role.POLICY_HOLDER)?.note ?: ""
            2 -> surgeon?.get(Role.POLICY_HOLDER)?.note ?: ""
            else -> bloodTransFed?.get(Role.POLICY_HOLDER)?.note ?: ""
        }
        // The verifier passes index × 2 to PhysicalCheckCallback, so the policy-holder notes use
        // slots 0, 2 and 4 for indexes 0, 1 and 2. The insured notes use the odd slots.
        return if(!listRole.contains(Role.POLICY_HOLDER)) null else FieldInputMultiline(
            fieldId = fieldId,
            isVisible = when (index) {
                1 -> laboratoriumTest?.get(Role.POLICY_HOLDER)?.status
                2 -> surgeon?.get(Role.POLICY_HOLDER)?.status
                else -> bloodList[0]
            } == true,
            header = title,
            content = anwser,
            hint = title,
            maxLength = 100,
            verifier = { PhysicalCheckCallback(
                viewModel,
                index * 2
            )(it) as String }
        )
    }

    /**
     * Insured counterpart of getPolicyHolderBtField. It reads Role.INSURED entries and the insured
     * multiline ids, and returns null when INSURED is not required.
     */
    private fun getInsuredBtField(esub: Esub, listRole: List<Role>, index: Int = 0): FieldViewParam? {
        val bloodTransFed = esub.medical?.hospitalBloodTransfusion
        val laboratoriumTest = esub.medical?.hospitalLaboratoriumTest
        val surgeon = esub.medical?.hospitalSurgeon
        val bloodList = listOf(
            bloodTransFed?.get(Role.POLICY_HOLDER)?.status,
            bloodTransFed?.get(Role.INSURED)?.status
        )
        val title: String = when (index) {
            1 -> viewModel.resourceUsecase.getString(R.string.general_laboratorium_test_desc)
            2 -> viewModel.resourceUsecase.getString(R.string.general_mcaritau_luar_ri_desc)
            else -> viewModel.resourceUsecase.getString(R.string.Q_PH_DESC)
        }
        val fieldId = when (index) {
            1 -> viewModel.labInsuredMultilineId
            2 -> viewModel.surgeonInsuredMultilineId
            else -> viewModel.insuredMultilineId
        }
        val anwser = when (index) {
            1 -> laboratoriumTest?.get(Role.INSURED)?.note ?: ""
            2 -> surgeon?.get(Role.INSURED)?.note ?: ""
            else -> bloodTransFed?.get(Role.INSURED)?.note ?: ""
        }
        // The verifier passes index × 2 + 1, giving slots 1, 3 and 5. These sit alongside the
        // policy-holder slots, so each of the six notes gets its own number.
        return if(!listRole.contains(Role.INSURED)) null else FieldInputMultiline(
            fieldId = fieldId,
            isVisible = when (index) {
                1 -> laboratoriumTest?.get(Role.INSURED)?.status
                2 -> surgeon?.get(Role.INSURED)?.status
                else -> bloodList[1]
            } == true,
            header = title,
            content = anwser,
            hint = title,
            maxLength = 100,
            verifier = { PhysicalCheckCallback(
                viewModel,
                index * 2 + 1
            )(it) as String }
        )
    }

    /**
     * Header text made by formatting esub_form_desc_header with the use case's joined form of the
     * required roles. It is always present and is placed first in the list.
     */
    private fun getHeaderFieldSection(listRole: List<Role>): FieldViewParam {
        return FieldText(
            fieldId = viewModel.headerTextId,
            header = viewModel.resourceUsecase.getFormattedString(
                R.string.esub_form_desc_header,
                viewModel.esubGeneralUsecase.joinFieldValues(listRole)
            )
        )
    }
}
