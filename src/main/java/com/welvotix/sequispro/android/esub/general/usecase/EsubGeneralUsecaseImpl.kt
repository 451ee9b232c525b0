/*
 * Implements the e-submission use case with two kinds of method. Pure helpers reshape or inspect
 * an Esub in memory. Thin wrappers over EsubApiGateway read or send one part of the application
 * named by an apply number. The Esub-taking save methods each default a null applyNumber to an
 * empty string, convert the Esub with ObjectConverterUsecase into the matching request body and
 * return the gateway's Completable. fetchByCode builds on fetchCodeMap, which loads five responses
 * in parallel into one Esub, then enriches it in sequence with the insured's nearest age, the SI
 * riders and detail, and the SI plan. isSubmittable is shared by the role and medical-form
 * helpers.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.entity.AssetType
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubFormType
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.entity.UploadAssetResult
import com.welvotix.sequispro.android.core.gateway.network.EsubApiGateway
import com.welvotix.sequispro.android.core.server.contract.FinalizeEsubRequest
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubErrorResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubPremiumInfoResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubStatusResponse
import com.welvotix.sequispro.android.core.server.contract.ValidateEsubResponse
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.esub.R
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Holds no mutable state of its own, so each method depends only on its arguments and the injected
 * collaborators; the only required call order is the chain inside fetchByCode.
 */
class EsubGeneralUsecaseImpl(
    internal val apiGateway: EsubApiGateway,
    internal val nearestAgeUsecase: NearestAgeUsecase,
    internal val objectConverterUsecase: ObjectConverterUsecase,
    internal val siUsecase: SIUsecase,
    private val resourceUsecase: ResourceUsecase
) : EsubGeneralUsecase {

    /**
     * Builds one display string of role labels in list order. The first label is taken as is, and
     * each later one is folded in with the two-item concatenation resource, so [POLICY_HOLDER,
     * INSURED, PAYER] becomes concat(concat(holder, insured), payer). An empty list returns an
     * empty string, and duplicate roles are repeated in the result.
     */
    override fun joinFieldValues(listRole: List<Role>): String {
        // All three labels are resolved once per call, before the loop, whether or not the list
        // uses them.
        val policyHolder = resourceUsecase.getString(R.string.esub_entity_role_policy_holder)
        val insured = resourceUsecase.getString(R.string.esub_entity_role_insured)
        val payer = resourceUsecase.getString(R.string.esub_entity_role_payer)
        var joined = ""

        listRole.forEach { role ->
            val item = when (role) {
                Role.POLICY_HOLDER -> {
                    policyHolder
                }
                Role.INSURED -> {
                    insured
                }
                Role.PAYER -> {
                    payer
                }
            }

            if (joined.isEmpty()) {
                joined = item
            } else {
                // Each step wraps the text built so far as the first item, so the result is built
                // entirely from the same two-item pattern with no separator chosen here.
                joined = resourceUsecase.getFormattedString(
                    R.string.pro_utility_concatenate_two_items,
                    joined,
                    item
                )
            }
        }

        return joined
    }

    /**
     * The order of checks matters: a "rel_self" insured gives only POLICY_HOLDER even when
     * isSubmittable would be true. Otherwise the holder is put before the insured only when
     * isSubmittable finds one of its rider codes; else only INSURED is listed. A null insured
     * never matches "rel_self".
     */
    override fun listRequiredFields(esub: Esub): List<Role> {
        return when {
            esub.insured?.relationToPh == "rel_self" -> {
                listOf(Role.POLICY_HOLDER)
            }
            isSubmittable(esub) -> {
                listOf(
                    Role.POLICY_HOLDER,
                    Role.INSURED
                )
            }
            else -> {
                listOf(Role.INSURED)
            }
        }
    }

    /**
     * Passes both values straight to verifyEsubAssetMedia; nothing is checked or converted here.
     */
    override fun saveAnswer(applyNumber: String, statusCode: String): Completable {
        return apiGateway.verifyEsubAssetMedia(applyNumber, statusCode)
    }

    /**
     * A null applyNumber becomes an empty string, so the request is still built and sent rather
     * than failing here; each Esub-taking save method in this class uses the same default.
     */
    override fun submitEsub(esub: Esub): Completable {
        val applyNumber = esub.applyNumber ?: ""
        // The body is the Esub's asset list as converted by ObjectConverterUsecase.
        val body = objectConverterUsecase.toUpdateEsubAssetList(esub)
        return apiGateway.updateEsubAssets(applyNumber, body)
    }

    /**
     * Sends the policy-holder part of the Esub, converted into an update request, through
     * updateEsubPolicyHolder.
     */
    override fun deleteEsub(esub: Esub): Completable {
        val applyNumber = esub.applyNumber ?: ""
        val body = objectConverterUsecase.toUpdateEsubPolicyHolderRequest(esub)
        return apiGateway.updateEsubPolicyHolder(applyNumber, body)
    }

    /**
     * Folds over payload so that sections accumulate. The source is always the policyHolder of the
     * original esub argument, while the target is the running updatedState's payer. A null payer
     * starts from Esub.Payer(). A null policyHolder copies nulls into the listed fields, clearing
     * them. Duplicate entries repeat the same copy, and payer fields not named in a branch, such
     * as relationToPh, are kept.
     */
    override fun applyFieldValues(
        payload: List<EsubPayerFormType>,
        esub: Esub
    ): Esub {
        var updatedState = esub

        payload.forEach { item ->
            // Branches follow the declaration order of EsubPayerFormType
            updatedState = when (item.ordinal) {
                // First section: the personal, identity and contact fields, WhatsApp numbers
                // included.
                0 -> {
                    updatedState.copy(
                        payer = (updatedState.payer ?: Esub.Payer()).copy(
                            name = esub.policyHolder?.name,
                            gender = esub.policyHolder?.gender,
                            religion = esub.policyHolder?.religion,
                            maritalStatus = esub.policyHolder?.maritalStatus,
                            identityType = esub.policyHolder?.identityType,
                            identityNumber = esub.policyHolder?.identityNumber,
                            identityCountry = esub.policyHolder?.identityCountry,
                            birthdate = esub.policyHolder?.birthdate,
                            age = esub.policyHolder?.age,
                            birthPlace = esub.policyHolder?.birthPlace,
                            mobilePhoneCountryCode = esub.policyHolder?.mobilePhoneCountryCode,
                            mobilePhoneLocalNumber = esub.policyHolder?.mobilePhoneLocalNumber,
                            whatsappCountryCode = esub.policyHolder?.whatsappCountryCode,
                            whatsappLocalNumber = esub.policyHolder?.whatsappLocalNumber,
                            homePhoneNumber = esub.policyHolder?.homePhoneNumber,
                            email = esub.policyHolder?.email,
                            motherMaidenName = esub.policyHolder?.motherMaidenName
                        )
                    )
                }
                1 -> {
                    updatedState.copy(
                        payer = (updatedState.payer ?: Esub.Payer()).copy(
                            homeAddress = esub.policyHolder?.homeAddress
                        )
                    )
                }
                // Third section: the employer, industry, job and income fields, the income comment
                // included.
                2 -> {
                    updatedState.copy(
                        payer = (updatedState.payer ?: Esub.Payer()).copy(
                            companyName = esub.policyHolder?.companyName,
                            workAddress = esub.policyHolder?.workAddress,
                            companyPhoneNumber = esub.policyHolder?.companyPhoneNumber,
                            incomeSourceCode = esub.policyHolder?.incomeSourceCode,
                            industryCode = esub.policyHolder?.industryCode,
                            otherIndustry = esub.policyHolder?.otherIndustry,
                            jobCategoryCode = esub.policyHolder?.jobCategoryCode,
                            otherJobCategory = esub.policyHolder?.otherJobCategory,
                            incomeCode = esub.policyHolder?.incomeCode,
                            otherIncomeSource = esub.policyHolder?.otherIncomeSource,
                            otherIncomeCode = esub.policyHolder?.otherIncomeCode,
                            annualIncomeComment = esub.policyHolder?.annualIncomeComment
                        )
                    )
                }
                // Fourth section: the tax identifiers; the fifth section below copies only the
                // bank object.
                3 -> {
                    updatedState.copy(
                        payer = (updatedState.payer ?: Esub.Payer()).copy(
                            npwp = esub.policyHolder?.npwp,
                            otherTaxId = esub.policyHolder?.otherTaxId,
                            otherTaxCountryId = esub.policyHolder?.otherTaxCountryId
                        )
                    )
                }
                4 -> {
                    updatedState.copy(
                        payer = (updatedState.payer ?: Esub.Payer()).copy(
                            bank = esub.policyHolder?.bank
                        )
                    )
                }
                else -> {
                    // An ordinal past the fifth leaves the state unchanged, whereas
                    // mergeFieldValues throws in the same case.
                    updatedState
                }
            }
        }

        return updatedState
    }

    /**
     * The order of the steps is required, because each step sees the Esub produced by the one
     * before, and the plan lookup needs the currency that the SI-detail step sets. The age and
     * plan steps swallow their errors and keep the previous Esub. An error from fetchCodeMap, or
     * from either SI call in the zip, fails the whole Single.
     */
    override fun fetchByCode(applyNumber: String): Single<Esub> {
        return fetchCodeMap(applyNumber)
            // the insured's age at the nearest birthday, as the detail's age lookup counts it (a failed lookup leaves none)
            .flatMap { esub ->
                val birthdate = esub.insured?.birthdate ?: return@flatMap Single.just(esub)
                // A null planCode is sent as an empty string; on success the looked-up age
                // replaces the insured's age.
                nearestAgeUsecase.getNearestAge(esub.planCode.orEmpty(), birthdate)
                    .map { age -> esub.copy(insured = esub.insured?.copy(age = age)) }.onErrorReturnItem(esub)
            }
            .flatMap { esub ->
                val productType = esub.productType ?: return@flatMap Single.just(esub)
                // the SI's riders, and its detail, whose currency is the SPAJ's (the insurance-info forms format sums in it)
                Single.zip(siUsecase.getSIRiders(esub.siNumber.orEmpty(), productType),
                    siUsecase.getSIDetail(esub.siNumber.orEmpty(), productType)) { riders, detail ->
                    esub.copy(listGetSIRiderResponse = riders, siDetailResponse = detail,
                        currency = Currency.values().firstOrNull { it.name == detail.currency })
                }
            }
            // the SI's plan, whose paydi flag asks the SPAJ's media (a plan not found leaves none)
            .flatMap { esub ->
                val productType = esub.productType ?: return@flatMap Single.just(esub)
                // Currency was set by an exact enum-name match on the SI detail's currency. An
                // unknown or null code leaves it null, and then the plan lookup is skipped.
                val currency = esub.currency ?: return@flatMap Single.just(esub)
                // On success the plan response is stored as siPlanResponse; a null planCode is
                // again sent as an empty string.
                siUsecase.getSIPlan(esub.planCode.orEmpty(), productType, currency).map { esub.copy(siPlanResponse = it) }.onErrorReturnItem(esub)
            }
    }

    /**
     * zip subscribes to all five requests at once and emits only after every one succeeds. The
     * first failure fails the whole Single, so no partial Esub is ever built.
     */
    override fun fetchCodeMap(applyNumber: String): Single<Esub> {
        // The detail response, the underwriting data (which hold the people's families), the agent's report (whose
        // answers tell its pages' completion), the assets (GET .../assets) and the medias (GET .../medias) are at hand,
        // so the other inputs of toEsub are null.
        return Single.zip(apiGateway.getEsub(applyNumber), apiGateway.getEsubUWDetail(applyNumber),
            apiGateway.getEsubAgentReportDetail(applyNumber), apiGateway.getEsubAssets(applyNumber),
            apiGateway.getEsubAssetMedias(applyNumber)) { response, uw, report, assets, medias ->
            objectConverterUsecase.toEsub(response, null, null, null, null, null, null, null, uw, report, assets, medias)
        }
    }

    /**
     * This and the next three methods return the gateway's Single unchanged: the status, the
     * validation result, the premium info and the error list for the apply number.
     */
    override fun findOptionsByCode(applyNumber: String): Single<GetEsubStatusResponse> {
        return apiGateway.getEsubStatus(applyNumber)
    }

    override fun findDetailsByCode(applyNumber: String): Single<ValidateEsubResponse> {
        return apiGateway.validateEsub(applyNumber)
    }

    override fun findByCode(applyNumber: String): Single<GetEsubPremiumInfoResponse> {
        return apiGateway.getEsubPremiumInfo(applyNumber)
    }

    override fun findAllCodes(applyNumber: String): Single<List<GetEsubErrorResponse>> {
        return apiGateway.getEsubErrors(applyNumber)
    }

    /**
     * Picks the insured's identity document type. "cer_passport" gives PASSPORT at any age.
     * "cer_akta" gives AKTE_LAHIR only below 18, so a 20-year-old with "cer_akta" gets KTP. Every
     * other case, a null insured included, gets KTP.
     */
    override fun resolveAssetType(esub: Esub): AssetType {
        // A missing age counts as 0, so an insured with "cer_akta" and no age takes the under-18
        // branch.
        val age: Int = esub.insured?.age ?: 0
        val identityType = esub.insured?.identityType

        return when {
            identityType == "cer_passport" -> {
                AssetType.PASSPORT
            }
            age < 18 && identityType == "cer_akta" -> {
                AssetType.AKTE_LAHIR
            }
            else -> {
                AssetType.KTP
            }
        }
    }

    /**
     * Sends the underwriting medical part of the Esub through updateEsubUwMedical.
     */
    override fun clearDraft(esub: Esub): Completable {
        val applyNumber = esub.applyNumber ?: ""
        val body = objectConverterUsecase.toUpdateEsubUWMedicalRequest(esub)
        return apiGateway.updateEsubUwMedical(applyNumber, body)
    }

    /**
     * Sends the agent-report part of the Esub through updateEsubAgentReport.
     */
    override fun resetEsub(esub: Esub): Completable {
        val applyNumber = esub.applyNumber ?: ""
        val body = objectConverterUsecase.toUpdateEsubAgentReportRequest(esub)
        return apiGateway.updateEsubAgentReport(applyNumber, body)
    }

    /**
     * Runs two chained steps for one file. The gateway first creates an upload URL for the path,
     * then UploadMediaFunction, given the same path, maps that response to a string used as the
     * media id. An empty id becomes an IllegalStateException naming the path, so subscribers only
     * ever receive a non-empty id.
     */
    override fun fetchByTwoCodes(applyNumber: String, filePath: String): Single<String> {
        return apiGateway.createEsubAssetMediaUploadUrl(applyNumber, filePath)
            .flatMap(UploadMediaFunction(filePath))
            .flatMap { mediaId ->
                if (mediaId.isNotEmpty()) {
                    Single.just(mediaId)
                } else {
                    Single.error(IllegalStateException("Upload failed: $filePath"))
                }
            }
    }

    /**
     * Uses the same fold as applyFieldValues, but the target is the insured, created as
     * Esub.Insured() when null. The copied fields differ from the payer version: the first section
     * has no WhatsApp numbers, the third has no income fields, and the fourth copies the family
     * list instead of tax data.
     */
    override fun mergeFieldValues(
        payload: List<EsubInsuredFormType>,
        esub: Esub
    ): Esub {
        var updatedState = esub

        payload.forEach { item ->
            // Branches follow the declaration order of EsubInsuredFormType
            updatedState = when (item.ordinal) {
                0 -> {
                    updatedState.copy(
                        insured = (updatedState.insured ?: Esub.Insured()).copy(
                            name = esub.policyHolder?.name,
                            gender = esub.policyHolder?.gender,
                            religion = esub.policyHolder?.religion,
                            maritalStatus = esub.policyHolder?.maritalStatus,
                            birthdate = esub.policyHolder?.birthdate,
                            age = esub.policyHolder?.age,
                            birthPlace = esub.policyHolder?.birthPlace,
                            identityType = esub.policyHolder?.identityType,
                            identityNumber = esub.policyHolder?.identityNumber,
                            identityCountry = esub.policyHolder?.identityCountry,
                            mobilePhoneCountryCode = esub.policyHolder?.mobilePhoneCountryCode,
                            mobilePhoneLocalNumber = esub.policyHolder?.mobilePhoneLocalNumber,
                            homePhoneNumber = esub.policyHolder?.homePhoneNumber,
                            email = esub.policyHolder?.email,
                            motherMaidenName = esub.policyHolder?.motherMaidenName
                        )
                    )
                }
                1 -> {
                    updatedState.copy(
                        insured = (updatedState.insured ?: Esub.Insured()).copy(
                            homeAddress = esub.policyHolder?.homeAddress
                        )
                    )
                }
                2 -> {
                    updatedState.copy(
                        insured = (updatedState.insured ?: Esub.Insured()).copy(
                            companyName = esub.policyHolder?.companyName,
                            workAddress = esub.policyHolder?.workAddress,
                            companyPhoneNumber = esub.policyHolder?.companyPhoneNumber,
                            industryCode = esub.policyHolder?.industryCode,
                            otherIndustry = esub.policyHolder?.otherIndustry,
                            jobCategoryCode = esub.policyHolder?.jobCategoryCode,
                            otherJobCategory = esub.policyHolder?.otherJobCategory
                        )
                    )
                }
                // Fourth section: the holder's family list replaces the insured's, even when it is
                // null.
                3 -> {
                    updatedState.copy(
                        insured = (updatedState.insured ?: Esub.Insured()).copy(
                            listFamily = esub.policyHolder?.listFamily
                        )
                    )
                }
                else -> {
                    // An ordinal past the fourth throws rather than leaving the state unchanged,
                    // so any further EsubInsuredFormType value reaching this method fails until a
                    // branch handles it.
                    throw NoWhenBranchMatchedException()
                }
            }
        }

        return updatedState
    }

    /**
     * Returns the same media list that fetchCodeMap loads, without building an Esub.
     */
    override fun findSubListByCode(applyNumber: String): Single<List<GetEsubAssetMediaResponse>> {
        return apiGateway.getEsubAssetMedias(applyNumber)
    }

    /**
     * Sends the beneficiaries part of the Esub through updateEsubBeneficiaries.
     */
    override fun archiveEsub(esub: Esub): Completable {
        val applyNumber = esub.applyNumber ?: ""
        val body = objectConverterUsecase.toUpdateEsubBeneficiariesRequest(esub)
        return apiGateway.updateEsubBeneficiaries(applyNumber, body)
    }

    /**
     * Each non-empty file becomes an Asset tagged with its role, in the fixed order agent,
     * policy_holder, life_insured, life_insured_parent. Empty files are left out, so with only
     * agent and holder files the list has two entries.
     */
    override fun createEsub(
        applyNumber: String,
        parentSignatureFile: String,
        agentSignatureFile: String,
        holderSignatureFile: String,
        insuredSignatureFile: String,
        parentAssetFile: String?
    ): Completable {
        // listOfNotNull drops the skipped entries before the ArrayList copy.
        val assets: ArrayList<FinalizeEsubRequest.Asset> = ArrayList(
            listOfNotNull(
                if (agentSignatureFile.isNotEmpty()) {
                    FinalizeEsubRequest.Asset(agentSignatureFile, "agent")
                } else null,
                if (holderSignatureFile.isNotEmpty()) {
                    FinalizeEsubRequest.Asset(holderSignatureFile, "policy_holder")
                } else null,
                if (insuredSignatureFile.isNotEmpty()) {
                    FinalizeEsubRequest.Asset(insuredSignatureFile, "life_insured")
                } else null,
                if (!parentAssetFile.isNullOrEmpty()) {
                    FinalizeEsubRequest.Asset(parentAssetFile, "life_insured_parent")
                } else null
            )
        )
        // parentSignatureFile is not checked and goes into the request as given, even when it is
        // empty.
        val body = FinalizeEsubRequest(parentSignatureFile, assets)
        return apiGateway.finalizeEsub(applyNumber, body)
    }

    /**
     * Applies the same rule to the payer: "cer_passport" gives PASSPORT, and anything else, a null
     * payer included, gives KTP. There is no age check here, so AKTE_LAHIR never results.
     */
    override fun detectAssetType(esub: Esub): AssetType {
        val identityType = esub.payer?.identityType

        return when {
            identityType == "cer_passport" -> {
                AssetType.PASSPORT
            }
            else -> {
                AssetType.KTP
            }
        }
    }

    /**
     * Returns the gateway's upload result for the two codes unchanged.
     */
    override fun findByCodePair(applyNumber: String, statusCode: String): Single<UploadAssetResult> {
        return apiGateway.uploadEsubAsset(applyNumber, statusCode)
    }

    /**
     * Sends the direct-investment part of the Esub through updateEsubDirectInvestment.
     */
    override fun lockEsub(esub: Esub): Completable {
        val applyNumber = esub.applyNumber ?: ""
        val body = objectConverterUsecase.toUpdateEsubDirectInvestmentRequest(esub)
        return apiGateway.updateEsubDirectInvestment(applyNumber, body)
    }

    /**
     * Sends the payer part of the Esub through updateEsubPayer.
     */
    override fun unlockEsub(esub: Esub): Completable {
        val applyNumber = esub.applyNumber ?: ""
        val body = objectConverterUsecase.toUpdateEsubPayerRequest(esub)
        return apiGateway.updateEsubPayer(applyNumber, body)
    }

    /**
     * Like listParties but with no rider check: any insured that is not "rel_self", a null insured
     * included, gives both holder and insured.
     */
    override fun listAssets(esub: Esub): List<Role> {
        return when {
            esub.insured?.relationToPh == "rel_self" -> {
                listOf(Role.POLICY_HOLDER)
            }
            else -> {
                listOf(
                    Role.POLICY_HOLDER,
                    Role.INSURED
                )
            }
        }
    }

    /**
     * Sends the underwriting insurance part of the Esub through updateEsubUwInsurance.
     */
    override fun cancelEsub(esub: Esub): Completable {
        val applyNumber = esub.applyNumber ?: ""
        val body = objectConverterUsecase.toUpdateEsubUWInsuranceRequest(esub)
        return apiGateway.updateEsubUwInsurance(applyNumber, body)
    }

    /**
     * Applies the same two-way choice to the policy holder's identity type.
     */
    override fun inferAssetType(esub: Esub): AssetType {
        val identityType = esub.policyHolder?.identityType

        return when {
            identityType == "cer_passport" -> {
                AssetType.PASSPORT
            }
            else -> {
                AssetType.KTP
            }
        }
    }

    /**
     * Combines two flags into four cases. POLICY_HOLDER always comes first. INSURED is added when
     * the insured is not "rel_self", and PAYER is added when the payer is not "rel_self", in that
     * order. A null insured or payer counts as not self, so an Esub with neither yields all three
     * roles.
     */
    override fun listAttachments(esub: Esub): List<Role> {
        val isHolderSelf = esub.insured?.relationToPh == "rel_self"
        val isPayerSelf = esub.payer?.relationToPh == "rel_self"

        return when {
            isHolderSelf && isPayerSelf -> {
                listOf(Role.POLICY_HOLDER)
            }
            isHolderSelf.not() && isPayerSelf -> {
                listOf(
                    Role.POLICY_HOLDER,
                    Role.INSURED
                )
            }
            isHolderSelf && isPayerSelf.not() -> {
                listOf(
                    Role.POLICY_HOLDER,
                    Role.PAYER
                )
            }
            else -> {
                listOf(
                    Role.POLICY_HOLDER,
                    Role.INSURED,
                    Role.PAYER
                )
            }
        }
    }

    /**
     * Sends the insured part of the Esub through updateEsubInsured.
     */
    override fun approveEsub(esub: Esub): Completable {
        val applyNumber = esub.applyNumber ?: ""
        val body = objectConverterUsecase.toUpdateEsubInsuredRequest(esub)
        return apiGateway.updateEsubInsured(applyNumber, body)
    }

    /**
     * Same three-way rule and check order as listRequiredFields: the holder alone for "rel_self",
     * holder and insured when isSubmittable, otherwise only the insured.
     */
    override fun listParties(esub: Esub): List<Role> {
        return when {
            esub.insured?.relationToPh == "rel_self" -> {
                listOf(Role.POLICY_HOLDER)
            }
            isSubmittable(esub) -> {
                listOf(
                    Role.POLICY_HOLDER,
                    Role.INSURED
                )
            }
            else -> {
                listOf(Role.INSURED)
            }
        }
    }

    /**
     * True when any rider code, uppercased, is one of the four listed. A null code is compared as
     * empty and never matches, and a null rider list gives false. The result changes the role
     * lists of listRequiredFields and listParties, and whose gender counts in listPendingItems.
     */
    override fun isSubmittable(esub: Esub): Boolean {
        val isContaining = esub.listGetSIRiderResponse?.any { item ->
            val riderCode = item.riderCode ?: ""
            // Only the rider side is uppercased, so the listed codes must stay uppercase for the
            // match to work.
            val selection = listOf("PBR1", "PBR5", "SQPBR", "SQPBDD")
            riderCode.uppercase() in selection
        } ?: false

        return isContaining
    }

    /**
     * Starts from every EsubMedicalFormType in declaration order and removes up to three forms,
     * each by its own flag. The three are the EPCIP women-only rider form, the women-only form and
     * the waiting-period form. The remaining values keep their order.
     */
    override fun listPendingItems(esub: Esub): ArrayList<EsubMedicalFormType> {
        // With "rel_self", the policy holder's gender stands for the insured's in the checks
        // below.
        val isReliedOnSelf = (esub.insured?.relationToPh == "rel_self")
        // True when any uppercased rider code is one of these five; a null rider list gives false.
        val isFemaleRiderAbsent = esub.listGetSIRiderResponse?.any { item ->
            val riderCode = item.riderCode ?: ""
            val selection = listOf("SQEPCIP65", "SQEPCIP75", "SQEPCIP85", "QEPCIP1", "QEPCIP5")
            riderCode.uppercase() in selection
        } ?: false

        val isFemale: Boolean
        val spajFormType = esub.spajFormType ?: ""

        // The gender check runs only for the SOFI form type or when one of those riders is
        // present; otherwise isFemale is false and the EPCIP form is dropped. A null gender counts
        // as MALE, so a non-self insured with unknown gender never keeps the form.
        if (EsubUtil.run { spajFormType.toEsubFormType() } == EsubFormType.SOFI || isFemaleRiderAbsent) {
            isFemale = (
                if (isReliedOnSelf) {
                    esub.policyHolder?.gender ?: Gender.MALE
                } else {
                    esub.insured?.gender ?: Gender.MALE
                }
                ) == Gender.FEMALE
        } else {
            isFemale = false
        }

        // Decides whether WOMEN_ONLY is kept. For "rel_self" the holder must be female. When
        // isSubmittable, either the holder or the insured may be female. Otherwise only the
        // insured counts, and null genders count as MALE.
        val isHolderFemale = if (isReliedOnSelf) {
            (esub.policyHolder?.gender ?: Gender.MALE) == Gender.FEMALE
        } else {
            if (isSubmittable(esub)) {
                ((esub.policyHolder?.gender ?: Gender.MALE) == Gender.FEMALE) ||
                    ((esub.insured?.gender ?: Gender.MALE) == Gender.FEMALE)
            } else {
                (esub.insured?.gender ?: Gender.MALE) == Gender.FEMALE
            }
        }

        var showWaitingPeriod = false

        // The waiting-period form is considered only if some uppercased rider code is in this
        // list. Comparing with true makes a null rider list count as no match.
        if (
            esub.listGetSIRiderResponse?.any { item ->
                val riderCode = item.riderCode?.uppercase() ?: ""
                val codes = listOf(
                    "SQEPCIP65",
                    "SQEPCIP75",
                    "SQEPCIP85",
                    "SQIMCO75",
                    "SQIMCO85",
                    "SQIMCO100",
                    "SQIMC175",
                    "SQIMC185",
                    "SQIMC1100",
                    "SQIMC275",
                    "SQIMC285",
                    "SQIMC2100",
                    "SQIMC375",
                    "SQIMC385",
                    "SQIMC3100",
                    "SQIMCBO75",
                    "SQIMCBO85",
                    "SQIMCBO100",
                    "SQIMCB175",
                    "SQIMCB185",
                    "SQIMCB1100",
                    "SQIMCB275",
                    "SQIMCB285",
                    "SQIMCB2100",
                    "SQIMCB375",
                    "SQIMCB385",
                    "SQIMCB3100",
                    "SQIMCXO75",
                    "SQIMCXO85",
                    "SQIMCXO100",
                    "SQIMCX175",
                    "SQIMCX185",
                    "SQIMCX1100",
                    "SQIMCX275",
                    "SQIMCX285",
                    "SQIMCX2100",
                    "SQIMCX375",
                    "SQIMCX385",
                    "SQIMCX3100",

                    "SQWPDD",

                    "SQPBDD",

                    "SQIMCS175",
                    "SQIMCS185",
                    "SQIMCS1100",
                    "SQIMCS275",
                    "SQIMCS285",
                    "SQIMCS2100",
                    "SQIMCS375",
                    "SQIMCS385",
                    "SQIMCS3100",

                    "SQIMCHW75",
                    "SQIMCHW85",
                    "SQIMCHW100",

                    "SQIMCHM75",
                    "SQIMCHM85",
                    "SQIMCHM100",

                    "SQIMCHF75",
                    "SQIMCHF85",
                    "SQIMCHF100",

                    "SQIMCHDW175",
                    "SQIMCHDW185",
                    "SQIMCHDW1100",

                    "SQIMCHDW275",
                    "SQIMCHDW285",
                    "SQIMCHDW2100",

                    "SQIMCHDW375",
                    "SQIMCHDW385",
                    "SQIMCHDW3100",

                    "SQIMCHDW475",
                    "SQIMCHDW485",
                    "SQIMCHDW4100",

                    "SQIMCHDW575",
                    "SQIMCHDW585",
                    "SQIMCHDW5100",

                    "SQIMCHDM175",
                    "SQIMCHDM185",
                    "SQIMCHDM1100",

                    "SQIMCHDM275",
                    "SQIMCHDM285",
                    "SQIMCHDM2100",

                    "SQIMCHDM375",
                    "SQIMCHDM385",
                    "SQIMCHDM3100",

                    "SQIMCHDM475",
                    "SQIMCHDM485",
                    "SQIMCHDM4100",

                    "SQIMCHDM575",
                    "SQIMCHDM585",
                    "SQIMCHDM5100",

                    "SQIMCHDF175",
                    "SQIMCHDF185",
                    "SQIMCHDF1100",

                    "SQIMCHDF275",
                    "SQIMCHDF285",
                    "SQIMCHDF2100",

                    "SQIMCHDF375",
                    "SQIMCHDF385",
                    "SQIMCHDF3100",

                    "SQIMCHDF475",
                    "SQIMCHDF485",
                    "SQIMCHDF4100",

                    "SQIMCHDF575",
                    "SQIMCHDF585",
                    "SQIMCHDF5100",

                    "SQIMCHKW175",
                    "SQIMCHKW185",
                    "SQIMCHKW1100",

                    "SQIMCHKW275",
                    "SQIMCHKW285",
                    "SQIMCHKW2100",

                    "SQIMCHKW375",
                    "SQIMCHKW385",
                    "SQIMCHKW3100",

                    "SQIMCHKM175",
                    "SQIMCHKM185",
                    "SQIMCHKM1100",

                    "SQIMCHKM275",
                    "SQIMCHKM285",
                    "SQIMCHKM2100",

                    "SQIMCHKM375",
                    "SQIMCHKM385",
                    "SQIMCHKM3100",

                    "SQIMCHKF175",
                    "SQIMCHKF185",
                    "SQIMCHKF1100",

                    "SQIMCHKF275",
                    "SQIMCHKF285",
                    "SQIMCHKF2100",

                    "SQIMCHKF375",
                    "SQIMCHKF385",
                    "SQIMCHKF3100"
                )

                riderCode in codes
            } == true
        ) {
            // Plans in this list never show the waiting period form
            val planCode = esub.planCode
            // A null planCode also hides the form. Plans are compared after uppercasing, so a
            // listed rider with plan "uj5" hides it, while any plan outside the list shows it.
            showWaitingPeriod = planCode != null && planCode.uppercase() !in listOf(
                "UF1N",
                "UJ5",
                "UF1F",
                "UF1E",
                "UF1H",
                "UJ1A",
                "UN1B",
                "UL5",
                "UL1"
            )
        }

        // A mutable copy of all values, so entries can be removed; removing a value that is not
        // present does nothing.
        val items = ArrayList(EsubMedicalFormType.values().asList())

        if (!isFemale) {
            items.remove(EsubMedicalFormType.WOMENONLY_RIDER_EPCIP)
        }

        if (!isHolderFemale) {
            items.remove(EsubMedicalFormType.WOMEN_ONLY)
        }

        // Omit "Waiting Period"
        if (!showWaitingPeriod) {
            items.remove(EsubMedicalFormType.WAITING_PERIOD)
        }

        return items
    }
}
