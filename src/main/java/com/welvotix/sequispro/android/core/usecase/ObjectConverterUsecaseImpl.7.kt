package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.database.table.DBMasterBankCode
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.AgencyExperience
import com.welvotix.sequispro.android.core.entity.AvailableLead
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterCity
import com.welvotix.sequispro.android.core.entity.EFLKMasterEducation
import com.welvotix.sequispro.android.core.entity.EFLKMasterMarital
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MyRecruiter
import com.welvotix.sequispro.android.core.entity.NotificationCategory
import com.welvotix.sequispro.android.core.entity.NotificationDetail
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.entity.TakenLead
import com.welvotix.sequispro.android.core.entity.TakenLeadCount
import com.welvotix.sequispro.android.core.server.contract.CreateSIRequest
import com.welvotix.sequispro.android.core.server.contract.GetAgencyExperienceResponse
import com.welvotix.sequispro.android.core.server.contract.GetAvailableLeadResponse
import com.welvotix.sequispro.android.core.server.contract.GetFileResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterCityResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterMaritalResponse
import com.welvotix.sequispro.android.core.server.contract.GetMyRecruiterResponse
import com.welvotix.sequispro.android.core.server.contract.GetNotificationDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetTakenLeadCountResponse
import com.welvotix.sequispro.android.core.server.contract.GetTakenLeadRequestResponse
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubInsuredRequest
import java.math.BigDecimal

/**
 * Maps server contracts and local rows to entities and back. Response mappers swap each null field
 * for 0, "", false or an empty list, so a missing value can't be told apart from a real zero or
 * blank afterwards.
 */
class ObjectConverterUsecaseImpl : ObjectConverterUsecase {
    override fun toTakenLead(response: GetTakenLeadRequestResponse): TakenLead =
        TakenLead(
            response.id ?: 0,
            response.name ?: "",
            response.mobileNumber ?: "",
            response.status ?: "",
            response.benefitIds ?: emptyList(),
            response.referralKey ?: "",
            response.referred ?: false
        )

    override fun toAvailableLead(response: GetAvailableLeadResponse): AvailableLead =
        AvailableLead(
            response.id ?: 0,
            response.masterCityName ?: "",
            response.masterCityId ?: 0,
            response.createdAt ?: "",
            response.status ?: "",
            response.benefitIds ?: emptyList(),
        )

    /**
     * When both counts are missing this gives 0 taken out of a maximum of 0.
     */
    override fun toTakenLeadCount(takenLeadCountResponse: GetTakenLeadCountResponse): TakenLeadCount =
        TakenLeadCount(
            takenLeadCountResponse.currentTaken ?: 0,
            takenLeadCountResponse.maximumTaken ?: 0
        )

    /**
     * Dates go out as yyyy-MM-dd and enum names are lowercased, e.g. MALE -> "male". Missing money
     * amounts are sent as "0", not null. BigDecimal(Double) keeps the exact binary value, so
     * 100000000.0 prints "100000000" but 0.1 prints
     * "0.1000000000000000055511151231257827021181583404541015625".
     */
    override fun toCreateSIRequest(data: SIFormData): CreateSIRequest =
        CreateSIRequest(
            planCode = data.siPlanResponse?.planCode,
            insuredName = data.siInsured?.name,
            insuredBirthdate = data.siInsured?.birthdate?.toString("yyyy-MM-dd"),
            insuredGender = data.siInsured?.gender?.name?.lowercase(),
            policyHolderName = data.siPolicyHolder?.name,
            policyHolderBirthdate = data.siPolicyHolder?.birthdate?.toString("yyyy-MM-dd"),
            policyHolderGender = data.siPolicyHolder?.gender?.name?.lowercase(),
            insuredRelation = data.siInsured?.siRelation?.name?.lowercase(),
            policyHolderPhoneCountryCode = data.siPolicyHolder?.mobileCountryCode,
            policyHolderPhone = data.siPolicyHolder?.mobileLocalNumber,
            sumAssured = BigDecimal(data.siProductInfo?.sumAssured ?: 0.0).toString(),
            premiumPaymentPeriod = data.siProductInfo?.premiumPaymentPeriod,
            paymentFrequency = data.siProductInfo?.paymentFrequency?.name?.lowercase(),
            subPlanCode = data.siProductInfo?.subPlanCode,
            premium = BigDecimal(data.siProductInfo?.premium ?: 0.0).toString(),
            insurancePeriod = data.siProductInfo?.insurancePeriod,
            pensionAge = data.siProductInfo?.pensionAge?.toString(),
            insuranceCoverage = data.siProductInfo?.insuranceCoverage,
            targetPremium = BigDecimal(data.siProductInfo?.targetPremium ?: 0.0).toString(),
            scheduledTopUp = BigDecimal(data.siProductInfo?.scheduledTopUp ?: 0.0).toString(),
            singlePremium = BigDecimal(data.siProductInfo?.singlePremium ?: 0.0).toString(),
            singleTopUp = BigDecimal(data.siProductInfo?.singleTopUp ?: 0.0).toString(),
            extraMortality = data.siProductInfo?.extraMortality,
            extraMortalityType = data.siProductInfo?.extraMortalityType,
            formResultId = data.siPassForm?.result?.id?.toInt()
        )

    override fun toMasterCity(getMasterCityResponse: GetMasterCityResponse): EFLKMasterCity =
        EFLKMasterCity(
            getMasterCityResponse.id ?: 0,
            getMasterCityResponse.name ?: "",
            getMasterCityResponse.provinceId ?: 0,
            getMasterCityResponse.publish ?: 0
        )

    /**
     * Unlike city, the marital id is a string, so a missing id falls back to "" rather than 0.
     */
    override fun toMasterMarital(getMasterMaritalResponse: GetMasterMaritalResponse): EFLKMasterMarital =
        EFLKMasterMarital(
            getMasterMaritalResponse.id ?: "",
            getMasterMaritalResponse.name ?: "",
            getMasterMaritalResponse.publish ?: 0
        )

    override fun toMyRecruiter(getMyRecruiterResponse: GetMyRecruiterResponse): MyRecruiter =
        MyRecruiter(
            getMyRecruiterResponse.agentCode ?: 0,
            getMyRecruiterResponse.agentName ?: "",
            getMyRecruiterResponse.branchId ?: 0,
            getMyRecruiterResponse.branchname ?: "",
            getMyRecruiterResponse.rankId ?: 0,
            getMyRecruiterResponse.rankName ?: ""
        )

    /**
     * The agent code becomes the value and "code - name" both labels, e.g. code 123 shows as "123
     * - " followed by the agent name.
     */
    override fun recruiterToParam(myRecruiter: MyRecruiter): MasterParam =
        MasterParam(
            myRecruiter.agentCode.toString(),
            "${myRecruiter.agentCode} - ${myRecruiter.agentName}",
            "${myRecruiter.agentCode} - ${myRecruiter.agentName}"
        )

    /**
     * The id is turned into a string so every MasterParam value has the same type, whatever the
     * source id type is.
     */
    override fun educationToParam(eflkMasterEducation: EFLKMasterEducation): MasterParam =
        MasterParam(
            eflkMasterEducation.id.toString(),
            eflkMasterEducation.name,
            eflkMasterEducation.name
        )

    override fun bankCodeToParam(dbMasterBankCode: DBMasterBankCode): MasterParam =
        MasterParam(
            dbMasterBankCode.bankCode,
            dbMasterBankCode.bankName,
            dbMasterBankCode.bankName
        )

    override fun toAgencyExperience(getAgencyExperienceResponse: GetAgencyExperienceResponse): AgencyExperience =
        AgencyExperience(
            getAgencyExperienceResponse.id ?: 0,
            getAgencyExperienceResponse.nameId ?: "",
            getAgencyExperienceResponse.nameEn ?: "",
            getAgencyExperienceResponse.active ?: false,
            getAgencyExperienceResponse.createdAt ?: "",
            getAgencyExperienceResponse.updatedAt ?: ""
        )

    /**
     * A missing id becomes 0, and formId, fileName and fileYear become "".
     */
    override fun toAttachment(getFileResponse: GetFileResponse): EFLKForm.Attachment =
        EFLKForm.Attachment(
            id = getFileResponse.id ?: 0,
            formId = getFileResponse.formId ?: "",
            fileName = getFileResponse.fileName ?: "",
            type = try {
                // valueOf needs an exact, case-sensitive match to a constant name. A null fileType
                // becomes "", which never matches and throws.
                EFLKForm.Attachment.Type.valueOf(getFileResponse.fileType ?: "")
            } catch (e: Exception) {
                // Any unknown, misspelled or missing file type lands here as UNSET, so one bad
                // attachment doesn't fail the whole mapping.
                EFLKForm.Attachment.Type.UNSET
            },
            fileYear = getFileResponse.fileYear ?: ""
        )

    /**
     * The code goes first, then nameId and nameEn in the two label slots. The other mappers here
     * put the same name in both slots.
     */
    override fun masterDataToParam(dbMasterData: DBMasterData): MasterParam =
        MasterParam(
            dbMasterData.customCode,
            dbMasterData.nameId,
            dbMasterData.nameEn
        )

    /**
     * Every text field falls back to "", but categoryCode passes through as is and may stay null.
     */
    override fun toNotificationDetail(getNotificationDetailResponse: GetNotificationDetailResponse): NotificationDetail =
            NotificationDetail(
                title = getNotificationDetailResponse.title.orEmpty(),
                body = getNotificationDetailResponse.body.orEmpty(),
                readAt = getNotificationDetailResponse.readAt.orEmpty(),
                sentAt = getNotificationDetailResponse.sentAt.orEmpty(),
                category = NotificationCategory(
                    name = getNotificationDetailResponse.categoryName.orEmpty(),
                    code = getNotificationDetailResponse.categoryCode
                )
            )

    /**
     * Gender is mapped by hand to "male"/"female", and any other value or a missing insured sends
     * null. listOfNotNull leaves out absent addresses, keeping home before company, and sends an
     * empty list when both are missing. Every field is null when esub.insured is null.
     */
    override fun toUpdateEsubInsuredRequest(esub: Esub): UpdateEsubInsuredRequest = UpdateEsubInsuredRequest(
        lifeInsuredAttributes = UpdateEsubInsuredRequest.LifeInsuredAttributes(
            name = esub.insured?.name,
            birthDate = esub.insured?.birthdate?.toString("yyyy-MM-dd"),
            gender = when(esub.insured?.gender) {
                Gender.MALE -> "male"
                Gender.FEMALE -> "female"
                else -> null
            },
            relationToPh = esub.insured?.relationToPh,
            identityNumber = esub.insured?.identityNumber,
            identityCode = esub.insured?.identityType,
            homePhoneNumber = esub.insured?.homePhoneNumber,
            officePhoneCode = esub.insured?.companyPhoneNumber,
            email = esub.insured?.email,
            birthCountryCode = esub.insured?.identityCountry,
            religionCode = esub.insured?.religion,
            maritalStatusCode = esub.insured?.maritalStatus,
            industryCode = esub.insured?.industryCode,
            jobCategoryCode = esub.insured?.jobCategoryCode,
            officeName = esub.insured?.companyName,
            birthPlace = esub.insured?.birthPlace,
            occupationTypeCode = esub.insured?.otherIndustry,
            position = esub.insured?.otherJobCategory,
            motherMaidenName = esub.insured?.motherMaidenName,
            phonePrefixCode = esub.insured?.mobilePhoneCountryCode,
            phoneNumber = esub.insured?.mobilePhoneLocalNumber,
            locationsAttributes = listOfNotNull(
                esub.insured?.homeAddress?.let { toCustomerAddress(it, "home") },
                esub.insured?.workAddress?.let { toCustomerAddress(it, "company") },
            )
        )
    )

}
