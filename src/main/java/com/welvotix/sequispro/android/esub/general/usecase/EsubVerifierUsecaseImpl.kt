/*
 * Decides whether each section of an Esub is filled in enough to pass, and counts the stored
 * errors that belong to each section. verifyIndexForm is the top level: for the policy holder,
 * insured, payer, insurance info and agent report sections it runs the matching verify method over
 * every value of that section's form-type enum, and countIndexErrors sums the matching count
 * methods the same way. Per-role answers are judged by map helpers such as validateFieldFlags,
 * over role lists supplied by EsubGeneralUsecase. That use case also decides which medical forms
 * are pending and which asset types and attachment roles are wanted. The class holds no state of
 * its own, so every result comes from the Esub passed in and the two injected use cases.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.AssetType
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Esub.Address
import com.welvotix.sequispro.android.core.entity.Esub.Asset
import com.welvotix.sequispro.android.core.entity.Esub.Medical.Doctor
import com.welvotix.sequispro.android.core.entity.Esub.Medical.HeightWeight
import com.welvotix.sequispro.android.core.entity.Esub.Status
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.EsubIndexFormType
import com.welvotix.sequispro.android.esub.general.EsubInsuranceInfoFormType
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import com.welvotix.sequispro.android.esub.general.EsubPolicyHolderFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

/**
 * Implements EsubVerifierUsecase with no mutable fields. masterParamUsecase is only handed to
 * AepUtil.isCustomCodeForKey and asked for otherSport(). generalUsecase supplies role lists,
 * pending medical forms, expected asset types and required attachment roles, so results change
 * whenever those use cases answer differently for the same Esub.
 */
class EsubVerifierUsecaseImpl(
    private val masterParamUsecase: LocalMasterParamUsecase,
    private val generalUsecase: EsubGeneralUsecase,
) : EsubVerifierUsecase {

    /**
     * Only checks that the list exists. An empty applied or rejected insurance list still passes,
     * while a missing insuranceInfo or a null list fails. The entries in the list are not
     * inspected here.
     */
    override fun verifyInsuranceInfo(esubInsuranceInfoFormType: EsubInsuranceInfoFormType, esub: Esub): Boolean {
        return when (esubInsuranceInfoFormType) {
            EsubInsuranceInfoFormType.APPLIED_INSURANCE -> {
                if (esub.insuranceInfo?.listAppliedInsurance == null) {
                    return false
                }
                true
            }

            EsubInsuranceInfoFormType.REJECTED_INSURANCE -> {
                if (esub.insuranceInfo?.listRejectedInsurance == null) {
                    return false
                }
                true
            }

            else -> throw Exception("Invalid Type")
        }
    }

    /**
     * Checks one agent report question for every role returned by generalUsecase.listAssets. Each
     * question is a role-to-Status map judged by validateFieldFlags: with expectedValue false any
     * answer passes, and with expectedValue true the note rule depends on allowEmptyStatus. A null
     * agentReport makes every map null, so every question then fails.
     */
    override fun verifyAgentReport(esubAgentReportFormType: EsubAgentReportFormType, esub: Esub): Boolean {
        // Fetched once before the when so all branches check the same role list. An empty list
        // makes every branch pass as long as its map is not null, because all() on an empty list
        // is true.
        val allRoles = generalUsecase.listAssets(esub)

        return when (esubAgentReportFormType) {
            EsubAgentReportFormType.RELATION -> {
                // RELATION needs both questions to pass. Example: knownCustomer answered true
                // without a note for one role fails even if familyRelation is complete, because
                // expectedValue true with allowEmptyStatus false demands a note on a true answer.
                val knownCustomer = validateFieldFlags(
                    esub.agentReport?.knownCustomer,
                    expectedValue = true,
                    allowEmptyStatus = false,
                    listRole = allRoles
                )
                val familyRelation = validateFieldFlags(
                    esub.agentReport?.familyRelation,
                    expectedValue = true,
                    allowEmptyStatus = false,
                    listRole = allRoles
                )
                knownCustomer && familyRelation
            }
            // allowEmptyStatus true flips the note rule, so here a true answer passes bare and a
            // false answer needs a note. IDENTITY_VALIDATE and DOMICILE below use the same
            // setting.
            EsubAgentReportFormType.MINDBODYHEALTHY -> {
                validateFieldFlags(
                    esub.agentReport?.mindBodyHealthy,
                    expectedValue = true,
                    allowEmptyStatus = true,
                    listRole = allRoles
                )
            }
            // expectedValue false means only presence is checked. True and false both pass, with
            // or without a note, and only a role with no entry or a null status fails.
            // INCORRECT_ANSWER, CANCELLATION and EXAMINED_DATA use the same setting.
            EsubAgentReportFormType.DIRECT_MEETING -> {
                validateFieldFlags(
                    esub.agentReport?.directMeeting,
                    expectedValue = false,
                    allowEmptyStatus = false,
                    listRole = allRoles
                )
            }
            EsubAgentReportFormType.INCORRECT_ANSWER -> {
                validateFieldFlags(
                    esub.agentReport?.incorrectAnswerExplanation,
                    expectedValue = false,
                    allowEmptyStatus = false,
                    listRole = allRoles
                )
            }
            EsubAgentReportFormType.CANCELLATION -> {
                validateFieldFlags(
                    esub.agentReport?.resignationCancellationExplanation,
                    expectedValue = false,
                    allowEmptyStatus = false,
                    listRole = allRoles
                )
            }
            EsubAgentReportFormType.EXAMINED_DATA -> {
                validateFieldFlags(
                    esub.agentReport?.examinedCorrectnessData,
                    expectedValue = false,
                    allowEmptyStatus = false,
                    listRole = allRoles
                )
            }
            // Same setting as RELATION: a true answer needs a non-empty note, and a false answer
            // passes.
            EsubAgentReportFormType.ADDITIONAL_EXPLAIN -> {
                validateFieldFlags(
                    esub.agentReport?.unstatedAdditionalExplanation,
                    expectedValue = true,
                    allowEmptyStatus = false,
                    listRole = allRoles
                )
            }
            EsubAgentReportFormType.IDENTITY_VALIDATE -> {
                validateFieldFlags(
                    esub.agentReport?.identityValidation,
                    expectedValue = true,
                    allowEmptyStatus = true,
                    listRole = allRoles
                )
            }
            EsubAgentReportFormType.DOMICILE -> {
                validateFieldFlags(
                    esub.agentReport?.indonesianDomicile,
                    expectedValue = true,
                    allowEmptyStatus = true,
                    listRole = allRoles
                )
            }
            else -> throw Exception("Invalid Type")
        }
    }

    /**
     * Judges each listed role from the status and note of its entry. Worked cases with
     * expectedValue true and allowEmptyStatus false: status true with note "x" passes, status true
     * with a null note fails, and status false passes. Roles present in the map but absent from
     * listRole are ignored.
     */
    override fun validateFieldFlags(
        map: HashMap<Role, out Status?>?,
        expectedValue: Boolean,
        allowEmptyStatus: Boolean,
        listRole: List<Role>
    ): Boolean {
        // A missing map fails even when listRole is empty, so a section that is absent cannot pass
        // just because no roles were required.
        if (map == null) return false

        // Every role needs an answer; with [expectedValue] set, a true answer also needs a note,
        // or a false answer instead when [allowEmptyStatus] is set
        return listRole.all { role ->
            when (map[role]?.status) {
                true -> !expectedValue || allowEmptyStatus || !map[role]?.note.isNullOrEmpty()
                false -> !expectedValue || !allowEmptyStatus || !map[role]?.note.isNullOrEmpty()
                // A role with no entry, or with an entry whose status is null, fails whatever the
                // flags say.
                null -> false
            }
        }
    }

    /**
     * Used for pregnancy answers. A role passes when it answered false, or answered true and has a
     * month; a missing role or a null status fails. Example: status true with month null fails,
     * while status true with any month set passes.
     */
    override fun checkMapFields(map: HashMap<Role, Esub.Medical.Pregnancy>?, listRole: List<Role>): Boolean {
        if (map == null) return false

        return listRole.all { role ->
            val status = map[role]?.status
            when (status) {
                true -> map[role]?.month != null
                false -> true
                null -> false
            }
        }
    }

    /**
     * Requires a positive height and weight for every listed role. A missing entry or a null value
     * is read as 0 and fails. Example: height 165 with weight 0 fails, and height 165 with weight
     * 55 passes. Negative values also fail.
     */
    override fun validateMapRequired(map: HashMap<Role, HeightWeight>?, listRole: List<Role>): Boolean {
        if (map == null) return false

        return listRole.all { role ->
            val height = map[role]?.height ?: 0
            val weight = map[role]?.weight ?: 0

            if (height <= 0 || weight <= 0) false else true
        }
    }

    /**
     * Used for private doctor answers. Status false passes, and status true needs name,
     * phoneNumber, address and reason all non-empty. A missing role or a null status fails.
     * Example: status true with every field filled but reason empty fails.
     */
    override fun checkMapValues(map: HashMap<Role, Doctor>?, listRole: List<Role>): Boolean {
        if (map == null) return false

        return listRole.all { role ->
            val status = map[role]?.status
            when (status) {
                true -> {
                    val name = map[role]?.name
                    val phoneNumber = map[role]?.phoneNumber
                    val address = map[role]?.address
                    val reason = map[role]?.reason

                    name.isNullOrEmpty().not() && phoneNumber.isNullOrEmpty().not() &&
                            address.isNullOrEmpty().not() && reason.isNullOrEmpty().not()
                }
                false -> true
                null -> false
            }
        }
    }

    /**
     * Unlike validateFieldFlags, this ignores what the answer is: both true and false need a note.
     * A null map fails before any role is checked.
     */
    override fun checkMapComplete(map: HashMap<Role, Status?>?, listRole: List<Role>): Boolean {
        if (map == null) return false

        // Every role needs an answer together with a note
        return listRole.all { role ->
            map[role]?.status != null && !map[role]?.note.isNullOrEmpty()
        }
    }

    /**
     * Judges a single Status rather than a per-role map. A null status object or a null answer
     * fails, and false passes. True passes unless requirePositive is set, in which case the note
     * must be non-empty. Example: status true with an empty note gives false when requirePositive
     * is true and true when it is false.
     */
    override fun isStatusAllowed(status: Status?, requirePositive: Boolean): Boolean {
        if (status == null) return false

        return when (status.status) {
            true -> if (requirePositive) !status.note.isNullOrEmpty() else true
            false -> true
            null -> false
        }
    }

    /**
     * Counts stored errors whose module is MEDICAL and whose first section matches the form type.
     * Both must match because section values are shared between modules. A null error list gives
     * 0. The when has no else, so a new EsubMedicalFormType value needs its own branch here.
     */
    override fun countMedicalErrors(esubMedicalFormType: EsubMedicalFormType, esub: Esub): Int {
        return esub.listEsubError?.count { error ->
            when (esubMedicalFormType) {
                EsubMedicalFormType.HEALTH -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection.HEALTH
                EsubMedicalFormType.DISABILITY -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection.DISABILITY
                EsubMedicalFormType.ACCIDENT -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection.ACCIDENT
                EsubMedicalFormType.HIGH_RISK_ACTIVITY -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection.HIGH_RISH_ACTIVITY
                EsubMedicalFormType.PHYSICAL_CHECK -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection.PHYSICAL_CHECK
                EsubMedicalFormType.HIV_AIDS -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection.HIV_AIDS
                EsubMedicalFormType.BMIS -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection.BMIS
                EsubMedicalFormType.HABITS -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection.HABITS
                EsubMedicalFormType.DIAGNOSE_DISEASE -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection.DIAGNOSE_DISEASE
                EsubMedicalFormType.GENETICAL_DISEASE -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection.GENETICAL_DISEASE
                EsubMedicalFormType.WOMEN_ONLY -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection.WOMEN_ONLY
                EsubMedicalFormType.PRIVATE_DOCTOR -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection.PRIVATE_DOCTOR
                EsubMedicalFormType.WOMENONLY_RIDER_EPCIP -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection. WOMENONLY_RIDER_EPCIP
                EsubMedicalFormType.WAITING_PERIOD -> error.errorModule == ErrorModule.MEDICAL && error.errorSection1 == ErrorSection. WAITING_PERIOD

            }
        } ?: 0
    }

    /**
     * Same counting rule for the insurance info sections, with module INSURANCE_INFO. Errors from
     * other modules that carry the same section never count.
     */
    override fun countInsuranceErrors(esubInsuranceInfoFormType: EsubInsuranceInfoFormType, esub: Esub): Int {
        return esub.listEsubError?.count { error ->
            when (esubInsuranceInfoFormType) {
                EsubInsuranceInfoFormType.APPLIED_INSURANCE -> error.errorModule == ErrorModule.INSURANCE_INFO && error.errorSection1 == ErrorSection.APPLIED_INSURANCE
                EsubInsuranceInfoFormType.REJECTED_INSURANCE -> error.errorModule == ErrorModule.INSURANCE_INFO && error.errorSection1 == ErrorSection.REJECTED_INSURANCE
            }
        } ?: 0
    }

    /**
     * Used by the ASSET index check for the asset of every required role and for each asset of
     * type OTHER.
     */
    override fun isAssetValid(asset: Asset): Boolean {
        // Check for null or empty fields in the Asset object
        return !asset.identifier.isNullOrEmpty() &&
                !asset.url.isNullOrEmpty() &&
                asset.assetRole != null &&
                asset.assetType != null
    }

    /**
     * Counts stored errors for one agent report question by matching module AGENT_REPORT and the
     * section of the same name. Returns 0 when the Esub has no error list.
     */
    override fun countAgentReportErrors(
        esubAgentReportFormType: EsubAgentReportFormType,
        esub: Esub
    ): Int {
        return esub.listEsubError?.count { error ->
            when (esubAgentReportFormType) {
                EsubAgentReportFormType.RELATION -> error.errorModule == ErrorModule.AGENT_REPORT && error.errorSection1 == ErrorSection.RELATION
                EsubAgentReportFormType.MINDBODYHEALTHY -> error.errorModule == ErrorModule.AGENT_REPORT && error.errorSection1 == ErrorSection.MINDBODYHEALTHY
                EsubAgentReportFormType.DIRECT_MEETING -> error.errorModule == ErrorModule.AGENT_REPORT && error.errorSection1 == ErrorSection.DIRECT_MEETING
                EsubAgentReportFormType.INCORRECT_ANSWER -> error.errorModule == ErrorModule.AGENT_REPORT && error.errorSection1 == ErrorSection.INCORRECT_ANSWER
                EsubAgentReportFormType.CANCELLATION -> error.errorModule == ErrorModule.AGENT_REPORT && error.errorSection1 == ErrorSection.CANCELLATION
                EsubAgentReportFormType.EXAMINED_DATA -> error.errorModule == ErrorModule.AGENT_REPORT && error.errorSection1 == ErrorSection.EXAMINED_DATA
                EsubAgentReportFormType.ADDITIONAL_EXPLAIN -> error.errorModule == ErrorModule.AGENT_REPORT && error.errorSection1 == ErrorSection.ADDITIONAL_EXPLAIN
                EsubAgentReportFormType.IDENTITY_VALIDATE -> error.errorModule == ErrorModule.AGENT_REPORT && error.errorSection1 == ErrorSection.IDENTITY_VALIDATE
                EsubAgentReportFormType.DOMICILE -> error.errorModule == ErrorModule.AGENT_REPORT && error.errorSection1 == ErrorSection.DOMICILE
            }
        } ?: 0
    }

    /**
     * Top-level completeness check for one index section. Sections built from sub-forms pass only
     * when every value of the sub-form enum verifies. all() stops at the first failure, so later
     * sub-forms are not evaluated once one fails.
     */
    override fun verifyIndexForm(type: EsubIndexFormType, esub: Esub): Boolean {
        return when (type) {
            EsubIndexFormType.POLICY_HOLDER -> {
                // values() walks every policy holder sub-form, so a new enum value must also be
                // handled by verifyPolicyHolderForm, whose else throws.
                val allFormTypes = EsubPolicyHolderFormType.values()

                allFormTypes.all { formType ->
                    verifyPolicyHolderForm(formType, esub)
                }
            }
            EsubIndexFormType.INSURED -> {
                val allFormTypes = EsubInsuredFormType.values()

                allFormTypes.all { formType ->
                    verifyInsuredForm(formType, esub)
                }
            }
            EsubIndexFormType.PAYER -> {
                val allFormTypes = EsubPayerFormType.values()

                allFormTypes.all { formType ->
                    verifyPayerForm(formType, esub)
                }
            }
            EsubIndexFormType.BENEFICIARY -> {
                // An absent or empty beneficiary list fails outright, so at least one beneficiary
                // is required.
                val listBeneficiary = esub.listBeneficiary
                if (listBeneficiary.isNullOrEmpty()) {
                    return false
                }

                // Each beneficiary needs a name, gender, birthday, designationCode and a shareRate
                // above zero. A null shareRate is read as 0f and fails. Example: shareRate 0.5f
                // passes and 0f fails. The rates are not summed or compared with each other.
                listBeneficiary.all { beneficiary ->
                    beneficiary.name.isNullOrEmpty().not()
                            && beneficiary.gender != null
                            && beneficiary.birthday != null
                            && (beneficiary.shareRate ?: 0f) > 0f
                            && beneficiary.designationCode.isNullOrEmpty().not()
                }
            }
            EsubIndexFormType.INVESTMENT -> {
                // Passes only for an explicit false; both true and null fail.
                esub.directInvestment == false
            }
            EsubIndexFormType.INSURANCE_INFO -> {
                val allFormTypes = EsubInsuranceInfoFormType.values()
                allFormTypes.all { formType ->
                    verifyInsuranceInfo(formType, esub)
                }
            }
            EsubIndexFormType.MEDICAL -> {
                // Only the medical forms that generalUsecase lists as pending are verified. When
                // none are pending, the whole medical section passes.
                val pendingItems = generalUsecase.listPendingItems(esub)
                if (pendingItems.isNullOrEmpty()) {
                    return true
                }

                pendingItems.all { pendingItem ->
                    verifyMedicalForm(pendingItem, esub)
                }
            }
            EsubIndexFormType.AGENT_REPORT -> {
                val allFormTypes = EsubAgentReportFormType.values()

                allFormTypes.all { formType ->
                    verifyAgentReport(formType, esub)
                }
            }
            EsubIndexFormType.ASSET -> {
                // Each role has its own expected asset type from generalUsecase. Only an asset
                // with both the matching role and that type counts for the role, and the first
                // match is taken if several exist.
                val assetOfPolicyIndonesia = generalUsecase.inferAssetType(esub)
                val assetOfInsuredIndonesia = generalUsecase.resolveAssetType(esub)
                val assetOfPayerIndonesia = generalUsecase.detectAssetType(esub)
                val assetPolicyHolder = esub.listAsset?.firstOrNull { it.assetRole == AssetRole.POLICY_HOLDER && it.assetType == assetOfPolicyIndonesia }
                val assetInsuredHolder = esub.listAsset?.firstOrNull { it.assetRole == AssetRole.INSURED && it.assetType == assetOfInsuredIndonesia }
                val assetPayerHolder = esub.listAsset?.firstOrNull { it.assetRole == AssetRole.PAYER && it.assetType == assetOfPayerIndonesia }
                // Assets of type OTHER are collected regardless of role. Each one must be valid,
                // but none is required.
                val assetOtherList = esub.listAsset?.filter { it.assetType == AssetType.OTHER }
                // The roles whose main asset is required come from generalUsecase.listAttachments.
                // A role that is not in this list needs no asset.
                val requiredRoles = generalUsecase.listAttachments(esub)

                // When the plan response marks paydi true, at least one asset media entry must
                // have category "paydi", be verified, and carry an id and a media URL. It fails
                // when there is no media list, and it passes whenever paydi is not true.
                val isPaydiAssetValid = if (esub.siPlanResponse?.paydi == true) {
                    esub.listAssetMedia?.any { assetMedia ->
                        assetMedia.id.isNullOrEmpty().not() &&
                                assetMedia.category == "paydi" &&
                                assetMedia.verified == true &&
                                assetMedia.mediaUrl.isNullOrEmpty().not()
                    } ?: false
                } else {
                    true
                }

                // The when has no else, so it covers every Role value. Example: if requiredRoles
                // is [POLICY_HOLDER, PAYER], the insured asset is never looked at, but a payer
                // asset missing its url makes this check fail.
                val isMainAssetValid = requiredRoles.all { role ->
                    when (role) {
                        Role.POLICY_HOLDER -> assetPolicyHolder != null && isAssetValid(assetPolicyHolder)
                        Role.INSURED -> assetInsuredHolder != null && isAssetValid(assetInsuredHolder)
                        Role.PAYER -> assetPayerHolder != null && isAssetValid(assetPayerHolder)
                    }
                }

                // A null asset list gives true here, and an empty filtered list also passes
                // through all().
                val isOtherAssetValid =
                    assetOtherList == null || assetOtherList.all { isAssetValid(it) }

                // All three parts must hold. Because they are computed vals, every part is
                // evaluated even when an earlier one is false.
                isMainAssetValid && isOtherAssetValid && isPaydiAssetValid
            }
            else -> throw Exception("Invalid type")
        }
    }

    /**
     * Checks one policy holder sub-form. Each branch returns false at the first missing field
     * through a non-local return from inside let, and reaches true only after every check passes.
     * A null policyHolder fails every branch; the ADDRESS branch fails through
     * isAddressComplete(null).
     */
    override fun verifyPolicyHolderForm(esubPolicyHolderFormType: EsubPolicyHolderFormType, esub: Esub): Boolean {
        return when (esubPolicyHolderFormType) {
            EsubPolicyHolderFormType.SELF_DATA -> {
                // The let block ends in an if without else, so it evaluates to Unit. The elvis
                // return false therefore fires only when policyHolder itself is null, not when a
                // field check fails.
                esub.policyHolder?.let { policyHolder ->
                    if (policyHolder.name.isNullOrEmpty() || policyHolder.gender == null) {
                        return false
                    }
                    if (policyHolder.birthPlace.isNullOrEmpty() || policyHolder.birthdate == null) {
                        return false
                    }
                    if (policyHolder.mobilePhoneCountryCode.isNullOrEmpty()) {
                        return false
                    }
                    if (policyHolder.mobilePhoneLocalNumber.isNullOrEmpty()) {
                        return false
                    }
                    if (policyHolder.whatsappCountryCode.isNullOrEmpty()) {
                        return false
                    }
                    if (policyHolder.whatsappLocalNumber.isNullOrEmpty()) {
                        return false
                    }
                    // identityCountry is demanded only when AepUtil.isCustomCodeForKey returns
                    // true for this identityType; otherwise it may be empty.
                    if (AepUtil.isCustomCodeForKey(masterParamUsecase, "", policyHolder.identityType)) {
                        if (policyHolder.identityCountry.isNullOrEmpty()) {
                            return false
                        }
                    }
                    if (policyHolder.religion.isNullOrEmpty()) {
                        return false
                    }
                    if (policyHolder.maritalStatus.isNullOrEmpty()) {
                        return false
                    }
                } ?: return false
                true
            }
            EsubPolicyHolderFormType.ADDRESS -> {
                val address = esub.policyHolder?.homeAddress
                // Returns straight from the function. The completeness rules depend on whether the
                // address country is Indonesia.
                return isAddressComplete(address)
            }
            EsubPolicyHolderFormType.WORK -> {
                // The work address must be complete and companyName set. The remaining checks
                // cover the industry, job category and income codes.
                esub.policyHolder?.let { policyHolder ->
                    if (!isAddressComplete(policyHolder.workAddress)) {
                        return false
                    }
                    if (policyHolder.companyName.isNullOrEmpty()) {
                        return false
                    }
                    if (policyHolder.industryCode.isNullOrEmpty()) {
                        return false
                    }
                    // The code "ind_others" needs a free-text otherIndustry, and "occ_others"
                    // below likewise needs otherJobCategory.
                    if (policyHolder.industryCode == "ind_others" && policyHolder.otherIndustry.isNullOrEmpty()) {
                        return false
                    }
                    if (policyHolder.jobCategoryCode.isNullOrEmpty()) {
                        return false
                    }
                    if (policyHolder.jobCategoryCode == "occ_others" && policyHolder.otherJobCategory.isNullOrEmpty()) {
                        return false
                    }
                    if (policyHolder.incomeCode.isNullOrEmpty()) {
                        return false
                    }
                    // otherIncomeSource and otherIncomeCode are optional as a pair but must be
                    // given together. Example: source "rent" with an empty code fails, both empty
                    // passes, and both filled passes.
                    if (!policyHolder.otherIncomeSource.isNullOrEmpty() || !policyHolder.otherIncomeCode.isNullOrEmpty()) {
                        if (policyHolder.otherIncomeSource.isNullOrEmpty() || policyHolder.otherIncomeCode.isNullOrEmpty()) {
                            return false
                        }
                    }
                    if (policyHolder.incomeSourceCode.isNullOrEmpty()) {
                        return false
                    }
                    // Choosing "sou_other" as the income source requires annualIncomeComment.
                    if (policyHolder.incomeSourceCode == "sou_other" && policyHolder.annualIncomeComment.isNullOrEmpty()) {
                        return false
                    }
                } ?: return false
                true
            }

            EsubPolicyHolderFormType.TAX -> {
                // The required tax fields follow identityType. "cer_ktp" needs npwp,
                // "cer_passport" needs otherTaxId and otherTaxCountryId, and any other value, null
                // included, fails the form.
                esub.policyHolder?.let { policyHolder ->
                    when (policyHolder.identityType) {
                        "cer_ktp" -> {
                            if (policyHolder.npwp.isNullOrEmpty()) {
                                return false
                            }
                        }
                        "cer_passport" -> {
                            if (policyHolder.otherTaxId.isNullOrEmpty() || policyHolder.otherTaxCountryId == null) {
                                return false
                            }
                        }
                        else -> return false
                    }
                } ?: return false
                true
            }
            EsubPolicyHolderFormType.BANK -> {
                // Every bank field must be present, and a missing bank object or currency fails
                // first. The payer BANK form repeats these checks.
                esub.policyHolder?.let { policyHolder ->
                    val bank = policyHolder.bank
                    if (bank == null || bank.currency == null) {
                        return false
                    }
                    if (bank.bankName.isNullOrEmpty()) {
                        return false
                    }
                    if (bank.bankCode.isNullOrEmpty()) {
                        return false
                    }
                    if (bank.accountNumber.isNullOrEmpty()) {
                        return false
                    }
                    if (bank.bankBranch.isNullOrEmpty()) {
                        return false
                    }
                    if (bank.bankCity.isNullOrEmpty()) {
                        return false
                    }
                } ?: return false
                true
            }
            EsubPolicyHolderFormType.FAMILY_INFO -> {
                // Only requires at least one family entry; the entries themselves are not checked.
                val listFamily = esub.policyHolder?.listFamily
                if (listFamily.isNullOrEmpty()) {
                    return false
                }
                true
            }
            EsubPolicyHolderFormType.OTHER -> {
                esub.policyHolder?.let { policyHolder ->
                    if (policyHolder.correspondenceAddressIndicator.isNullOrEmpty()) {
                        return false
                    }
                    if (policyHolder.insurancePurpose.isNullOrEmpty()) {
                        return false
                    }
                    // An insurancePurpose of "other" needs insurancePurposeOther filled.
                    if (policyHolder.insurancePurpose == "other" && policyHolder.insurancePurposeOther.isNullOrEmpty()) {
                        return false
                    }
                    // The other address is checked only when correspondenceAddressIndicator is
                    // exactly "3". For any other non-empty indicator it is ignored.
                    if (policyHolder.correspondenceAddressIndicator == "3" && !isAddressComplete(policyHolder.otherAddress)) {
                        return false
                    }
                } ?: return false
                true
            }
            else -> throw Exception("Invalid Type")
        }
    }

    /**
     * Counts stored errors for one policy holder sub-form. It matches module POLICY_HOLDER as well
     * as the section, since the insured and payer counts reuse sections such as SELF_DATA and
     * ADDRESS.
     */
    override fun countPolicyHolderErrors(esubPolicyHolderFormType: EsubPolicyHolderFormType, esub: Esub): Int {
        return esub.listEsubError?.count { error ->
            when (esubPolicyHolderFormType) {
                EsubPolicyHolderFormType.SELF_DATA -> error.errorModule == ErrorModule.POLICY_HOLDER && error.errorSection1 == ErrorSection.SELF_DATA
                EsubPolicyHolderFormType.ADDRESS -> error.errorModule == ErrorModule.POLICY_HOLDER && error.errorSection1 == ErrorSection.ADDRESS
                EsubPolicyHolderFormType.WORK -> error.errorModule == ErrorModule.POLICY_HOLDER && error.errorSection1 == ErrorSection.WORK
                EsubPolicyHolderFormType.TAX -> error.errorModule == ErrorModule.POLICY_HOLDER && error.errorSection1 == ErrorSection.TAX
                EsubPolicyHolderFormType.BANK -> error.errorModule == ErrorModule.POLICY_HOLDER && error.errorSection1 == ErrorSection.BANK
                EsubPolicyHolderFormType.FAMILY_INFO -> error.errorModule == ErrorModule.POLICY_HOLDER && error.errorSection1 == ErrorSection.FAMILY_INFO
                EsubPolicyHolderFormType.OTHER -> error.errorModule == ErrorModule.POLICY_HOLDER && error.errorSection1 == ErrorSection.OTHER
            }
        } ?: 0
    }

    /**
     * Checks one insured sub-form. When the insured's relationToPh is "rel_self", the policy
     * holder's data is checked instead of the insured's. A null insured is never self, so it falls
     * to the insured branch and fails there.
     */
    override fun verifyInsuredForm(esubInsuredFormType: EsubInsuredFormType, esub: Esub): Boolean {
        return when (esubInsuredFormType) {
            EsubInsuredFormType.SELF_DATA -> {
                val isInsuredSelf = esub.insured?.relationToPh == "rel_self"
                if (isInsuredSelf) {
                    // For a self insured, the required fields are name, gender, birth data,
                    // marital status, religion and the conditional identityCountry. The phone and
                    // WhatsApp numbers checked in the policy holder's own SELF_DATA form are not
                    // required here.
                    esub.policyHolder?.let { policyHolder ->
                        if (policyHolder.name.isNullOrEmpty() || policyHolder.gender == null) {
                            return false
                        }
                        if (policyHolder.birthPlace.isNullOrEmpty() || policyHolder.birthdate == null) {
                            return false
                        }
                        if (policyHolder.maritalStatus.isNullOrEmpty()) {
                            return false
                        }
                        if (AepUtil.isCustomCodeForKey(masterParamUsecase, "", policyHolder.identityType)) {
                            if (policyHolder.identityCountry.isNullOrEmpty()) {
                                return false
                            }
                        }
                        if (policyHolder.religion.isNullOrEmpty()) {
                            return false
                        }
                    } ?: return false
                } else {
                    // For another person, the insured must also state relationToPh. A null
                    // relation never equals "rel_self", so this check is what rejects an insured
                    // with no relation.
                    esub.insured?.let { insured ->
                        if (insured.name.isNullOrEmpty() || insured.gender == null) {
                            return false
                        }
                        if (insured.relationToPh.isNullOrEmpty()) {
                            return false
                        }
                        if (insured.birthPlace.isNullOrEmpty() || insured.birthdate == null) {
                            return false
                        }
                        if (insured.maritalStatus.isNullOrEmpty()) {
                            return false
                        }
                        if (AepUtil.isCustomCodeForKey(masterParamUsecase, "", insured.identityType)) {
                            if (insured.identityCountry.isNullOrEmpty()) {
                                return false
                            }
                        }
                        if (insured.religion.isNullOrEmpty()) {
                            return false
                        }
                    } ?: return false
                }
                true
            }
            EsubInsuredFormType.ADDRESS -> {
                // A self insured is judged on the policy holder's home address, and any other
                // insured on their own.
                val isInsuredSelf = esub.insured?.relationToPh == "rel_self"

                when {
                    isInsuredSelf -> {
                        val address = esub.policyHolder?.homeAddress
                        return isAddressComplete(address)
                    }
                    else -> {
                        val address = esub.insured?.homeAddress
                        return isAddressComplete(address)
                    }
                }
            }
            // Unlike the policy holder and payer WORK forms, companyName and a complete work
            // address are required only as a pair, and no income fields are checked.
            EsubInsuredFormType.WORK -> {
                val isInsuredSelf = esub.insured?.relationToPh == "rel_self"
                if (isInsuredSelf) {
                    esub.policyHolder?.let { policyHolder ->
                        val isWorkAddressComplete = isAddressComplete(policyHolder.workAddress)
                        // Example: an empty companyName with an incomplete work address passes
                        // these two checks. An empty companyName with a complete address fails,
                        // and so does a named company with an incomplete address.
                        if (policyHolder.companyName.isNullOrEmpty() && isWorkAddressComplete) {
                            return false
                        }
                        if (policyHolder.companyName.isNullOrEmpty().not() && isWorkAddressComplete.not()) {
                            return false
                        }
                        if (policyHolder.industryCode.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.industryCode == "ind_others" && policyHolder.otherIndustry.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.jobCategoryCode.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.jobCategoryCode == "occ_others" && policyHolder.otherJobCategory.isNullOrEmpty()) {
                            return false
                        }
                    } ?: return false
                } else {
                    esub.insured?.let { insured ->
                        val isWorkAddressComplete = isAddressComplete(insured.workAddress)
                        if (insured.companyName.isNullOrEmpty() && isWorkAddressComplete) {
                            return false
                        }
                        if (insured.companyName.isNullOrEmpty().not() && isWorkAddressComplete.not()) {
                            return false
                        }
                        if (insured.industryCode.isNullOrEmpty()) {
                            return false
                        }
                        if (insured.industryCode == "ind_others" && insured.otherIndustry.isNullOrEmpty()) {
                            return false
                        }
                        if (insured.jobCategoryCode.isNullOrEmpty()) {
                            return false
                        }
                        if (insured.jobCategoryCode == "occ_others" && insured.otherJobCategory.isNullOrEmpty()) {
                            return false
                        }
                    } ?: return false
                }
                true
            }
            // Requires a non-empty family list on whichever person the self relation selects.
            EsubInsuredFormType.FAMILY_INFO -> {
                val isInsuredSelf = esub.insured?.relationToPh == "rel_self"
                if (isInsuredSelf) {
                    val listFamily = esub.policyHolder?.listFamily
                    if (listFamily.isNullOrEmpty()) {
                        return false
                    }
                } else {
                    val listFamily = esub.insured?.listFamily
                    if (listFamily.isNullOrEmpty()) {
                        return false
                    }
                }
                true
            }
            else -> throw Exception("Invalid Type")
        }
    }

    /**
     * Counts errors with module INSURED for one insured sub-form, and returns 0 without an error
     * list.
     */
    override fun countInsuredErrors(esubInsuredFormType: EsubInsuredFormType, esub: Esub): Int {
        return esub.listEsubError?.count { error ->
            when (esubInsuredFormType) {
                EsubInsuredFormType.SELF_DATA -> error.errorModule == ErrorModule.INSURED && error.errorSection1 == ErrorSection.SELF_DATA
                EsubInsuredFormType.ADDRESS -> error.errorModule == ErrorModule.INSURED && error.errorSection1 == ErrorSection.ADDRESS
                EsubInsuredFormType.WORK -> error.errorModule == ErrorModule.INSURED && error.errorSection1 == ErrorSection.WORK
                EsubInsuredFormType.FAMILY_INFO -> error.errorModule == ErrorModule.INSURED && error.errorSection1 == ErrorSection.FAMILY_INFO
            }
        } ?: 0
    }

    /**
     * Checks one payer sub-form, using the policy holder's data when the payer's relationToPh is
     * "rel_self", the same way the insured form does. PAYMENT is the exception and always reads
     * the payer.
     */
    override fun verifyPayerForm(esubPayerFormType: EsubPayerFormType, esub: Esub): Boolean {
        return when (esubPayerFormType) {
            EsubPayerFormType.SELF_DATA -> {
                // The self payer branch repeats the policy holder SELF_DATA checks, phone and
                // WhatsApp included.
                val isPayerSelf = esub.payer?.relationToPh == "rel_self"
                if (isPayerSelf) {
                    esub.policyHolder?.let { policyHolder ->
                        if (policyHolder.name.isNullOrEmpty() || policyHolder.gender == null) {
                            return false
                        }
                        if (policyHolder.birthPlace.isNullOrEmpty() || policyHolder.birthdate == null) {
                            return false
                        }
                        if (policyHolder.mobilePhoneCountryCode.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.mobilePhoneLocalNumber.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.whatsappCountryCode.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.whatsappLocalNumber.isNullOrEmpty()) {
                            return false
                        }
                        if (AepUtil.isCustomCodeForKey(masterParamUsecase, "", policyHolder.identityType)) {
                            if (policyHolder.identityCountry.isNullOrEmpty()) {
                                return false
                            }
                        }
                        if (policyHolder.religion.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.maritalStatus.isNullOrEmpty()) {
                            return false
                        }
                    } ?: return false
                } else {
                    // A non-self payer gets the same checks plus relationToPh.
                    esub.payer?.let { payer ->
                        if (payer.name.isNullOrEmpty() || payer.gender == null) {
                            return false
                        }
                        if (payer.relationToPh.isNullOrEmpty()) {
                            return false
                        }
                        if (payer.birthPlace.isNullOrEmpty() || payer.birthdate == null) {
                            return false
                        }
                        if (payer.mobilePhoneCountryCode.isNullOrEmpty()) {
                            return false
                        }
                        if (payer.mobilePhoneLocalNumber.isNullOrEmpty()) {
                            return false
                        }
                        if (payer.whatsappCountryCode.isNullOrEmpty()) {
                            return false
                        }
                        if (payer.whatsappLocalNumber.isNullOrEmpty()) {
                            return false
                        }
                        if (AepUtil.isCustomCodeForKey(masterParamUsecase, "", payer.identityType)) {
                            if (payer.identityCountry.isNullOrEmpty()) {
                                return false
                            }
                        }
                        if (payer.religion.isNullOrEmpty()) {
                            return false
                        }
                        if (payer.maritalStatus.isNullOrEmpty()) {
                            return false
                        }
                    } ?: return false
                }
                true
            }
            // Same address choice as the insured form, keyed on the payer's relation.
            EsubPayerFormType.ADDRESS -> {
                val isPayerSelf = esub.payer?.relationToPh == "rel_self"

                when {
                    isPayerSelf -> {
                        val address = esub.policyHolder?.homeAddress
                        return isAddressComplete(address)
                    }
                    else -> {
                        val address = esub.payer?.homeAddress
                        return isAddressComplete(address)
                    }
                }
            }
            // Same rules as the policy holder WORK form, applied to whichever person the relation
            // selects.
            EsubPayerFormType.WORK -> {
                val isPayerSelf = esub.payer?.relationToPh == "rel_self"
                if (isPayerSelf) {
                    esub.policyHolder?.let { policyHolder ->
                        if (!isAddressComplete(policyHolder.workAddress)) {
                            return false
                        }
                        if (policyHolder.companyName.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.industryCode.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.industryCode == "ind_others" && policyHolder.otherIndustry.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.jobCategoryCode.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.jobCategoryCode == "occ_others" && policyHolder.otherJobCategory.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.incomeCode.isNullOrEmpty()) {
                            return false
                        }
                        if (!policyHolder.otherIncomeSource.isNullOrEmpty() || !policyHolder.otherIncomeCode.isNullOrEmpty()) {
                            if (policyHolder.otherIncomeSource.isNullOrEmpty() || policyHolder.otherIncomeCode.isNullOrEmpty()) {
                                return false
                            }
                        }
                        if (policyHolder.incomeSourceCode.isNullOrEmpty()) {
                            return false
                        }
                        if (policyHolder.incomeSourceCode == "sou_other" && policyHolder.annualIncomeComment.isNullOrEmpty()) {
                            return false
                        }
                    } ?: return false
                } else {
                    esub.payer?.let { payer ->
                        if (!isAddressComplete(payer.workAddress)) {
                            return false
                        }
                        if (payer.companyName.isNullOrEmpty()) {
                            return false
                        }
                        if (payer.industryCode.isNullOrEmpty()) {
                            return false
                        }
                        if (payer.industryCode == "ind_others" && payer.otherIndustry.isNullOrEmpty()) {
                            return false
                        }
                        if (payer.jobCategoryCode.isNullOrEmpty()) {
                            return false
                        }
                        if (payer.jobCategoryCode == "occ_others" && payer.otherJobCategory.isNullOrEmpty()) {
                            return false
                        }
                        if (payer.incomeCode.isNullOrEmpty()) {
                            return false
                        }
                        if (!payer.otherIncomeSource.isNullOrEmpty() || !payer.otherIncomeCode.isNullOrEmpty()) {
                            if (payer.otherIncomeSource.isNullOrEmpty() || payer.otherIncomeCode.isNullOrEmpty()) {
                                return false
                            }
                        }
                        if (payer.incomeSourceCode.isNullOrEmpty()) {
                            return false
                        }
                        if (payer.incomeSourceCode == "sou_other" && payer.annualIncomeComment.isNullOrEmpty()) {
                            return false
                        }
                    } ?: return false
                }
                true
            }

            // Same identityType rules as the policy holder TAX form. A null payer relation selects
            // the payer branch, which fails if the payer is missing.
            EsubPayerFormType.TAX -> {
                val isPayerSelf = esub.payer?.relationToPh == "rel_self"
                if (isPayerSelf) {
                    esub.policyHolder?.let { policyHolder ->
                        when (policyHolder.identityType) {
                            "cer_ktp" -> {
                                if (policyHolder.npwp.isNullOrEmpty()) {
                                    return false
                                }
                            }
                            "cer_passport" -> {
                                if (policyHolder.otherTaxId.isNullOrEmpty() || policyHolder.otherTaxCountryId == null) {
                                    return false
                                }
                            }
                            else -> return false
                        }
                    } ?: return false
                } else {
                    esub.payer?.let { payer ->
                        when (payer.identityType) {
                            "cer_ktp" -> {
                                if (payer.npwp.isNullOrEmpty()) {
                                    return false
                                }
                            }
                            "cer_passport" -> {
                                if (payer.otherTaxId.isNullOrEmpty() || payer.otherTaxCountryId == null) {
                                    return false
                                }
                            }
                            else -> return false
                        }
                    } ?: return false
                }
                true
            }
            // Same bank checks as the policy holder BANK form, run on the selected person's bank.
            EsubPayerFormType.BANK -> {
                val isPayerSelf = esub.payer?.relationToPh == "rel_self"
                if (isPayerSelf) {
                    esub.policyHolder?.let { policyHolder ->
                        val bank = policyHolder.bank
                        if (bank == null || bank.currency == null) {
                            return false
                        }
                        if (bank.bankName.isNullOrEmpty()) {
                            return false
                        }
                        if (bank.bankCode.isNullOrEmpty()) {
                            return false
                        }
                        if (bank.accountNumber.isNullOrEmpty()) {
                            return false
                        }
                        if (bank.bankBranch.isNullOrEmpty()) {
                            return false
                        }
                        if (bank.bankCity.isNullOrEmpty()) {
                            return false
                        }
                    } ?: return false
                } else {
                    esub.payer?.let { payer ->
                        val bank = payer.bank
                        if (bank == null || bank.currency == null) {
                            return false
                        }
                        if (bank.bankName.isNullOrEmpty()) {
                            return false
                        }
                        if (bank.bankCode.isNullOrEmpty()) {
                            return false
                        }
                        if (bank.accountNumber.isNullOrEmpty()) {
                            return false
                        }
                        if (bank.bankBranch.isNullOrEmpty()) {
                            return false
                        }
                        if (bank.bankCity.isNullOrEmpty()) {
                            return false
                        }
                    } ?: return false
                }
                true
            }
            EsubPayerFormType.PAYMENT -> {
                // The required payment fields follow paymentPayNextCode. "paynext_debit" and
                // "paynext_cc" need account name, bank code, account or card number and
                // paymentMoneyId, and the card option also needs card type and expiry date.
                // "paynext_cash" needs nothing more, and any other code or null fails. A missing
                // payer fails even for cash.
                esub.payer?.let { payer ->
                    when (payer.paymentPayNextCode) {
                        "paynext_debit" -> {
                            if (payer.paymentAccountName.isNullOrEmpty()) {
                                return false
                            }
                            if (payer.paymentBankCodeCode.isNullOrEmpty()) {
                                return false
                            }
                            if (payer.paymentAccOrCreditCardNo.isNullOrEmpty()) {
                                return false
                            }
                            // "bank_others" as the bank code requires a typed bank name, and the
                            // card branch repeats this check.
                            if (payer.paymentBankCodeCode == "bank_others" && payer.paymentBankNameOther.isNullOrEmpty()) {
                                return false
                            }
                            if (payer.paymentMoneyId == null) {
                                return false
                            }
                        }
                        "paynext_cc" -> {
                            if (payer.paymentAccountName.isNullOrEmpty()) {
                                return false
                            }
                            if (payer.paymentBankCodeCode.isNullOrEmpty()) {
                                return false
                            }
                            if (payer.paymentAccOrCreditCardNo.isNullOrEmpty()) {
                                return false
                            }
                            if (payer.paymentCreditCardType.isNullOrEmpty() || payer.paymentExpiryDate == null) {
                                return false
                            }
                            if (payer.paymentBankCodeCode == "bank_others" && payer.paymentBankNameOther.isNullOrEmpty()) {
                                return false
                            }
                            if (payer.paymentMoneyId == null) {
                                return false
                            }
                        }
                        "paynext_cash" -> {}
                        else -> return false
                    }
                } ?: return false
                true
            }
            else -> throw Exception("Invalid Type")
        }
    }

    /**
     * Counts errors with module PAYER for one payer sub-form, and returns 0 without an error list.
     */
    override fun countPayerErrors(esubPayerFormType: EsubPayerFormType, esub: Esub): Int {
        return esub.listEsubError?.count { error ->
            when (esubPayerFormType) {
                EsubPayerFormType.SELF_DATA -> error.errorModule == ErrorModule.PAYER && error.errorSection1 == ErrorSection.SELF_DATA
                EsubPayerFormType.ADDRESS -> error.errorModule == ErrorModule.PAYER && error.errorSection1 == ErrorSection.ADDRESS
                EsubPayerFormType.WORK -> error.errorModule == ErrorModule.PAYER && error.errorSection1 == ErrorSection.WORK
                EsubPayerFormType.TAX -> error.errorModule == ErrorModule.PAYER && error.errorSection1 == ErrorSection.TAX
                EsubPayerFormType.BANK -> error.errorModule == ErrorModule.PAYER && error.errorSection1 == ErrorSection.BANK
                EsubPayerFormType.PAYMENT -> error.errorModule == ErrorModule.PAYER && error.errorSection1 == ErrorSection.PAYMENT
            }
        } ?: 0
    }

    /**
     * Error total for one index section, mirroring verifyIndexForm. Sub-form sections sum their
     * per-form counts, and the rest count by module directly. The when has no else, so every index
     * type must appear here.
     */
    override fun countIndexErrors(type: EsubIndexFormType, esub: Esub): Int {
        return when (type) {
            EsubIndexFormType.POLICY_HOLDER -> {
                EsubPolicyHolderFormType.values().sumOf { formType ->
                    countPolicyHolderErrors(formType, esub)
                }
            }
            EsubIndexFormType.INSURED -> {
                EsubInsuredFormType.values().sumOf { formType ->
                    countInsuredErrors(formType, esub)
                }
            }
            EsubIndexFormType.PAYER -> {
                EsubPayerFormType.values().sumOf { formType ->
                    countPayerErrors(formType, esub)
                }
            }
            // Every BENEFICIARY error counts, whatever its section.
            EsubIndexFormType.BENEFICIARY -> {
                esub.listEsubError?.count { error ->
                    error.errorModule == ErrorModule.BENEFICIARY
                } ?: 0
            }
            // Only errors in section DIRECT_NONDIRECT of module INVESTMENT count.
            EsubIndexFormType.INVESTMENT -> {
                esub.listEsubError?.count { error ->
                    error.errorModule == ErrorModule.INVESTMENT && error.errorSection1 == ErrorSection.DIRECT_NONDIRECT
                } ?: 0
            }
            EsubIndexFormType.INSURANCE_INFO -> {
                EsubInsuranceInfoFormType.values().sumOf { formType ->
                    countInsuranceErrors(formType, esub)
                }
            }
            // Only pending medical forms are summed, so errors stored for a form that is no longer
            // pending are left out of the total.
            EsubIndexFormType.MEDICAL -> {
                generalUsecase.listPendingItems(esub).sumOf { pendingItem ->
                    countMedicalErrors(pendingItem, esub)
                }
            }
            EsubIndexFormType.AGENT_REPORT -> {
                EsubAgentReportFormType.values().sumOf { formType ->
                    countAgentReportErrors(formType, esub)
                }
            }
            // Every ASSET error counts, whatever its section.
            EsubIndexFormType.ASSET -> {
                esub.listEsubError?.count { error ->
                    error.errorModule == ErrorModule.ASSET
                } ?: 0
            }
        }
    }

    /**
     * Checks one medical sub-form, usually over the roles from generalUsecase.listRequiredFields,
     * using validateFieldFlags and the other helpers. A null medical object makes each map null,
     * so most branches fail. HIGH_RISK_ACTIVITY passes instead, and the two women-only forms pass
     * when they are not pending.
     */
    override fun verifyMedicalForm(esubMedicalFormType: EsubMedicalFormType, esub: Esub): Boolean {
        return when (esubMedicalFormType) {
            // With expectedValue false, every required role just needs a true or false answer.
            // ACCIDENT uses the same rule, while DISABILITY needs a note on a true answer.
            EsubMedicalFormType.HEALTH -> {
                val roles = generalUsecase.listRequiredFields(esub)
                val result = validateFieldFlags(
                    esub.medical?.health,
                    expectedValue = false,
                    allowEmptyStatus = false,
                    listRole = roles
                )
                result
            }
            EsubMedicalFormType.DISABILITY -> {
                val roles = generalUsecase.listRequiredFields(esub)
                val result = validateFieldFlags(
                    esub.medical?.disability,
                    expectedValue = true,
                    allowEmptyStatus = false,
                    listRole = roles
                )
                result
            }
            EsubMedicalFormType.ACCIDENT -> {
                val roles = generalUsecase.listRequiredFields(esub)
                val result = validateFieldFlags(
                    esub.medical?.accident,
                    expectedValue = false,
                    allowEmptyStatus = false,
                    listRole = roles
                )
                result
            }
            // A missing highRiskActivity map passes the whole form. Otherwise each role's list is
            // searched for the activity equal to otherSport().customCode, and a role with no list
            // or no such activity passes. Example: a role listing only other activities passes,
            // while one listing that activity with an empty note fails.
            EsubMedicalFormType.HIGH_RISK_ACTIVITY -> {
                val roles = generalUsecase.listRequiredFields(esub)
                esub.medical?.highRiskActivity?.let {
                    roles.all { role ->
                        // Only the activity with the custom code needs a note
                        val customActivity = it[role]?.firstOrNull { highRiskActivity ->
                            highRiskActivity.activity == masterParamUsecase.otherSport().customCode
                        }
                        customActivity == null || !customActivity.note.isNullOrEmpty()
                    }
                } ?: true
            }
            // All three hospital questions must pass, each needing a note on a true answer, and &&
            // stops at the first failure.
            EsubMedicalFormType.PHYSICAL_CHECK -> {
                val roles = generalUsecase.listRequiredFields(esub)
                validateFieldFlags(esub.medical?.hospitalBloodTransfusion, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.hospitalLaboratoriumTest, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.hospitalSurgeon, expectedValue = true, allowEmptyStatus = false, listRole = roles)
            }
            // Both AIDS questions only need an answer for each role.
            EsubMedicalFormType.HIV_AIDS -> {
                val roles = generalUsecase.listRequiredFields(esub)
                validateFieldFlags(esub.medical?.aidsConsultation, expectedValue = false, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.aidsSufferer, expectedValue = false, allowEmptyStatus = false, listRole = roles)
            }
            // Height and weight must be positive for each role, and a weight change answered true
            // needs a note.
            EsubMedicalFormType.BMIS -> {
                val roles = generalUsecase.listRequiredFields(esub)
                validateMapRequired(esub.medical?.heightWeight, roles) && validateFieldFlags(esub.medical?.weightChange, expectedValue = true, allowEmptyStatus = false, listRole = roles)
            }
            // Each habit question needs an answer per role and a note on a true answer.
            EsubMedicalFormType.HABITS -> {
                val roles = generalUsecase.listRequiredFields(esub)
                validateFieldFlags(esub.medical?.habitSmoke, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.habitDrink, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.habitSedative, expectedValue = true, allowEmptyStatus = false, listRole = roles)
            }
            // Ten disease questions share one rule: every role answers each of them, and a true
            // answer carries a note.
            EsubMedicalFormType.DIAGNOSE_DISEASE -> {
                val roles = generalUsecase.listRequiredFields(esub)
                validateFieldFlags(esub.medical?.diseaseEnte, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.diseaseNerve, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.diseaseRespiratory, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.diseaseHeart, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.diseaseIndigestion, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.diseaseHormonal, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.diseaseUrinary, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.diseaseCancer, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.diseaseJointDisorder, expectedValue = true, allowEmptyStatus = false, listRole = roles) &&
                        validateFieldFlags(esub.medical?.diseaseOther, expectedValue = true, allowEmptyStatus = false, listRole = roles)
            }
            EsubMedicalFormType.GENETICAL_DISEASE -> {
                val roles = generalUsecase.listRequiredFields(esub)
                validateFieldFlags(esub.medical?.geneticalDisease, expectedValue = true, allowEmptyStatus = false, listRole = roles)
            }
            // Checked only when WOMEN_ONLY is among the pending medical forms; otherwise it
            // passes.
            EsubMedicalFormType.WOMEN_ONLY -> {
                val pendingForm = generalUsecase.listPendingItems(esub)
                if (pendingForm.contains(EsubMedicalFormType.WOMEN_ONLY)) {
                    // Copied into a mutable list so roles can be dropped from this copy.
                    val listRole = generalUsecase.listRequiredFields(esub).toMutableList()
                    val isPolicyHolderFemale = esub.policyHolder?.gender == Gender.FEMALE
                    val isInsuredFemale = esub.insured?.gender == Gender.FEMALE

                    // A policy holder or insured who is not FEMALE is removed, and a null gender
                    // counts as not female, so their pregnancy and hormonal answers are not
                    // required. Roles other than these two are kept as returned.
                    if (!isPolicyHolderFemale) listRole.remove(Role.POLICY_HOLDER)
                    if (!isInsuredFemale) listRole.remove(Role.INSURED)

                    // Even if no role remains, the result still depends on both maps existing,
                    // since both helpers fail on a null map before looking at roles.
                    checkMapFields(esub.medical?.pregnancy, listRole) &&
                            validateFieldFlags(esub.medical?.femaleHormonalDisease, expectedValue = true, allowEmptyStatus = false, listRole = listRole)
                } else {
                    true
                }
            }
            // Each role's doctor entry must be answered, and a true answer needs full contact
            // details and a reason.
            EsubMedicalFormType.PRIVATE_DOCTOR -> {
                val roles = generalUsecase.listRequiredFields(esub)
                checkMapValues(esub.medical?.doctor, roles)
            }
            // When this form is pending, each of the eight single answers must be present, and a
            // true answer needs a note. These are single Status values, not per-role maps.
            EsubMedicalFormType.WOMENONLY_RIDER_EPCIP -> {
                val pendingForm = generalUsecase.listPendingItems(esub)
                if (pendingForm.contains(EsubMedicalFormType.WOMENONLY_RIDER_EPCIP)) {
                    isStatusAllowed(esub.medical?.femaleDiagnoseDiseaseFibrocystic, requirePositive = true) &&
                            isStatusAllowed(esub.medical?.femaleDiagnoseDiseaseMioma, requirePositive = true) &&
                            isStatusAllowed(esub.medical?.femaleDiagnoseDiseaseBiopsy, requirePositive = true) &&
                            isStatusAllowed(esub.medical?.femaleDiagnoseDiseaseLupus, requirePositive = true) &&
                            isStatusAllowed(esub.medical?.femaleDiagnoseDiseaseFacialInjury, requirePositive = true) &&
                            isStatusAllowed(esub.medical?.femaleDiagnoseDiseasePregnancyComplication, requirePositive = true) &&
                            isStatusAllowed(esub.medical?.femaleDiagnoseDiseaseCongenitalChild, requirePositive = true) &&
                            isStatusAllowed(esub.medical?.femaleDiagnoseDiseasePregnant, requirePositive = true)
                } else {
                    true
                }
            }
            // Not gated on the pending list. The waiting period answer only has to be present with
            // a true or false status, and the note is optional.
            EsubMedicalFormType.WAITING_PERIOD -> {
                isStatusAllowed(esub.medical?.waitingPeriod, false)
            }
        }
    }

    /**
     * Kept in the companion so it can be called without an instance. Every address check in this
     * class goes through it.
     */
    companion object {
        /**
         * Decides completeness from the country. A country of exactly "Indonesia" needs address,
         * province, city, kecamatan, kelurahan and postalCode. Any other country needs only the
         * street address and the country itself. A null address fails.
         */
        fun isAddressComplete(address: Address?): Boolean {
            address?.let {
                // The match is case-sensitive, so "indonesia" takes the shorter branch and skips
                // the province through postal code checks.
                if (it.country == "Indonesia") {
                    if (address.address.isNullOrEmpty()) {
                        return@isAddressComplete false
                    }
                    if (address.province.isNullOrEmpty()) {
                        return@isAddressComplete false
                    }
                    if (address.city.isNullOrEmpty()) {
                        return@isAddressComplete false
                    }
                    if (address.kecamatan.isNullOrEmpty()) {
                        return@isAddressComplete false
                    }
                    if (address.kelurahan.isNullOrEmpty()) {
                        return@isAddressComplete false
                    }
                    if (address.postalCode.isNullOrEmpty()) {
                        return@isAddressComplete false
                    }
                } else {
                    if (address.address.isNullOrEmpty()) {
                        return@isAddressComplete false
                    }
                    // This branch is also reached when country is null or empty, so such an
                    // address fails here. Example: address "12 Main St" with country null fails,
                    // and the same address with country "Singapore" passes.
                    if (address.country.isNullOrEmpty()) {
                        return@isAddressComplete false
                    }
                }
            } ?: return false

            // Reached only when the address was non-null and every check for its branch passed.
            return true
        }
    }
}
