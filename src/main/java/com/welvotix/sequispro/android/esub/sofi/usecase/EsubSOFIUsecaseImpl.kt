/*
 * Loads a main e-submission and its linked rider submissions for mother, father and children,
 * joins them into one EsubSOFI, and decides which insured forms and medical sub-forms apply. Both
 * find methods fetch the main record, pick out rider apply numbers by code, fetch each rider
 * record and then match the results back by code. buildInsuredForms and getEsubForForm turn those
 * riders into form types and map each type back to its record. saveSofiDetails turns the collected
 * signatures into one finalize request for the main apply number, and the class keeps no mutable
 * state between calls.
 */
package com.welvotix.sequispro.android.esub.sofi.usecase

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.gateway.network.EsubApiGateway
import com.welvotix.sequispro.android.core.server.contract.FinalizeEsubRequest
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredSubFormType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class EsubSOFIUsecaseImpl(
    private val apiGateway: EsubApiGateway,
    private val generalUsecase: EsubGeneralUsecase
) : EsubSOFIUsecase {

    /**
     * These three rider codes serve both to select rider apply numbers and to label each fetched
     * rider record.
     */
    companion object {
        private const val SOFI_PMOM = "SOFIPMOM"
        private const val SOFI_PDAD = "SOFIPDAD"
        private const val SOFI_CH_PR = "SOFICHPR"
    }

    /**
     * Keeps only riders with one of the three codes, then drops any whose code or apply number is
     * null; a null rider list yields an empty list. Example: riders (SOFIPMOM, "A1"), (OTHER,
     * "B2") and (SOFIPDAD, null) give just (SOFIPMOM, "A1").
     */
    private fun getSofiRiderApplyNumbers(esub: Esub): List<Pair<String, String>> {
        return esub.listAdditionalApplyNumber?.filter { rider ->
            rider.riderCode in listOf(SOFI_PMOM, SOFI_PDAD, SOFI_CH_PR)
        }?.mapNotNull { rider ->
            val riderCode = rider.riderCode
            val applyNumber = rider.applyNumber
            if (riderCode != null && applyNumber != null) {
                riderCode to applyNumber
            } else {
                null
            }
        } ?: listOf()
    }

    override fun findEsubByAppNo(applyNumber: String): Single<EsubSOFI> {
        // Each rider is fetched through flatMapSingle, so results can arrive in any order, which
        // is why they are matched by code with find rather than by position. If any single fetch
        // fails, the whole Single fails. No riders gives an empty list, so all three rider fields
        // end up null. If a code repeats, the first result to arrive wins.
        return generalUsecase.fetchByCode(applyNumber).flatMap { esub ->
            Observable.fromIterable(getSofiRiderApplyNumbers(esub)).flatMapSingle { rider ->
                generalUsecase.fetchByCode(rider.second).map { childEsub ->
                    rider.first to childEsub
                }
            }.toList().map { esub to it }
        }.map { esubPair ->
            EsubSOFI(
                esub = esubPair.first,
                sofiMother = esubPair.second.find { sofi -> sofi.first == SOFI_PMOM }?.second,
                sofiFather = esubPair.second.find { sofi -> sofi.first == SOFI_PDAD }?.second,
                sofiChildren = esubPair.second.find { sofi -> sofi.first == SOFI_CH_PR }?.second
            )
        }
    }

    override fun findEsubById(applyNumber: String): Single<EsubSOFI> {
        // Same join as findEsubByAppNo, but it uses fetchCodeMap for both the main record and each
        // rider record.
        return generalUsecase.fetchCodeMap(applyNumber).flatMap { esub ->
            Observable.fromIterable(getSofiRiderApplyNumbers(esub)).flatMapSingle { rider ->
                generalUsecase.fetchCodeMap(rider.second).map { childEsub ->
                    rider.first to childEsub
                }
            }.toList().map { esub to it }
        }.map { esubPair ->
            EsubSOFI(
                esub = esubPair.first,
                sofiMother = esubPair.second.find { sofi -> sofi.first == SOFI_PMOM }?.second,
                sofiFather = esubPair.second.find { sofi -> sofi.first == SOFI_PDAD }?.second,
                sofiChildren = esubPair.second.find { sofi -> sofi.first == SOFI_CH_PR }?.second
            )
        }
    }

    /**
     * MAIN always comes first, and one entry is added for each matching rider. Unlike
     * getSofiRiderApplyNumbers, riders with a null apply number still add a form, so
     * getEsubForForm may return null for it. Example: riders CHILD then PMOM give [MAIN, CHILD,
     * MOTHER], which sorts to [MAIN, MOTHER, CHILD].
     */
    override fun buildInsuredForms(esubSOFI: EsubSOFI): ArrayList<EsubSOFIInsuredFormType> {
        val forms = arrayListOf(EsubSOFIInsuredFormType.MAIN)
        esubSOFI.esub?.listAdditionalApplyNumber?.forEach { child ->
            when (child.riderCode) {
                SOFI_PMOM -> forms.add(EsubSOFIInsuredFormType.MOTHER)
                SOFI_PDAD -> forms.add(EsubSOFIInsuredFormType.FATHER)
                SOFI_CH_PR -> forms.add(EsubSOFIInsuredFormType.CHILD)
            }
        }
        if (forms.size > 1) {
            forms.sortBy {
                when (it) {
                    EsubSOFIInsuredFormType.MAIN -> 1
                    EsubSOFIInsuredFormType.MOTHER -> 2
                    EsubSOFIInsuredFormType.FATHER -> 3
                    EsubSOFIInsuredFormType.CHILD -> 4
                }
            }
        }
        return forms
    }

    override fun saveSofiDetails(
        esubSOFI: EsubSOFI,
        agentReportType: String,
        agentSignature: String,
        policyHolderSignature: String,
        motherSignature: String?,
        fatherSignature: String?,
        childrenSignature: String?,
        parentOfChildrenSignature: String?,
        parentOfChildrenSignature2: String?
    ): Completable {
        // The agent and policy-holder signatures are skipped only when empty, while the children
        // and second parent signatures are skipped when null or empty. All four go under the main
        // apply number.
        val sofi = esubSOFI.esub
        val mightyRequest = FinalizeEsubRequest(
            agentReportType,
            signatureAssets = listOfNotNull(
                when {
                    agentSignature.isNotEmpty() -> FinalizeEsubRequest.Asset(
                        agentSignature, "agent"
                    )
                    else -> null
                },
                when {
                    policyHolderSignature.isNotEmpty() -> FinalizeEsubRequest.Asset(
                        policyHolderSignature, "policy_holder"
                    )
                    else -> null
                },
                when {
                    !childrenSignature.isNullOrEmpty() -> {
                        FinalizeEsubRequest.Asset(childrenSignature, "life_insured")
                    }
                    else -> null
                },
                when {
                    !parentOfChildrenSignature2.isNullOrEmpty() -> {
                        FinalizeEsubRequest.Asset(parentOfChildrenSignature2, "life_insured_parent")
                    }
                    else -> null
                }
            ),
            additionalSignatures = listOfNotNull(
                motherSignature?.let { signature ->
                    FinalizeEsubRequest.Additional(
                        applyNumber = esubSOFI.sofiMother?.applyNumber,
                        signatureAssets = listOf(FinalizeEsubRequest.Asset(signature, "life_insured"))
                    )
                },
                fatherSignature?.let { signature ->
                    FinalizeEsubRequest.Additional(
                        applyNumber = esubSOFI.sofiFather?.applyNumber,
                        signatureAssets = listOf(FinalizeEsubRequest.Asset(signature, "life_insured"))
                    )
                },
                parentOfChildrenSignature?.let { signature ->
                    FinalizeEsubRequest.Additional(
                        applyNumber = esubSOFI.sofiChildren?.applyNumber,
                        signatureAssets = listOf(FinalizeEsubRequest.Asset(signature, "life_insured_parent"))
                    )
                }
            )
        )
        return apiGateway.finalizeEsub(sofi?.applyNumber ?: "", mightyRequest)
    }

    /**
     * The when is exhaustive, so a new form type must be added here. The result is null when the
     * matching rider record is absent.
     */
    override fun getEsubForForm(esubSOFI: EsubSOFI, esubSOFIInsuredFormType: EsubSOFIInsuredFormType): Esub? {
        return when (esubSOFIInsuredFormType) {
            EsubSOFIInsuredFormType.MAIN -> esubSOFI.esub
            EsubSOFIInsuredFormType.MOTHER -> esubSOFI.sofiMother
            EsubSOFIInsuredFormType.FATHER -> esubSOFI.sofiFather
            EsubSOFIInsuredFormType.CHILD -> esubSOFI.sofiChildren
        }
    }

    override fun getFormsForType(
        esubSOFI: EsubSOFI,
        esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ): List<EsubSOFIInsuredMedicalFormType> {
        // MAIN has no medical forms, and both parents get the same three. CHILD always gets the
        // congenital form and gets PREMATURE_BIRTH only if isReadyToSubmit holds. Example: a child
        // aged 1 gets two entries, while age 3 or an unknown age gets one.
        return when (esubSOFIInsuredFormType) {
            EsubSOFIInsuredFormType.MAIN -> listOf()
            EsubSOFIInsuredFormType.MOTHER, EsubSOFIInsuredFormType.FATHER -> {
                listOf(
                    EsubSOFIInsuredMedicalFormType.MEDICAL_CONDITION,
                    EsubSOFIInsuredMedicalFormType.CANCER_BRAIN_DISEASE,
                    EsubSOFIInsuredMedicalFormType.HEAVY_SMOKER
                )
            }
            EsubSOFIInsuredFormType.CHILD -> {
                val esub = getEsubForForm(esubSOFI, esubSOFIInsuredFormType)
                listOfNotNull(
                    EsubSOFIInsuredMedicalFormType.CONGENITAL_DEFECTS_DISEASES,
                    when {
                        esub != null && isReadyToSubmit(esub) -> {
                            EsubSOFIInsuredMedicalFormType.PREMATURE_BIRTH
                        }
                        else -> null
                    }
                )
            }
        }
    }

    /**
     * True only when the insured's gender is FEMALE; a missing insured gives false.
     */
    override fun isCompleted(esub: Esub): Boolean {
        return esub.insured?.gender == Gender.FEMALE
    }

    /**
     * The type is ignored, so every insured gets these six sub-forms in this fixed order.
     */
    override fun getInsuredFormList(esubSOFIInsuredFormType: EsubSOFIInsuredFormType): List<EsubSOFIInsuredSubFormType> {
        return listOf(
            EsubSOFIInsuredSubFormType.SELF_DATA,
            EsubSOFIInsuredSubFormType.ADDRESS,
            EsubSOFIInsuredSubFormType.WORK,
            EsubSOFIInsuredSubFormType.MEDICAL,
            EsubSOFIInsuredSubFormType.AGENT_REPORT,
            EsubSOFIInsuredSubFormType.ASSET
        )
    }

    override fun submitInsuredForm(
        esubSOFI: EsubSOFI,
        esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ): Completable {
        // A missing record for the form type, or a null result from approveEsub, throws at call
        // time instead of producing an erroring Completable, so callers must catch it around the
        // call itself.
        return generalUsecase.approveEsub(getEsubForForm(esubSOFI, esubSOFIInsuredFormType) ?: throw Exception("Invalid Type")) ?: throw Exception("Invalid Type")
    }

    override fun isSigned(esub: Esub): Boolean {
        // Uses the same gender check as isCompleted.
        return esub.insured?.gender == Gender.FEMALE
    }

    // True when the insured is younger than two years
    override fun isReadyToSubmit(esub: Esub): Boolean {
        // A missing insured or age counts as 99, so the result is false. Example: age 1 gives
        // true, and age 2 gives false.
        return (esub.insured?.age ?: 99) < 2
    }
}
