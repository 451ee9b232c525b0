package com.welvotix.sequispro.android.core.usecase

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.welvotix.sequispro.android.core.database.table.DBEFLKCity
import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster
import com.welvotix.sequispro.android.core.entity.AgencyExperience
import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.core.entity.EFLKCity
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterAddressType
import com.welvotix.sequispro.android.core.entity.EFLKMasterBank
import com.welvotix.sequispro.android.core.entity.EFLKMasterChannel
import com.welvotix.sequispro.android.core.entity.EFLKMasterContact
import com.welvotix.sequispro.android.core.entity.EFLKMasterIdentity
import com.welvotix.sequispro.android.core.entity.EFLKMasterReligion
import com.welvotix.sequispro.android.core.entity.EFLKPositionStatus
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.GeneralMaster
import com.welvotix.sequispro.android.core.entity.Leader
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.NotificationShort
import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.entity.PositionStatus
import com.welvotix.sequispro.android.core.server.contract.GetGeneralInfoResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterBankResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterChannelResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterIdentityResponse
import com.welvotix.sequispro.android.core.server.contract.GetNotificationListResponse
import com.welvotix.sequispro.android.core.server.contract.GetOtherResponse
import com.welvotix.sequispro.android.core.server.contract.GetPositionStatusResponse
import com.welvotix.sequispro.android.core.server.contract.GetWorkResponse
import com.welvotix.sequispro.android.core.server.contract.LoginResponse
import com.welvotix.sequispro.android.core.server.contract.MetaResponse
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubDirectInvestmentRequest

/**
 * Maps server responses, database rows and entities into one another. Nullable server fields are
 * replaced with `""`, 0 or false, so most entity fields are never null.
 */
class ObjectConverterUsecaseImpl : ObjectConverterUsecase {

    /**
     * The id is turned into a string because `MasterParam` ids are strings.
     */
    override fun agencyExperienceToMasterParam(agencyExperience: AgencyExperience): MasterParam {
        return MasterParam(
            id = agencyExperience.id.toString(),
            nameId = agencyExperience.nameId,
            nameEn = agencyExperience.nameEn
        )
    }

    /**
     * Missing tokens become empty strings, so callers can't tell an absent token from an empty
     * one.
     */
    override fun loginResponseToCredential(loginResponse: LoginResponse): Credential {
        return Credential(
            accessToken = loginResponse.accessToken ?: "",
            refreshToken = loginResponse.refreshToken ?: "",
            createdAt = loginResponse.createdAt ?: "",
            updatedAt = loginResponse.updatedAt ?: ""
        )
    }

    /**
     * The bank has a single name, so it fills both the Indonesian and English labels.
     */
    override fun bankToMasterParam(eflkMasterBank: EFLKMasterBank): MasterParam {
        return MasterParam(
            id = eflkMasterBank.id,
            nameId = eflkMasterBank.name,
            nameEn = eflkMasterBank.name
        )
    }

    /**
     * The channel has a single name, so it fills both language labels.
     */
    override fun channelToMasterParam(eflkMasterChannel: EFLKMasterChannel): MasterParam {
        return MasterParam(
            id = eflkMasterChannel.id,
            nameId = eflkMasterChannel.name,
            nameEn = eflkMasterChannel.name
        )
    }

    /**
     * Pagination values are kept as strings, and a missing value becomes `""` rather than 0.
     */
    override fun paginationToPaginationInfo(pagination: MetaResponse.Pagination): PaginationInfo {
        return PaginationInfo(
            currentPage = pagination.currentPage ?: "",
            nextPage = pagination.nextPage ?: "",
            prevPage = pagination.prevPage ?: "",
            totalPages = pagination.totalPages ?: "",
            totalCount = pagination.totalCount ?: ""
        )
    }

    override fun dbEFLKCityToEFLKCity(dbEFLKCity: DBEFLKCity): EFLKCity {
        // `TypeToken` keeps the `List<EFLKCity.City>` element type that erasure would otherwise
        // drop. Without it Gson would build maps instead of `City` objects. Malformed `content`
        // makes `fromJson` throw `JsonSyntaxException`, and that exception is not caught here.
        val type = object : TypeToken<List<EFLKCity.City>>() {}.type

        return EFLKCity(
            provinceId = dbEFLKCity.provinceId,
            cities = Gson().fromJson(dbEFLKCity.content, type),
            createdDate = dbEFLKCity.createdDate
        )
    }

    /**
     * The religion has a single name, so it serves both languages, and the id is turned into a
     * string to fit `MasterParam`.
     */
    override fun religionToMasterParam(eflkMasterReligion: EFLKMasterReligion): MasterParam {
        return MasterParam(
            id = eflkMasterReligion.id.toString(),
            nameId = eflkMasterReligion.name,
            nameEn = eflkMasterReligion.name
        )
    }

    /**
     * A missing id or publish flag becomes 0.
     */
    override fun identityResponseToEflkMasterIdentity(getMasterIdentityResponse: GetMasterIdentityResponse): EFLKMasterIdentity {
        return EFLKMasterIdentity(
            id = getMasterIdentityResponse.id ?: 0,
            nameEn = getMasterIdentityResponse.nameEn ?: "",
            nameIn = getMasterIdentityResponse.nameIn ?: "",
            publish = getMasterIdentityResponse.publish ?: 0
        )
    }

    /**
     * A null `directInvestment` stays null rather than defaulting to `"N"`, so "not answered"
     * remains distinct from "no".
     */
    override fun esubToDirectInvestmentRequest(esub: Esub): UpdateEsubDirectInvestmentRequest {
        return UpdateEsubDirectInvestmentRequest(
            directInvestmentIsDeductedFromNetCommission = when (esub.directInvestment) {
                true -> "Y"
                false -> "N"
                else -> null
            }
        )
    }

    /**
     * A missing id or name becomes `""`, and a missing publish flag becomes 0.
     */
    override fun bankResponseToEflkMasterBank(getMasterBankResponse: GetMasterBankResponse): EFLKMasterBank {
        return EFLKMasterBank(
            id = getMasterBankResponse.id ?: "",
            name = getMasterBankResponse.name ?: "",
            publish = getMasterBankResponse.publish ?: 0
        )
    }

    override fun dbGeneralMasterToGeneralMaster(dbGeneralMaster: DBGeneralMaster): GeneralMaster {
        return GeneralMaster(
            name = dbGeneralMaster.name,
            content = dbGeneralMaster.content,
            createdDate = dbGeneralMaster.createdDate
        )
    }

    /**
     * The server sends these flags as integers. Only values above zero count as true, so 1 and 5
     * give true, while 0, -1 or null give false.
     */
    override fun positionStatusResponseToPositionStatus(getPositionStatusResponse: GetPositionStatusResponse): PositionStatus {
        return PositionStatus(
            lastStatusId = getPositionStatusResponse.lastStatusId ?: 0,
            formPosition = getPositionStatusResponse.formPosition ?: "",
            emailVerified = getPositionStatusResponse.emailVerified?.let { it > 0 } ?: false,
            emailTokenExpired = getPositionStatusResponse.emailTokenExpired ?: "",
            emailVerifiedDate = getPositionStatusResponse.emailVerifiedDate ?: "",
            ponselVerified = getPositionStatusResponse.ponselVerified?.let { it > 0 } ?: false,
            ponselVerifiedDate = getPositionStatusResponse.ponselVerifiedDate ?: "",
            isSaved = getPositionStatusResponse.isSaved?.let { it > 0 } ?: false,
            isConfirm = getPositionStatusResponse.isConfirm?.let { it > 0 } ?: false,
            isAgreed = getPositionStatusResponse.isAgreed?.let { it > 0 } ?: false,
            agreedDate = getPositionStatusResponse.agreedDate ?: "",
            positionStatus = try {
                // `valueOf` throws `IllegalArgumentException` for a name with no matching
                // constant, so any status the app doesn't know falls back to `UNSET` instead of
                // crashing. A null status is mapped to the literal `"UNSET"` first. `uppercase()`
                // makes the match case-insensitive, so `"abc"` looks up `ABC`.
                EFLKPositionStatus.valueOf(
                    getPositionStatusResponse.positionStatus?.uppercase() ?: "UNSET"
                )
            } catch (e: Exception) {
                EFLKPositionStatus.UNSET
            }
        )
    }

    override fun channelResponseToEflkMasterChannel(getMasterChannelResponse: GetMasterChannelResponse): EFLKMasterChannel {
        return EFLKMasterChannel(
            id = getMasterChannelResponse.id ?: "",
            name = getMasterChannelResponse.name ?: ""
        )
    }

    /**
     * `nameIn` supplies `MasterParam.nameId`. The id is turned into a string to fit `MasterParam`.
     */
    override fun contactToMasterParam(eflkMasterContact: EFLKMasterContact): MasterParam {
        return MasterParam(
            id = eflkMasterContact.id.toString(),
            nameId = eflkMasterContact.nameIn,
            nameEn = eflkMasterContact.nameEn
        )
    }

    /**
     * Gson gives `JsonNull` for an explicit JSON null, and a `JsonNull` can't be cast to
     * `JsonObject`. Both null and `JsonNull` become an empty `JsonObject`, so consumers never
     * receive null payloads.
     */
    override fun notificationResponseToNotificationShort(response: GetNotificationListResponse): NotificationShort {
        return NotificationShort(
            title = response.title ?: "",
            shortBody = response.shortBody ?: "",
            readAt = response.readAt ?: "",
            sentAt = response.sentAt ?: "",
            dataJson = (response.dataJson.takeIf { it !is JsonNull } as JsonObject?)
                ?: JsonObject(),
            dataJsonV1 = (response.dataJsonV1.takeIf { it !is JsonNull } as JsonObject?)
                ?: JsonObject(),
            categoryCode = response.categoryCode,
            categoryName = response.categoryName
        )
    }

    /**
     * `GeneralMaster` carries no id, so the row is always built with id 0.
     */
    override fun generalMasterToDbGeneralMaster(master: GeneralMaster): DBGeneralMaster {
        return DBGeneralMaster(
            id = 0,
            name = master.name,
            content = master.content,
            createdDate = master.createdDate
        )
    }

    /**
     * The agent code serves as the id, and the label joins code and name in both languages. For
     * example, code 123 and name `"A"` give `"123 - A"`.
     */
    override fun leaderToMasterParam(leader: Leader): MasterParam {
        return MasterParam(
            id = leader.agentCode.toString(),
            nameId = "${leader.agentCode} - ${leader.agentName}",
            nameEn = "${leader.agentCode} - ${leader.agentName}",
        )
    }

    /**
     * Only the exact string `"Y"` sets `isNpwp`. `"y"`, `"N"` and null all give false.
     * `pobCityId`, `pobProvinceId` and `religionId` pass through without a default, so they can
     * stay null.
     */
    override fun generalInfoResponseToGeneralInfo(getGeneralInfoResponse: GetGeneralInfoResponse): EFLKForm.GeneralInfo {
        return EFLKForm.GeneralInfo(
            soupParticipantId = getGeneralInfoResponse.soupParticipantId ?: "",
            taxStatusId = getGeneralInfoResponse.taxStatusId ?: "",
            npkPrevious = getGeneralInfoResponse.npkPrevious ?: 0,
            npkRecruiter = getGeneralInfoResponse.npkRecruiter ?: 0,
            modifiedBy = getGeneralInfoResponse.modifiedBy ?: 0,
            userBranchId = getGeneralInfoResponse.userBranchId ?: 0,
            nationality = getGeneralInfoResponse.nationality ?: "",
            joinDate = getGeneralInfoResponse.joinDate ?: "",
            ptkp = getGeneralInfoResponse.ptkp ?: "",
            escalate = getGeneralInfoResponse.escalate ?: 0,
            gender = getGeneralInfoResponse.gender ?: "",
            dateOfBirth = getGeneralInfoResponse.dateOfBirth ?: "",
            educationId = getGeneralInfoResponse.educationId ?: "",
            lastStatusDate = getGeneralInfoResponse.lastStatusDate ?: "",
            escalateDate = getGeneralInfoResponse.escalateDate ?: "",
            pobCityId = getGeneralInfoResponse.pobCityId,
            pobProvinceId = getGeneralInfoResponse.pobProvinceId,
            maritalId = getGeneralInfoResponse.maritalId ?: "",
            escalateBy = getGeneralInfoResponse.escalateBy ?: 0,
            createdBy = getGeneralInfoResponse.createdBy ?: 0,
            formId = getGeneralInfoResponse.formId ?: "",
            reAppointed = getGeneralInfoResponse.reAppointed ?: "",
            npkLeader = getGeneralInfoResponse.npkLeader ?: 0,
            religionId = getGeneralInfoResponse.religionId,
            branchId = getGeneralInfoResponse.branchId ?: 0,
            lastStatusId = getGeneralInfoResponse.lastStatusId ?: 0,
            fullName = getGeneralInfoResponse.fullName ?: "",
            channel = getGeneralInfoResponse.channel ?: "",
            createdDate = getGeneralInfoResponse.createdDate ?: "",
            modifiedDate = getGeneralInfoResponse.modifiedDate ?: "",
            userId = getGeneralInfoResponse.userId ?: 0,
            recruiterName = getGeneralInfoResponse.recruiterName ?: "",
            leaderName = getGeneralInfoResponse.leaderName ?: "",
            isNpwp = getGeneralInfoResponse.isNpwp == "Y",
        )
    }

    /**
     * `nameIn` supplies `MasterParam.nameId`. The id is turned into a string to fit `MasterParam`.
     */
    override fun addressTypeToMasterParam(eflkMasterAddressType: EFLKMasterAddressType): MasterParam {
        return MasterParam(
            id = eflkMasterAddressType.id.toString(),
            nameId = eflkMasterAddressType.nameIn,
            nameEn = eflkMasterAddressType.nameEn
        )
    }

    /**
     * `berwajib`, `kriminal` and `perbankan` are copied without defaults. All other fields default
     * to `""`.
     */
    override fun otherResponseToOther(getOtherResponse: GetOtherResponse): EFLKForm.Other {
        return EFLKForm.Other(
            berwajib = getOtherResponse.berwajib,
            kriminal = getOtherResponse.kriminal,
            perbankan = getOtherResponse.perbankan,
            description = getOtherResponse.description ?: "",
            formId = getOtherResponse.formId ?: "",
            lainnya = getOtherResponse.lainnya ?: "",
            nHubAddress = getOtherResponse.nhubAddress ?: "",
            nHubName = getOtherResponse.nhubName ?: "",
            nHubPhone = getOtherResponse.nhubPhone ?: "",
            nHubPostal = getOtherResponse.nhubPostal ?: "",
            nHubRelation = getOtherResponse.nhubRelation ?: "",
            yHubAddress = getOtherResponse.yhubAddress ?: "",
            yHubName = getOtherResponse.yhubName ?: "",
            yHubPhone = getOtherResponse.yhubPhone ?: "",
            yHubPostal = getOtherResponse.yhubPostal ?: "",
            yHubRelation = getOtherResponse.yhubRelation ?: ""
        )
    }

    /**
     * The id is converted to a string, and a null id gives `""`.
     */
    override fun workResponseToWorkHistory(getWorkResponse: GetWorkResponse): EFLKForm.WorkHistory {
        return EFLKForm.WorkHistory(
            companyAddress = getWorkResponse.companyAddress ?: "",
            contactInfo = getWorkResponse.contactInfo ?: "",
            endDate = getWorkResponse.endDate ?: "",
            formId = getWorkResponse.formId ?: "",
            id = getWorkResponse.id?.toString() ?: "",
            position = getWorkResponse.position ?: "",
            startDate = getWorkResponse.startDate ?: ""
        )
    }

}
