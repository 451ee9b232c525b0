package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.database.table.DBMasterTin
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterMarital
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.FileDetail
import com.welvotix.sequispro.android.core.entity.LeadRequestDetail
import com.welvotix.sequispro.android.core.entity.Location
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.CreateSIRiderRequest
import com.welvotix.sequispro.android.core.server.contract.GetAllCityResponse
import com.welvotix.sequispro.android.core.server.contract.GetBankResponse
import com.welvotix.sequispro.android.core.server.contract.GetFileDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetLeadRequestDetailResponse
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAgentReportRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWInsuranceRequest
import java.util.Locale

class ObjectConverterUsecaseImpl : ObjectConverterUsecase {
    override fun convertToLocation(id: String, response: GetAllCityResponse): Location {
        // The id must be a numeric string; toLong throws NumberFormatException on an empty or
        // non-numeric id. Null response fields become empty strings.
        return Location(
            id = id.toLong(),
            kdProv = response.kdProv ?: "",
            kdKab = response.kdKab ?: "",
            kdKec = response.kdKec ?: "",
            kdDesa = response.kdDesa ?: "",
            name = response.name ?: "",
            statusAdm = response.statusAdm ?: ""
        )
    }

    /**
     * Marital entries have only one name, so it fills both name and masterName.
     */
    override fun convertMaritalToMasterParam(eflkMasterMarital: EFLKMasterMarital): MasterParam {
        return MasterParam(
            id = eflkMasterMarital.id,
            name = eflkMasterMarital.name,
            masterName = eflkMasterMarital.name
        )
    }

    override fun convertBank(getBankResponse: GetBankResponse): EFLKForm.Bank {
        return EFLKForm.Bank(
            accountNo = getBankResponse.accountNo ?: "",
            accountName = getBankResponse.accountName ?: "",
            biCode = getBankResponse.biCode ?: "",
            formId = getBankResponse.formId ?: "",
            id = getBankResponse.id ?: "",
        )
    }

    /**
     * A missing id becomes 0. Missing text fields, including base64, become empty strings.
     */
    override fun convertFileDetail(getFileDetailResponse: GetFileDetailResponse): FileDetail {
        return FileDetail(
            id = getFileDetailResponse.id ?: 0,
            name = getFileDetailResponse.fileName ?: "",
            base64 = getFileDetailResponse.base64 ?: "",
            mime = getFileDetailResponse.mime ?: "",
            fileType = getFileDetailResponse.fileType ?: ""
        )
    }

    /**
     * The safe call means every field still goes through toAgentReportStatuses when agentReport is
     * null, so that extension is called with a null receiver.
     */
    override fun convertAgentReport(esub: Esub): UpdateEsubAgentReportRequest {
        return UpdateEsubAgentReportRequest(
            knownCustomer = esub.agentReport?.knownCustomer.toAgentReportStatuses(),
            familyRelation = esub.agentReport?.familyRelation.toAgentReportStatuses(),
            mindBodyHealthy = esub.agentReport?.mindBodyHealthy.toAgentReportStatuses(),
            directMeeting = esub.agentReport?.directMeeting.toAgentReportStatuses(),
            incorrectAnswerExplanation = esub.agentReport?.incorrectAnswerExplanation.toAgentReportStatuses(),
            resignationCancellationExplanation = esub.agentReport?.resignationCancellationExplanation.toAgentReportStatuses(),
            examinedCorrectnessData = esub.agentReport?.examinedCorrectnessData.toAgentReportStatuses(),
            unstatedAdditionalExplanation = esub.agentReport?.unstatedAdditionalExplanation.toAgentReportStatuses(),
            identityValidation = esub.agentReport?.identityValidation.toAgentReportStatuses(),
            indonesianDomicile = esub.agentReport?.indonesianDomicile.toAgentReportStatuses(),
        )
    }

    /**
     * A null listAppliedInsurance or listRejectedInsurance stays null in the request and gets no
     * placeholder entries; an empty list gets a not-applied entry for both roles.
     */
    override fun convertUwInsurance(esub: Esub): UpdateEsubUWInsuranceRequest {
        return UpdateEsubUWInsuranceRequest(
            listAppliedInsurance = esub.insuranceInfo?.listAppliedInsurance
                ?.map { appliedInsurance ->
                    UpdateEsubUWInsuranceRequest.AppliedInsuranceAttribute(
                        role = appliedInsurance.role,
                        isApplied = true,
                        company = appliedInsurance.insuranceCompany,
                        policyNumber = appliedInsurance.policyNumber,
                        insuranceType = appliedInsurance.insuranceType,
                        insuredValue = appliedInsurance.sumAssured.toString(),
                        null,
                    )
                }?.run {
                    // Mapped entries keep their order and come first, then any placeholders in the
                    // order policy_holder, insured. Example: one mapped "insured" entry gives
                    // [insured (applied), policy_holder (not applied)].
                    arrayListOf<UpdateEsubUWInsuranceRequest.AppliedInsuranceAttribute>().apply {
                        val list = this@run

                        addAll(list)

                        // Each role missing from the list gets a not-applied entry
                        val containsPolicyHolder =
                            list.any { it.role == "policy_holder" }
                        // Role matching is an exact, case-sensitive string comparison, so a role
                        // spelled any other way counts as missing and still gets a placeholder.
                        val containsInsured =
                            list.any { it.role == "insured" }

                        if (!containsPolicyHolder) {
                            add(
                                UpdateEsubUWInsuranceRequest.AppliedInsuranceAttribute(
                                    role = "policy_holder",
                                    isApplied = false
                                )
                            )
                        }

                        if (!containsInsured) {
                            add(
                                UpdateEsubUWInsuranceRequest.AppliedInsuranceAttribute(
                                    role = "insured",
                                    isApplied = false
                                )
                            )
                        }
                    }
                },
            listRejectedInsurance = esub.insuranceInfo?.listRejectedInsurance
                ?.map { rejectedInsurance ->
                    UpdateEsubUWInsuranceRequest.RejectedInsuranceAttribute(
                        role = rejectedInsurance.role,
                        isApplied = true,
                        company = rejectedInsurance.insuranceCompany,
                        date = rejectedInsurance.insuranceDate?.toString("yyyy-MM-dd"),
                        status = rejectedInsurance.status,
                        claimType = rejectedInsurance.claimType,
                        cause = rejectedInsurance.cause
                    )
                }?.run {
                    // Built the same way as the applied list: mapped entries first, then a
                    // not-applied placeholder for each missing role.
                    arrayListOf<UpdateEsubUWInsuranceRequest.RejectedInsuranceAttribute>().apply {
                        val list = this@run

                        addAll(list)

                        // Each role missing from the list gets a not-applied entry
                        val containsPolicyHolder =
                            list.any { it.role == "policy_holder" }
                        val containsInsured =
                            list.any { it.role == "insured" }

                        if (!containsPolicyHolder) {
                            add(
                                UpdateEsubUWInsuranceRequest.RejectedInsuranceAttribute(
                                    role = "policy_holder",
                                    isApplied = false
                                )
                            )
                        }

                        if (!containsInsured) {
                            add(
                                UpdateEsubUWInsuranceRequest.RejectedInsuranceAttribute(
                                    role = "insured",
                                    isApplied = false
                                )
                            )
                        }
                    }
                }
        )
    }

    /**
     * The numeric country code becomes the id string. name takes the Indonesian country name and
     * masterName takes the English one.
     */
    override fun convertMasterTinToParam(dbMasterTin: DBMasterTin): MasterParam {
        return MasterParam(
            id = dbMasterTin.countryCode.toString(),
            name = dbMasterTin.countryNameId,
            masterName = dbMasterTin.countryNameEn
        )
    }

    /**
     * Missing numbers fall back to 0, 0L or 0.0, and missing text falls back to an empty string,
     * so a zero age or budget can also mean the value was absent.
     */
    override fun convertLeadRequestDetail(getLeadRequestDetailResponse: GetLeadRequestDetailResponse): LeadRequestDetail {
        return LeadRequestDetail(
            id = getLeadRequestDetailResponse.id ?: 0L,
            status = getLeadRequestDetailResponse.status ?: "",
            agentCode = getLeadRequestDetailResponse.agentCode ?: "",
            age = getLeadRequestDetailResponse.age?.toInt() ?: 0,
            budget = getLeadRequestDetailResponse.budget?.toDouble() ?: 0.0,
            relationToPhCode = getLeadRequestDetailResponse.relationToPhCode ?: "",
            masterCityId = getLeadRequestDetailResponse.masterCityId ?: 0,
            masterCityName = getLeadRequestDetailResponse.masterCityName ?: "",
            createdAt = getLeadRequestDetailResponse.createdAt ?: "",
            updatedAt = getLeadRequestDetailResponse.updatedAt ?: "",
            reviewedAt = getLeadRequestDetailResponse.reviewedAt ?: "",
            name = getLeadRequestDetailResponse.name ?: "",
            mobileNumber = getLeadRequestDetailResponse.mobileNumber ?: "",
            salutation = getLeadRequestDetailResponse.salutation ?: "",
            benefitIds = getLeadRequestDetailResponse.benefitIds ?: listOf(),
            expiredAt = getLeadRequestDetailResponse.expiredAt ?: "",
            mobileCountryCode = getLeadRequestDetailResponse.mobileCountryCode ?: "",
            mobileLocalNumber = getLeadRequestDetailResponse.mobileLocalNumber ?: "",

        )

    }

    /**
     * Optional values stay null here instead of taking defaults. The birthdate is sent as
     * yyyy-MM-dd, and the gender is the enum name lowercased with Locale.ROOT, so MALE becomes
     * "male" whatever the device locale.
     */
    override fun convertSiRider(siRider: SIFormData.SIRider): CreateSIRiderRequest {
        return CreateSIRiderRequest(
            riderCode = siRider.riderCode,
            extraMortality = siRider.extraMortality?.toString(),
            extraMortalityType = siRider.extraMortalityType,
            sumAssured = siRider.sumAssured,
            sumAssuredFactor = siRider.sumAssuredFactor?.toString(),
            lifeInsuredName = siRider.lifeInsuredName,
            lifeInsuredDob = siRider.lifeInsuredBirthdate?.toString("yyyy-MM-dd"),
            lifeInsuredGender = siRider.lifeInsuredGender?.name?.lowercase(Locale.ROOT)
        )
    }

}
