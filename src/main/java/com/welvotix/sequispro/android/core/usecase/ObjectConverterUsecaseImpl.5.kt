package com.welvotix.sequispro.android.core.usecase

import com.google.gson.Gson
import com.welvotix.sequispro.android.core.database.table.DBEFLKCity
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.AgentInfo
import com.welvotix.sequispro.android.core.entity.Benefit
import com.welvotix.sequispro.android.core.entity.Branch
import com.welvotix.sequispro.android.core.entity.EFLKCity
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterAddressType
import com.welvotix.sequispro.android.core.entity.EFLKMasterContact
import com.welvotix.sequispro.android.core.entity.EFLKMasterFamilyRelation
import com.welvotix.sequispro.android.core.entity.EFLKMasterReligion
import com.welvotix.sequispro.android.core.entity.EFLKPositionStatus
import com.welvotix.sequispro.android.core.entity.ERecruitmentTaken
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.History
import com.welvotix.sequispro.android.core.entity.Leader
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MyEFLK
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.server.contract.GetAddressResponse
import com.welvotix.sequispro.android.core.server.contract.GetAgentDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetAgentInfoResponse
import com.welvotix.sequispro.android.core.server.contract.GetERecruitmentTakenResponse
import com.welvotix.sequispro.android.core.server.contract.GetHistoryResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterAddressTypeResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterContactResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterFamilyRelationResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterReligionResponse
import com.welvotix.sequispro.android.core.server.contract.GetMyBranchResponse
import com.welvotix.sequispro.android.core.server.contract.GetMyEFLKListResponse
import com.welvotix.sequispro.android.core.server.contract.GetMyLeaderResponse
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubBeneficiariesRequest

// Converters that map server responses and entities to the app's own models.
class ObjectConverterUsecaseImpl : ObjectConverterUsecase {

    /**
     * Every missing field gets a fixed default: "" for text, 0 for numbers, false for flags and
     * 0.0f for the rating. The password comes from the caller, not the response, and may stay
     * null.
     */
    override fun toAgent(
        response: GetAgentDetailResponse,
        password: String?,
    ): Agent = Agent(
        name = response.name ?: "",
        username = response.username ?: "",
        agentCode = response.agentCode ?: "",
        email = response.email ?: "",
        groupId = response.groupId ?: "",
        rankId = response.rankId ?: 0,
        rankName = response.rankName ?: "",
        gender = response.gender ?: "",
        leader = response.leader ?: false,
        leaderCode = response.leaderCode ?: "",
        leaderName = response.leaderName ?: "",
        statusName = response.statusName ?: "",
        photo = response.photo ?: "",
        branchId = response.branchId ?: 0,
        branchName = response.branchName ?: "",
        regionId = response.regionId ?: 0,
        regionName = response.regionName ?: "",
        joinDate = response.joinDate ?: "",
        cityName = response.cityName ?: "",
        licenseExpired = response.licenseExpiredDate ?: "",
        password = password,
        whitelistFindAgent = response.whitelistFindAgent ?: false,
        averageRating = response.averageRating ?: 0.0f,
        erecruitmentRef = response.erecruitmentRefLink ?: "",
        whitelistSalesTools = response.whitelistSalesTools ?: false,
        findAgentRef = response.findAgentRefLink ?: "",
        privacyPolicyAcceptance = response.privacyPolicyAcceptance ?: false
    )

    /**
     * The branch name fills both language slots, and the numeric id is stringified, so 12 becomes
     * "12".
     */
    override fun branchToMasterParam(branch: Branch): MasterParam = MasterParam(
        id = branch.id.toString(),
        nameEn = branch.name,
        nameId = branch.name
    )

    /**
     * This uses the same mapping as branches: one name for both languages and a stringified id.
     */
    override fun benefitToMasterParam(benefit: Benefit): MasterParam =
        MasterParam(
            id = benefit.id.toString(),
            nameEn = benefit.name,
            nameId = benefit.name
        )

    override fun toBranch(response: GetMyBranchResponse): Branch =
        Branch(
            id = response.id ?: 0L,
            name = response.name ?: ""
        )

    /**
     * The family-relation id is already text, so it is copied as is.
     */
    override fun familyRelationToMasterParam(masterParam: EFLKMasterFamilyRelation): MasterParam =
        MasterParam(
            id = masterParam.id,
            nameEn = masterParam.name,
            nameId = masterParam.name
        )

    /**
     * A null city list gives an empty list, and within each city a null id or name falls back to 0
     * or "".
     */
    override fun toAgentInfo(response: GetAgentInfoResponse): AgentInfo {
        return AgentInfo(
            name = response.name ?: "",
            agentCode = response.agentCode ?: "",
            birthday = response.birthday ?: "",
            avatarUrl = response.avatarUrl ?: "",
            cities = response.cities?.map {
                SimpleLocation(it.id ?: 0, it.name ?: "")
            } ?: listOf(),
            benefitIds = response.benefitIds ?: listOf()
        )
    }

    override fun toHistory(history: GetHistoryResponse): History =
        History(
            formId = history.formId ?: "",
            date = history.formStatusDate ?: "",
            statusTypeName = history.statusTypeName ?: "",
            statusMessage = history.statusMesssage ?: "",
            displayName = history.displayName ?: ""
        )

    override fun toERecruitmentTaken(eRecruitmentTakenResponse: GetERecruitmentTakenResponse): ERecruitmentTaken =
        ERecruitmentTaken(
            id = eRecruitmentTakenResponse.id ?: 0,
            cityId = eRecruitmentTakenResponse.cityId ?: 0,
            cityName = eRecruitmentTakenResponse.cityName ?: "",
            fullName = eRecruitmentTakenResponse.fullName ?: "",
            phoneNumber = eRecruitmentTakenResponse.phoneNumber ?: "",
            status = eRecruitmentTakenResponse.status ?: "",
            masterAgencyExperienceId = eRecruitmentTakenResponse.masterAgencyExperienceId ?: 0,
            submittedDate = eRecruitmentTakenResponse.submittedDate ?: "",
            masterAgencyExperienceName = eRecruitmentTakenResponse.masterAgencyExperienceName
                ?: "",
            referralKey = eRecruitmentTakenResponse.referralKey ?: "",
            referred = eRecruitmentTakenResponse.referred ?: false
        )

    /**
     * The leader's npk is taken from the response's agentCode, and a missing code gives 0.
     */
    override fun toLeader(response: GetMyLeaderResponse): Leader =
        Leader(
            npk = response.agentCode ?: 0,
            name = response.agentName ?: "",
            branchId = response.branchId ?: 0,
            branchName = response.branchname ?: "",
            rankId = response.rankId ?: 0,
            rankName = response.rankName ?: ""
        )

    /**
     * Integer flags from the response become booleans here: null and 0 give false, any positive
     * value gives true, and a negative value also gives false.
     */
    override fun toMyEFLK(response: GetMyEFLKListResponse): MyEFLK {
        // Position status is upper-cased before the enum lookup, so "active" and "ACTIVE" resolve
        // to the same constant. A null status becomes UNSET, and any text with no matching
        // constant makes valueOf throw, which the catch also turns into UNSET.
        return MyEFLK(
            formId = response.formId ?: "",
            createdDate = response.createdDate ?: "",
            fullName = response.fullName ?: "",
            gender = response.gender ?: "",
            dateOfBirth = response.dateOfBirth ?: "",
            npkRecruiter = response.npkRecruiter ?: 0,
            npkLeader = response.npkLeader ?: 0,
            recruiterName = response.recruiterName ?: "",
            leaderName = response.leaderName ?: "",
            agentCode = response.agentCode ?: "",
            lastStatusId = response.lastStatusId ?: 0,
            lastStatusName = response.lastStatusName ?: "",
            lastStatusDate = response.lastStatusDate ?: "",
            formPosition = response.formPosition ?: "",
            emailVerified = (response.emailVerified ?: 0) > 0,
            emailTokenExpired = response.emailTokenExpired ?: "",
            emailVerifiedDate = response.emailVerifiedDate ?: "",
            ponselVerified = (response.ponselVerified ?: 0) > 0,
            ponselVerifiedDate = response.ponselVerifiedDate ?: "",
            isSaved = (response.isSaved ?: 0) > 0,
            isConfirm = (response.isConfirm ?: 0) > 0,
            isAgreed = (response.isAgreed ?: 0) > 0,
            agreedDate = response.agreedDate ?: "",
            positionStatus = try { EFLKPositionStatus.valueOf((response.positionStatus?.uppercase()) ?: "UNSET") } catch (e: Exception) {EFLKPositionStatus.UNSET},
        )
    }

    /**
     * The safe call keeps a null id as "" instead of the text "null". A present id is stringified,
     * so 42 becomes "42".
     */
    override fun toAddress(response: GetAddressResponse): EFLKForm.Address {
        return EFLKForm.Address(
            id = response.id?.toString() ?: "",
            type = response.type ?: 0,
            address = response.address ?: "",
            province = response.province ?: "",
            city = response.city ?: "",
            formId = response.formId ?: "",
            postalCode = response.postal ?: "",
        )
    }

    /**
     * isFlk and publish are kept as integers and default to 0. They are not turned into booleans.
     */
    override fun toMasterContact(response: GetMasterContactResponse): EFLKMasterContact =
        EFLKMasterContact(
            id = response.id ?: 0,
            nameIn = response.nameIn ?: "",
            nameEn = response.nameEn ?: "",
            isFlk = response.isFlk ?: 0,
            publish = response.publish ?: 0
        )

    /**
     * The row id is always 0 whatever the input. The city list is stored as a single JSON string
     * produced by Gson.
     */
    override fun toDBEFLKCity(eflkCity: EFLKCity): DBEFLKCity =
        DBEFLKCity(
            id = 0,
            provinceId = eflkCity.provinceId,
            listEFLKMasterCity = Gson().toJson(eflkCity.listEFLKMasterCity),
            createdDate = eflkCity.createdDate
        )

    override fun toMasterReligion(response: GetMasterReligionResponse): EFLKMasterReligion =
        EFLKMasterReligion(
            id = response.id ?: 0L,
            name = response.name ?: "",
            publish = response.publish ?: 0L
        )

    override fun toMasterFamilyRelation(response: GetMasterFamilyRelationResponse): EFLKMasterFamilyRelation =
        EFLKMasterFamilyRelation(
            id = response.id ?: "",
            name = response.name ?: "",
            publish = response.publish ?: 0
        )

    override fun toMasterAddressType(response: GetMasterAddressTypeResponse): EFLKMasterAddressType =
        EFLKMasterAddressType(
            id = response.id ?: 0, nameIn = response.nameIn ?: "", nameEn = response.nameEn ?: "", publish = response.publish ?: 0
        )

    /**
     * Converts an Esub to a request object for updating Esub beneficiaries on the server.
     *
     * @param esub The Esub object to convert.
     * @return An UpdateEsubBeneficiariesRequest object.
     */
    override fun toUpdateEsubBeneficiariesRequest(esub: Esub): UpdateEsubBeneficiariesRequest {
        // A null beneficiary list stays null in the request rather than becoming an empty list. An
        // empty list maps to an empty list.
        return UpdateEsubBeneficiariesRequest(
            listBeneficiaries = esub.listBeneficiary?.map {
                // Allocation is sent as the text form of shareRate, and the birthday is formatted
                // as yyyy-MM-dd. A missing birthday stays null.
                UpdateEsubBeneficiariesRequest.Beneficiary(
                    beneficiaryAllocation = it.shareRate.toString(),
                    beneficiaryName = it.name,
                    beneficiaryBod = it.birthday?.toString("yyyy-MM-dd"),
                    beneficiaryGender = when(it.gender) {
                        // Gender is sent as lower-case text, and a null gender is sent as null.
                        Gender.MALE -> "male"
                        Gender.FEMALE -> "female"
                        null -> null
                    },
                    beneficiaryRelationship = it.designationCode,
                )
            }
        )
    }
}
