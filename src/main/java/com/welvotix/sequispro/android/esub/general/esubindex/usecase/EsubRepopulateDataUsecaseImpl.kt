/*
 * Rewrites an e-submission according to how the insured and payer relate to the policy holder,
 * then runs a fixed chain of general-usecase calls and emits the rewritten record. repopulateData
 * first fills insured fields when the insured is "rel_self", then payer fields when the payer is
 * "rel_self", both through the injected EsubGeneralUsecase. While the record is not yet
 * submittable, it filters applied and rejected insurance by role and moves role-keyed medical
 * answers from one role to the other, mostly through moveRoleEntry. For self-insured records it
 * also moves agent-report answers from the policy holder to the insured. Each stage builds a new
 * Esub with data-class copy, but the role maps inside are changed in place.
 */
package com.welvotix.sequispro.android.esub.general.esubindex.usecase

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Single
import java.util.ArrayList
import java.util.HashMap

/**
 * Holds no state besides the injected generalUsecase; every record change happens on local copies
 * passed along inside repopulateData.
 */
class EsubRepopulateDataUsecaseImpl(val generalUsecase: EsubGeneralUsecase) : EsubRepopulateDataUsecase {

    companion object {
        /**
         * Copies the value at fromRole onto toRole, or clears toRole when fromRole is absent,
         * mutating the given map and returning that same instance with the fromRole entry still
         * present. Example: {POLICY_HOLDER=a} moved to INSURED gives {POLICY_HOLDER=a, INSURED=a},
         * while {INSURED=b} with fromRole POLICY_HOLDER gives {}. A null map comes back as null.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> moveRoleEntry(
            roleList: HashMap<Role, T>?,
            fromRole: Role,
            toRole: Role
        ): HashMap<Role, T>? {
            if (roleList != null) {
                if (roleList.containsKey(fromRole)) {
                    // when moving a role, the value must also be moved
                    roleList[toRole] = roleList[fromRole] as T
                } else {
                    // otherwise remove old value if any
                    roleList.remove(toRole)
                }
            }

            return roleList
        }
    }

    /**
     * The rewriting below runs as soon as this method is called; the returned Single emits the
     * record only after the six general-usecase calls at the end complete.
     */
    override fun repopulateData(esub: Esub): Single<Esub> {
        // A null insured or any relation other than "rel_self" skips the insured merge and keeps
        // the record as given.
        val isAutoPopulate = esub.insured?.relationToPh == "rel_self"
        val insuredFilledEsub =
            if (isAutoPopulate) {
                // Passes every EsubInsuredFormType constant, in enum declaration order, so the
                // merge covers all insured form fields.
                generalUsecase.mergeFieldValues(EsubInsuredFormType.values().toList(), esub)
            }
            else{
                esub
            }

        // Read from insuredFilledEsub, so the payer decision sees the output of the insured step.
        val isAutoPopulatePayer: Boolean = insuredFilledEsub.payer?.relationToPh == "rel_self"
        // Declared var because the later submittable and self-insured blocks replace it with
        // successive copies.
        var payerFilledEsub =
            if (isAutoPopulatePayer) {
                // Payer fields go through applyFieldValues, whereas insured fields above go
                // through mergeFieldValues.
                generalUsecase.applyFieldValues(EsubPayerFormType.values().toList(), insuredFilledEsub)
            }
            else{
                insuredFilledEsub
            }

        // Insurance and medical role cleanup only happens while the general usecase reports the
        // record as not submittable; a submittable record keeps both untouched.
        if (!generalUsecase.isSubmittable(payerFilledEsub)) {
            // if esub is not yet submittable, and the applied/rejected insurance
            // will clash with new insured/policy holder role, remove the applied/rejected insurance

            val isSelfInsured = payerFilledEsub.insured?.relationToPh == "rel_self"
            // A null insuranceInfo stays null, and a null applied or rejected list stays null
            // inside the copy.
            val mergeInsurance = payerFilledEsub.insuranceInfo?.let { insuranceInfo ->
                val removedAppliedInsurance = insuranceInfo.listAppliedInsurance?.let { appliedInsurance ->
                    val newAppliedInsuranceList = ArrayList<Esub.AppliedInsurance>()
                    // Keeps only entries whose role is "policy_holder" when self-insured, or
                    // "insured" otherwise; any other role, including null, is dropped. Example: a
                    // self-insured record with roles [policy_holder, insured] keeps only the first
                    // entry.
                    appliedInsurance.forEach { list ->
                        if ((isSelfInsured && list.role == "policy_holder") ||
                            (!isSelfInsured && list.role == "insured")) {
                            newAppliedInsuranceList.add(list)
                        }
                    }
                    newAppliedInsuranceList
                }

                // Same role filter as the applied list, run on the rejected insurance.
                val removedRejectedInsurance = insuranceInfo.listRejectedInsurance?.let { rejectedInsurance ->
                    val newRejectedInsuranceList = ArrayList<Esub.RejectedInsurance>()
                    rejectedInsurance.forEach { list ->
                        if ((isSelfInsured && list.role == "policy_holder") ||
                            (!isSelfInsured && list.role == "insured")) {
                            newRejectedInsuranceList.add(list)
                        }
                    }
                    newRejectedInsuranceList
                }

                insuranceInfo.copy(listAppliedInsurance = removedAppliedInsurance, listRejectedInsurance = removedRejectedInsurance)
            }

            // Reassigned before the next isSubmittable call so that check sees the filtered
            // insurance lists.
            payerFilledEsub = payerFilledEsub.copy(insuranceInfo = mergeInsurance)
        }

        // Evaluated again on the updated record rather than reusing the first result.
        if (!generalUsecase.isSubmittable(payerFilledEsub)) {
            // if esub is not yet submittable, move the medical answers
            // from the origin role to the destination role

            val isSelfInsured = payerFilledEsub.insured?.relationToPh == "rel_self"
            // Self-insured records move answers from POLICY_HOLDER to INSURED; all others move
            // them from INSURED to POLICY_HOLDER.
            val originRole = if(isSelfInsured) Role.POLICY_HOLDER else Role.INSURED
            val destRole = if(isSelfInsured) Role.INSURED else Role.POLICY_HOLDER

            // Skipped when medical is null; each map below is mutated in place and then also
            // placed into the copy.
            val medicalMerged = payerFilledEsub.medical?.let { medical ->
                val healthMerged = moveRoleEntry(payerFilledEsub.medical?.health, originRole, destRole)

                val disabilityMerged = moveRoleEntry(payerFilledEsub.medical?.disability,originRole,destRole)
                val accidentMerged = moveRoleEntry(payerFilledEsub.medical?.accident,originRole,destRole)
                // Same copy-or-clear step as moveRoleEntry, written inline; the !! throws a
                // NullPointerException if the origin key is present but mapped to null.
                val highRiskActivityMerged = payerFilledEsub.medical?.highRiskActivity?.let { activityList ->
                    if (activityList.containsKey(originRole)) {
                        // when moving a role, the value must also be moved
                        activityList[destRole] = activityList[originRole]!!
                    } else {
                        // otherwise remove old value if any
                        activityList.remove(destRole)
                    }
                    activityList
                }

                val hospitalBloodTransfusion =
                    moveRoleEntry(payerFilledEsub.medical?.hospitalBloodTransfusion,originRole,destRole)
                val hospitalLaboratoriumTest =
                    moveRoleEntry(payerFilledEsub.medical?.hospitalLaboratoriumTest,originRole,destRole)
                val hospitalSurgeon =
                    moveRoleEntry(payerFilledEsub.medical?.hospitalSurgeon,originRole,destRole)

                val aidsConsultation =
                    moveRoleEntry(payerFilledEsub.medical?.aidsConsultation,originRole,destRole)
                val aidsSufferer =
                    moveRoleEntry(payerFilledEsub.medical?.aidsSufferer,originRole,destRole)

                // Inline copy-or-clear like highRiskActivity, with the same !! behaviour on a null
                // origin value.
                val heightWeightMerged =
                    payerFilledEsub.medical?.heightWeight?.let { list ->
                    if (list.containsKey(originRole)) {
                        // when moving a role, the value must also be moved
                        list[destRole] = list[originRole]!!
                    } else {
                        // otherwise remove old value if any
                        list.remove(destRole)
                    }
                    list
                }
                val weightChangeMerged =
                    moveRoleEntry(payerFilledEsub.medical?.weightChange,originRole,destRole)

                val habitSmoke =
                    moveRoleEntry(payerFilledEsub.medical?.habitSmoke,originRole,destRole)
                val habitDrink =
                    moveRoleEntry(payerFilledEsub.medical?.habitDrink,originRole,destRole)
                val habitSedative =
                    moveRoleEntry(payerFilledEsub.medical?.habitSedative,originRole,destRole)

                val diseaseEnte =
                    moveRoleEntry(payerFilledEsub.medical?.diseaseEnte,originRole,destRole)
                val diseaseNerve =
                    moveRoleEntry(payerFilledEsub.medical?.diseaseNerve,originRole,destRole)
                val diseaseRespiratory =
                    moveRoleEntry(payerFilledEsub.medical?.diseaseRespiratory,originRole,destRole)
                val diseaseHeart =
                    moveRoleEntry(payerFilledEsub.medical?.diseaseHeart,originRole,destRole)
                val diseaseIndigestion =
                    moveRoleEntry(payerFilledEsub.medical?.diseaseIndigestion,originRole,destRole)
                val diseaseHormonal =
                    moveRoleEntry(payerFilledEsub.medical?.diseaseHormonal,originRole,destRole)
                val diseaseUrinary =
                    moveRoleEntry(payerFilledEsub.medical?.diseaseUrinary,originRole,destRole)
                val diseaseCancer =
                    moveRoleEntry(payerFilledEsub.medical?.diseaseCancer,originRole,destRole)
                val diseaseJointDisorder =
                    moveRoleEntry(payerFilledEsub.medical?.diseaseJointDisorder,originRole,destRole)
                val diseaseOther =
                    moveRoleEntry(payerFilledEsub.medical?.diseaseOther,originRole,destRole)
                val geneticalDisease =
                    moveRoleEntry(payerFilledEsub.medical?.geneticalDisease,originRole,destRole)
                // Inline copy-or-clear, again throwing through !! when the origin key maps to
                // null.
                val pregnancy =
                    payerFilledEsub.medical?.pregnancy?.let { list ->
                        if (list.containsKey(originRole)) {
                            // when moving a role, the value must also be moved
                            list[destRole] = list[originRole]!!
                        } else {
                            // otherwise remove old value if any
                            list.remove(destRole)
                        }
                        list
                    }
                val femaleHormonalDisease =
                    moveRoleEntry(payerFilledEsub.medical?.femaleHormonalDisease,originRole,destRole)

                // Inline copy-or-clear for the doctor map, with the same !! behaviour.
                val doctor =
                    payerFilledEsub.medical?.doctor?.let { list ->
                        if (list.containsKey(originRole)) {
                            // when moving a role, the value must also be moved
                            list[destRole] = list[originRole]!!
                        } else {
                            // otherwise remove old value if any
                            list.remove(destRole)
                        }
                        list
                    }

                // Named arguments write back each map processed above; Medical fields not listed
                // carry over from medical unchanged.
                medical.copy(
                    health = healthMerged,
                    disability = disabilityMerged,
                    accident = accidentMerged,
                    highRiskActivity = highRiskActivityMerged,
                    hospitalBloodTransfusion = hospitalBloodTransfusion,
                    hospitalLaboratoriumTest = hospitalLaboratoriumTest,
                    hospitalSurgeon = hospitalSurgeon,
                    aidsConsultation = aidsConsultation,
                    aidsSufferer = aidsSufferer,
                    heightWeight = heightWeightMerged,
                    weightChange = weightChangeMerged,
                    habitSmoke = habitSmoke,
                    habitDrink = habitDrink,
                    habitSedative = habitSedative,
                    diseaseEnte = diseaseEnte,
                    diseaseNerve = diseaseNerve,
                    diseaseRespiratory = diseaseRespiratory,
                    diseaseHeart = diseaseHeart,
                    diseaseIndigestion = diseaseIndigestion,
                    diseaseHormonal = diseaseHormonal,
                    diseaseUrinary = diseaseUrinary,
                    diseaseCancer = diseaseCancer,
                    diseaseJointDisorder = diseaseJointDisorder,
                    diseaseOther = diseaseOther,
                    geneticalDisease = geneticalDisease,
                    pregnancy = pregnancy,
                    femaleHormonalDisease = femaleHormonalDisease,
                    doctor = doctor
                )
            }
            // medicalMerged is null only when medical itself was null.
            payerFilledEsub = payerFilledEsub.copy(medical = medicalMerged)
        }

        // Runs whether or not the record is submittable, unlike the two blocks above, and only in
        // the POLICY_HOLDER to INSURED direction.
        if(payerFilledEsub.insured?.relationToPh == "rel_self"){
            val originRole = Role.POLICY_HOLDER
            val destRole = Role.INSURED

            // A null agentReport stays null; each of its ten role maps goes through moveRoleEntry.
            val agentReport= payerFilledEsub.agentReport?.let { report ->
                val mergeKnownCustomer =  moveRoleEntry(payerFilledEsub.agentReport?.knownCustomer,originRole,destRole)
                val mergeFamilyRelation =  moveRoleEntry(payerFilledEsub.agentReport?.familyRelation,originRole,destRole)
                val mergeMindBodyHealthy =  moveRoleEntry(payerFilledEsub.agentReport?.mindBodyHealthy,originRole,destRole)
                val mergeDirectMeeting =  moveRoleEntry(payerFilledEsub.agentReport?.directMeeting,originRole,destRole)
                val mergeIncorrectAnswerExplanation =  moveRoleEntry(payerFilledEsub.agentReport?.incorrectAnswerExplanation,originRole,destRole)
                val mergeResignationCancellationExplanation =  moveRoleEntry(payerFilledEsub.agentReport?.resignationCancellationExplanation,originRole,destRole)
                val mergeExaminedCorrectnessData =  moveRoleEntry(payerFilledEsub.agentReport?.examinedCorrectnessData,originRole,destRole)
                val mergeUnstatedAdditionalExplanation =  moveRoleEntry(payerFilledEsub.agentReport?.unstatedAdditionalExplanation,originRole,destRole)
                val mergeIdentityValidation =  moveRoleEntry(payerFilledEsub.agentReport?.identityValidation,originRole,destRole)
                val mergeIndonesianDomicile =  moveRoleEntry(payerFilledEsub.agentReport?.indonesianDomicile,originRole,destRole)

                // Arguments are positional, so they must follow the AgentReport constructor's
                // parameter order; reordering either side would silently assign answers to the
                // wrong fields when their types match.
                report.copy(mergeKnownCustomer,mergeFamilyRelation,mergeMindBodyHealthy,mergeDirectMeeting,mergeIncorrectAnswerExplanation,mergeResignationCancellationExplanation,mergeExaminedCorrectnessData, mergeUnstatedAdditionalExplanation, mergeIdentityValidation,mergeIndonesianDomicile)
            }
            payerFilledEsub = payerFilledEsub.copy(agentReport = agentReport)
        }

        // The six calls are chained with andThen, so each starts only after the previous one
        // completes, and an error in any of them ends the chain and fails the returned Single. All
        // six receive the same final record, in the order delete, approve, unlock, clear draft,
        // cancel, reset.
        return generalUsecase.deleteEsub(payerFilledEsub)
            .andThen(generalUsecase.approveEsub(payerFilledEsub))
            .andThen(generalUsecase.unlockEsub(payerFilledEsub))
            .andThen(generalUsecase.clearDraft(payerFilledEsub))
            .andThen(generalUsecase.cancelEsub(payerFilledEsub))
            .andThen(generalUsecase.resetEsub(payerFilledEsub))
            .toSingle{
                // Emits the rewritten record itself, not any result produced by the
                // general-usecase calls.
                return@toSingle payerFilledEsub
            }
    }
}
