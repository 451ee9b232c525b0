/*
 * Converts between server contracts, local database rows and the app's entities, in both
 * directions, with one method per pair of types and no state kept between calls. The e-submission
 * path is the largest. toEsub builds an Esub from a detail response plus optional plan,
 * underwriting, agent report and asset parts, and the toUpdateEsub methods turn that Esub back
 * into one request per section. Private extension helpers sit between them: on the way in they
 * group role-tagged attribute lists into maps keyed by Role, and on the way out they flatten those
 * maps into role-sorted lists. Role, gender, currency, asset and address codes are translated by
 * paired when-blocks, so a code added on one side needs its twin on the other. Most other
 * converters replace missing fields with empty strings, zero or false.
 */
package com.welvotix.sequispro.android.core.usecase

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.welvotix.sequispro.android.core.database.table.DBEFLKCity
import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster
import com.welvotix.sequispro.android.core.database.table.DBMasterBankCode
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.database.table.DBMasterTin
import com.welvotix.sequispro.android.core.entity.AgencyExperience
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.AgentInfo
import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.AssetType
import com.welvotix.sequispro.android.core.entity.AvailableLead
import com.welvotix.sequispro.android.core.entity.Benefit
import com.welvotix.sequispro.android.core.entity.Branch
import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.EFLKCity
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterAddressType
import com.welvotix.sequispro.android.core.entity.EFLKMasterBank
import com.welvotix.sequispro.android.core.entity.EFLKMasterChannel
import com.welvotix.sequispro.android.core.entity.EFLKMasterCity
import com.welvotix.sequispro.android.core.entity.EFLKMasterContact
import com.welvotix.sequispro.android.core.entity.EFLKMasterEducation
import com.welvotix.sequispro.android.core.entity.EFLKMasterFamilyRelation
import com.welvotix.sequispro.android.core.entity.EFLKMasterIdentity
import com.welvotix.sequispro.android.core.entity.EFLKMasterMarital
import com.welvotix.sequispro.android.core.entity.EFLKMasterProvince
import com.welvotix.sequispro.android.core.entity.EFLKMasterReligion
import com.welvotix.sequispro.android.core.entity.EFLKPositionStatus
import com.welvotix.sequispro.android.core.entity.ERecruitmentTaken
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.FileDetail
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.GeneralMaster
import com.welvotix.sequispro.android.core.entity.GetSIInvestmentResponse
import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse
import com.welvotix.sequispro.android.core.entity.GeneratePKDFLK
import com.welvotix.sequispro.android.core.entity.History
import com.welvotix.sequispro.android.core.entity.LeadRequestDetail
import com.welvotix.sequispro.android.core.entity.Leader
import com.welvotix.sequispro.android.core.entity.Location
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MyEFLK
import com.welvotix.sequispro.android.core.entity.MyRecruiter
import com.welvotix.sequispro.android.core.entity.MyTeamEFLK
import com.welvotix.sequispro.android.core.entity.NotificationCategory
import com.welvotix.sequispro.android.core.entity.NotificationDetail
import com.welvotix.sequispro.android.core.entity.NotificationShort
import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.entity.PositionStatus
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.entity.TakenLead
import com.welvotix.sequispro.android.core.entity.TakenLeadCount
import com.welvotix.sequispro.android.core.server.contract.CreateSIRequest
import com.welvotix.sequispro.android.core.server.contract.CreateSIRiderRequest
import com.welvotix.sequispro.android.core.server.contract.EsubDetailResponseStatus
import com.welvotix.sequispro.android.core.server.contract.EsubResponseAttribute
import com.welvotix.sequispro.android.core.server.contract.GeneratePKDFLKResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressResponse
import com.welvotix.sequispro.android.core.server.contract.GetAgencyExperienceResponse
import com.welvotix.sequispro.android.core.server.contract.GetAgentDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetAgentInfoResponse
import com.welvotix.sequispro.android.core.server.contract.GetAllBenefitResponse
import com.welvotix.sequispro.android.core.server.contract.GetAllCityResponse
import com.welvotix.sequispro.android.core.server.contract.GetAvailableLeadResponse
import com.welvotix.sequispro.android.core.server.contract.GetBankResponse
import com.welvotix.sequispro.android.core.server.contract.GetContactResponse
import com.welvotix.sequispro.android.core.server.contract.GetEFLKMasterProvinceResponse
import com.welvotix.sequispro.android.core.server.contract.GetERecruitmentTakenResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubAgentReportDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubUWDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetFamilyResponse
import com.welvotix.sequispro.android.core.server.contract.GetFileDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetFileResponse
import com.welvotix.sequispro.android.core.server.contract.GetGeneralInfoResponse
import com.welvotix.sequispro.android.core.server.contract.GetHistoryResponse
import com.welvotix.sequispro.android.core.server.contract.GetIdentityResponse
import com.welvotix.sequispro.android.core.server.contract.GetLeadRequestDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterAddressTypeResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterBankResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterChannelResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterCityResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterContactResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterEducationResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterFamilyRelationResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterIdentityResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterMaritalResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterReligionResponse
import com.welvotix.sequispro.android.core.server.contract.GetMyBranchResponse
import com.welvotix.sequispro.android.core.server.contract.GetMyEFLKListResponse
import com.welvotix.sequispro.android.core.server.contract.GetMyLeaderResponse
import com.welvotix.sequispro.android.core.server.contract.GetMyRecruiterResponse
import com.welvotix.sequispro.android.core.server.contract.GetMyTeamEFLKListResponse
import com.welvotix.sequispro.android.core.server.contract.GetNotificationDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetNotificationListResponse
import com.welvotix.sequispro.android.core.server.contract.GetOtherResponse
import com.welvotix.sequispro.android.core.server.contract.GetPositionStatusResponse
import com.welvotix.sequispro.android.core.server.contract.GetTakenLeadCountResponse
import com.welvotix.sequispro.android.core.server.contract.GetTakenLeadRequestResponse
import com.welvotix.sequispro.android.core.server.contract.GetWorkResponse
import com.welvotix.sequispro.android.core.server.contract.LoginResponse
import com.welvotix.sequispro.android.core.server.contract.MetaResponse
import com.welvotix.sequispro.android.core.server.contract.ResponseAssetList
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.server.contract.SaveEFLKRequest
import com.welvotix.sequispro.android.core.server.contract.SpajCustomerAddressesAttributes
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAgentReportRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAssetList
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAssetRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubBeneficiariesRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubDirectInvestmentRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubInsuredRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubPayerRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubPolicyHolderRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWInsuranceRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWMedicalRequest
import com.welvotix.sequispro.android.core.util.DateUtil
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.joda.time.LocalDate

// Helpers group attribute lists by role and convert address, status and medical data.
class ObjectConverterUsecaseImpl : ObjectConverterUsecase {

    /**
     * Builds one list of activities per role. Each attribute whose role parses is appended to the
     * list already stored for that role, so two insured entries give the INSURED key a list of
     * two. Attributes with an unknown or missing role are skipped. A null receiver, or one with no
     * parseable role, returns null instead of an empty map, so toEsub leaves the field unset.
     */
    private fun List<EsubResponseAttribute<GetEsubUWDetailResponse.Activity>>?.groupActivitiesByRole(): HashMap<Role, List<Esub.Medical.Activity>>? {
        // The map is created lazily on the first accepted attribute, and callers rely on null
        // meaning that nothing was found.
        var result: HashMap<Role, List<Esub.Medical.Activity>>? = null

        if (this != null) {
            for (attribute in this) {
                // parseRole returns null for unknown text, and the let block then never runs,
                // which is how foreign roles are filtered out.
                attribute.attributes?.role.parseRole()?.let { r ->
                    if (result == null) result = hashMapOf()
                    // plus returns a new list each time, so the stored list is replaced rather
                    // than mutated. Appending keeps the response order within a role.
                    result[r] = (result[r] ?: emptyList()).plus(
                        Esub.Medical.Activity(
                            attribute.attributes?.activity,
                            attribute.attributes?.note
                        )
                    )
                }
            }
        }

        return result
    }

    /**
     * Keeps one doctor per role. When a role appears more than once, the later attribute
     * overwrites the earlier one. Unknown roles are dropped, and an empty or null input gives
     * null.
     */
    private fun List<EsubResponseAttribute<GetEsubUWDetailResponse.Doctor>>?.groupDoctorsByRole(): HashMap<Role, Esub.Medical.Doctor>? {
        var result: HashMap<Role, Esub.Medical.Doctor>? = null

        if (this != null) {
            for (attribute in this) {
                attribute.attributes?.role.parseRole()?.let { r ->
                    if (result == null) result = hashMapOf()
                    // All five doctor fields are copied as they are, nulls included, so
                    // toUpdateEsubUWMedicalRequest can send them back unchanged.
                    result[r] = Esub.Medical.Doctor(
                        attribute.attributes?.status,
                        attribute.attributes?.name,
                        attribute.attributes?.phoneNumber,
                        attribute.attributes?.address,
                        attribute.attributes?.reason
                    )
                }
            }
        }

        return result
    }

    /**
     * Follows the same one-per-role rule as the doctor grouping: the last height and weight pair
     * seen for a role wins, and a null or role-less input gives null.
     */
    private fun List<EsubResponseAttribute<GetEsubUWDetailResponse.BMIS>>?.groupHeightWeightByRole(): HashMap<Role, Esub.Medical.HeightWeight>? {
        var result: HashMap<Role, Esub.Medical.HeightWeight>? = null

        if (this != null) {
            for (attribute in this) {
                attribute.attributes?.role.parseRole()?.let { r ->
                    if (result == null) result = hashMapOf()
                    result[r] = Esub.Medical.HeightWeight(
                        attribute.attributes?.height,
                        attribute.attributes?.weight
                    )
                }
            }
        }

        return result
    }

    /**
     * Groups pregnancy answers by role, with the last entry winning. The month travels with status
     * and note so that toUpdateEsubUWMedicalRequest can send it back.
     */
    private fun List<EsubResponseAttribute<GetEsubUWDetailResponse.Pregnancy>>?.groupPregnancyByRole(): HashMap<Role, Esub.Medical.Pregnancy>? {
        var result: HashMap<Role, Esub.Medical.Pregnancy>? = null

        if (this != null) {
            for (attribute in this) {
                attribute.attributes?.role.parseRole()?.let { r ->
                    if (result == null) result = hashMapOf()
                    result[r] = Esub.Medical.Pregnancy(
                        attribute.attributes?.status,
                        attribute.attributes?.note,
                        attribute.attributes?.month
                    )
                }
            }
        }

        return result
    }

    /**
     * Shared grouping for every plain yes/no section in toEsub, medical and agent report alike. It
     * gives one Status per role, later duplicates replace earlier ones, and the result is null
     * when no entry has a known role.
     */
    private fun List<EsubResponseAttribute<EsubDetailResponseStatus>>?.groupStatusByRole(): HashMap<Role, Esub.Status>? {
        var result: HashMap<Role, Esub.Status>? = null

        if (this != null) {
            for (attribute in this) {
                attribute.attributes?.role.parseRole()?.let { r ->
                    if (result == null) result = hashMapOf()
                    // Only status and note are read. Any other attribute of the response entry is
                    // not carried into the Status.
                    result[r] = Esub.Status(attribute.attributes?.status, attribute.attributes?.note)
                }
            }
        }

        return result
    }

    /**
     * Works like the status grouping, but keeps only attributes whose diseaseType equals the
     * argument. toEsub calls it once per type on the same list, which splits one response list
     * into ten role maps.
     */
    private fun List<EsubResponseAttribute<GetEsubUWDetailResponse.Disease>>?.groupDiseaseStatusByRole(diseaseType: String)
            : HashMap<Role, Esub.Status>? {
        var result: HashMap<Role, Esub.Status>? = null

        if (this != null) {
            for (attribute in this) {
                // The role is parsed before the type test, so an entry needs both a known role and
                // a matching type. The map is created only on the first such match, so a type with
                // no entries yields null.
                attribute.attributes?.role.parseRole()?.let { r ->
                    if (attribute.attributes?.diseaseType == diseaseType) {
                        if (result == null) result = hashMapOf()
                        result[r] = Esub.Status(attribute.attributes?.status, attribute.attributes?.note)
                    }
                }
            }
        }

        return result
    }

    /**
     * Returns the first attribute whose diagnoseType equals the argument and ignores its role, so
     * only one answer per type survives. A null list or no match gives null. A null argument
     * matches an attribute whose type is also null.
     */
    private fun List<EsubResponseAttribute<GetEsubUWDetailResponse.Diagnose>>?.findDiagnoseStatus(diagnoseType: String?)
            : Esub.Status? {
        return this?.find {
            it.attributes?.diagnoseType == diagnoseType
        }?.let {
            Esub.Status(it.attributes?.status, it.attributes?.note)
        }
    }

    /**
     * Splits the habit list by habitType, the same way the disease grouping splits diseases.
     * toEsub calls it with smoker, drinker and sedative, and toUpdateEsubUWMedicalRequest writes
     * those same three type strings back.
     */
    private fun List<EsubResponseAttribute<GetEsubUWDetailResponse.Habit>>?.groupHabitStatusByRole(habitType: String)
            : HashMap<Role, Esub.Status>? {
        var result: HashMap<Role, Esub.Status>? = null

        if (this != null) {
            for (attribute in this) {
                // As in the disease grouping, an entry is kept only when its role parses and its
                // habitType matches. The last match for a role wins.
                attribute.attributes?.role.parseRole()?.let { r ->
                    if (attribute.attributes?.habitType == habitType) {
                        if (result == null) result = hashMapOf()
                        result[r] = Esub.Status(attribute.attributes?.status, attribute.attributes?.note)
                    }
                }
            }
        }

        return result
    }

    /**
     * Finds the first condition of the given type regardless of role. Only the status is kept and
     * the note is not read, which matches the request side, where MedicalCondition is built from
     * status and type alone.
     */
    private fun List<EsubResponseAttribute<GetEsubUWDetailResponse.MedicalCondition>>?.findConditionStatus(conditionType: String?)
            : Esub.Status? {
        return this?.find {
            it.attributes?.conditionType == conditionType
        }?.let {
            Esub.Status(it.attributes?.status)
        }
    }

    /**
     * Maps the three role strings of the response to Role. Any other text, including null, becomes
     * null, and the grouping helpers then skip that entry.
     */
    private fun String?.parseRole(): Role? {
        return when (this) {
            "policy_holder" -> Role.POLICY_HOLDER
            "insured" -> Role.INSURED
            "payer" -> Role.PAYER
            else -> null
        }
    }

    /**
     * Inverse of parseRole for the three roles, used whenever a Role-keyed map is written back
     * into a request. A null Role gives null.
     */
    private fun Role?.asString(): String? {
        return when (this) {
            Role.PAYER -> "payer"
            Role.INSURED -> "insured"
            Role.POLICY_HOLDER -> "policy_holder"
            else -> null
        }
    }

    /**
     * Writes the address into the numbered slots of the request: address1 takes address, address2
     * rtRw, address3 kelurahan, address4 kecamatan, address5 province and address6 country.
     * toEsubAddress reads the same slots back, so the two must change together or addresses will
     * shift fields on a round trip.
     */
    private fun Esub.Address.toCustomerAddress(addressType: String)
            : SpajCustomerAddressesAttributes {
        return SpajCustomerAddressesAttributes(
            addressType = addressType,
            address1 = this.address,
            address2 = this.rtRw,
            address3 = this.kelurahan,
            address4 = this.kecamatan,
            address5 = this.province,
            address6 = this.country,
            city = this.city,
            postalCode = this.postalCode,
        )
    }

    // Entries are emitted in role order.
    private fun HashMap<Role, Esub.Status?>?.toAgentReportStatuses()
            : ArrayList<UpdateEsubAgentReportRequest.Status>? {
        // A null map gives null, and an empty map gives an empty list. toSortedMap orders the keys
        // by the Role enum's declaration order, so the request does not depend on HashMap
        // iteration order. A role mapped to a null Status still produces an entry, with only the
        // role filled.
        return this?.toSortedMap()?.let { sorted ->
            sorted.mapTo(ArrayList(sorted.size)) {
                UpdateEsubAgentReportRequest.Status(
                    role = it.key.asString(),
                    status = it.value?.status,
                    note = it.value?.note
                )
            }
        }
    }

    // Entries are emitted in role order.
    private fun Map<Role, Esub.Status?>?.toMedicalConditionStatuses()
            : ArrayList<UpdateEsubUWMedicalRequest.Status>? {
        // Same conversion as the agent report statuses, but into the medical request type. It
        // accepts any Map, so the medical maps held in Esub can be passed directly.
        return this?.toSortedMap()?.let { sorted ->
            sorted.mapTo(ArrayList(sorted.size)) {
                UpdateEsubUWMedicalRequest.Status(
                    role = it.key.asString(),
                    status = it.value?.status,
                    note = it.value?.note
                )
            }
        }
    }

    /**
     * Reads the numbered slots back into named fields, the exact inverse of toCustomerAddress.
     * address3 goes to kelurahan and address4 to kecamatan, not the other way round.
     */
    private fun GetEsubDetailResponse.Address.toEsubAddress(): Esub.Address {
        return Esub.Address(
            address = this.address1,
            rtRw = this.address2,
            city = this.city,
            postalCode = this.postalCode,
            country = this.address6,
            province = this.address5,
            kecamatan = this.address4,
            kelurahan = this.address3
        )
    }

    /**
     * Missing fields fall back to 0 for the id and to empty strings for text, so the Benefit is
     * fully populated even from a sparse response.
     */
    override fun toBenefit(response: GetAllBenefitResponse): Benefit {
        return Benefit(
            id = response.id ?: 0,
            name = response.name ?: "",
            description = response.description ?: "",
            iconUrl = response.iconUrl ?: ""
        )
    }

    /**
     * Builds the policy holder section from esub.policyHolder alone. Every field may be null when
     * the policy holder is missing. The birthdate is formatted as yyyy-MM-dd, matching the ISO
     * text toEsub parses, and gender becomes male or female.
     */
    override fun toUpdateEsubPolicyHolderRequest(esub: Esub): UpdateEsubPolicyHolderRequest {
        val policyHolder = esub.policyHolder
        // The bank block is sent only when the policy holder has a bank. Otherwise
        // policyHolderBankAttributes is null.
        val bank = esub.policyHolder?.bank

        // insurancePurpose and its note come from the policy holder, although toEsub reads them
        // from the top level of the response. Addresses are listed in the fixed order home,
        // company, other, and filterNotNull drops the absent ones. For example, a policy holder
        // with only a work address sends a one-element list typed company.
        return UpdateEsubPolicyHolderRequest(
            insurancePurpose = policyHolder?.insurancePurpose,
            insurancePurposeNote = policyHolder?.insurancePurposeOther,
            policyHolderAttributes = UpdateEsubPolicyHolderRequest.PolicyHolderAttributes(
                name = policyHolder?.name,
                birthday = policyHolder?.birthdate?.toString("yyyy-MM-dd"),
                genderCode = when (policyHolder?.gender) {
                    Gender.MALE -> "male"
                    Gender.FEMALE -> "female"
                    else -> null
                },
                // The tax country is only sent together with an NPWP.
                tinCountryCode1 = 360L.takeIf { policyHolder?.npwp != null },
                tinCountryCode2 = policyHolder?.otherTaxCountryId,
                tinNo1 = policyHolder?.npwp,
                tinNo2 = policyHolder?.otherTaxId,
                certiCode = policyHolder?.identityNumber,
                correspondenceAddressIndicator = policyHolder?.correspondenceAddressIndicator,
                email = policyHolder?.email,
                homeTel = policyHolder?.homePhoneNumber,
                officeTel = policyHolder?.companyPhoneNumber,
                mobileCountryCode = policyHolder?.mobilePhoneCountryCode,
                mobileLocalNumber = policyHolder?.mobilePhoneLocalNumber,
                mobileWaCountryCode = policyHolder?.whatsappCountryCode,
                mobileWaLocalNumber = policyHolder?.whatsappLocalNumber,
                motherMaidenName = policyHolder?.motherMaidenName,
                companyName = policyHolder?.companyName,
                placeOfBirth = policyHolder?.birthPlace,
                otherIncomeSource = policyHolder?.otherIncomeSource,
                otherIndustry = policyHolder?.otherIndustry,
                otherJobCategory = policyHolder?.otherJobCategory,
                certiTypeCode = policyHolder?.identityType,
                nationalityCode = policyHolder?.identityCountry,
                religionCode = policyHolder?.religion,
                marriageStatusCode = policyHolder?.maritalStatus,
                industryIdCode = policyHolder?.industryCode,
                jobCategoryIdCode = policyHolder?.jobCategoryCode,
                incomeCode = policyHolder?.incomeCode,
                incomeSourceCode = policyHolder?.incomeSourceCode,
                otherIncomeCode = policyHolder?.otherIncomeCode,
                annualIncomeComment = policyHolder?.annualIncomeComment,
                spajCustomerAddressesAttributes = arrayOf(
                    policyHolder?.homeAddress?.toCustomerAddress("home"),
                    policyHolder?.workAddress?.toCustomerAddress("company"),
                    policyHolder?.otherAddress?.toCustomerAddress("other")
                ).filterNotNull()
            ),
            policyHolderBankAttributes = bank?.let {
                // Currency is sent as upper-case IDR or USD, and an unset currency as null. toEsub
                // reads the bank currency back case-insensitively, so the value survives a round
                // trip.
                UpdateEsubPolicyHolderRequest.PolicyHolderBankAttributes(
                    currency = when (it.currency) {
                        Currency.IDR -> "IDR"
                        Currency.USD -> "USD"
                        else -> null
                    },
                    accountName = it.accountName,
                    accountNumber = it.accountNumber,
                    bankCode = it.bankCode,
                    bankName = it.bankName,
                    bankBranch = it.bankBranch,
                    bankCity = it.bankCity
                )
            }
        )
    }


    /**
     * The id is parsed with toLong, so it must be plain decimal text; a value such as 12a makes
     * this call throw NumberFormatException. Missing text fields become empty strings.
     */
    override fun toLocation(id: String, response: GetAllCityResponse): Location {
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
     * The marital master has a single name, so it fills both the Indonesian and the English label.
     * The id string becomes the custom code unchanged.
     */
    override fun toMasterParam(eflkMasterMarital: EFLKMasterMarital): MasterParam {
        return MasterParam(
            customCode = eflkMasterMarital.id,
            nameId = eflkMasterMarital.name,
            nameEn = eflkMasterMarital.name
        )
    }

    /**
     * Missing bank fields become empty strings, so the form always holds non-null values.
     */
    override fun toBank(getBankResponse: GetBankResponse): EFLKForm.Bank {
        return EFLKForm.Bank(
            accountNo = getBankResponse.accountNo ?: "",
            accountName = getBankResponse.accountName ?: "",
            biCode = getBankResponse.biCode ?: "",
            formId = getBankResponse.formId ?: "",
            id = getBankResponse.id ?: "",
        )
    }

    /**
     * Missing fields default to 0 or to empty strings. The base64 text is copied as given and not
     * decoded here.
     */
    override fun toFileDetail(getFileDetailResponse: GetFileDetailResponse): FileDetail {
        return FileDetail(
            id = getFileDetailResponse.id ?: 0,
            fileName = getFileDetailResponse.fileName ?: "",
            base64 = getFileDetailResponse.base64 ?: "",
            mime = getFileDetailResponse.mime ?: "",
            fileType = getFileDetailResponse.fileType ?: ""
        )
    }

    /**
     * Each of the ten agent report maps becomes its own role-sorted list. A map that is null, for
     * example because the Esub has no agentReport, is sent as null rather than as an empty list.
     */
    override fun toUpdateEsubAgentReportRequest(esub: Esub): UpdateEsubAgentReportRequest {
        return UpdateEsubAgentReportRequest(
            knownCustomersAttributes = esub.agentReport?.knownCustomer.toAgentReportStatuses(),
            familyRelationsAttributes = esub.agentReport?.familyRelation.toAgentReportStatuses(),
            mindBodyHealthiesAttributes = esub.agentReport?.mindBodyHealthy.toAgentReportStatuses(),
            directMeetingsAttributes = esub.agentReport?.directMeeting.toAgentReportStatuses(),
            incorrectAnswerExplanationsAttributes = esub.agentReport?.incorrectAnswerExplanation.toAgentReportStatuses(),
            resignationCancellationExplanationsAttributes = esub.agentReport?.resignationCancellationExplanation.toAgentReportStatuses(),
            examinedCorrectnessDatasAttributes = esub.agentReport?.examinedCorrectnessData.toAgentReportStatuses(),
            unstatedAdditionalExplanationsAttributes = esub.agentReport?.unstatedAdditionalExplanation.toAgentReportStatuses(),
            identityValidationsAttributes = esub.agentReport?.identityValidation.toAgentReportStatuses(),
            indonesianDomicilesAttributes = esub.agentReport?.indonesianDomicile.toAgentReportStatuses(),
        )
    }

    /**
     * Applied and rejected insurances are built the same way. Every entry of the Esub becomes a
     * checked row, and unchecked placeholders are then added for roles that have none. toEsub
     * keeps only checked rows, so the placeholders never reappear in the Esub. sumAssured goes
     * through BigDecimal.valueOf and toPlainString, so a Double of 1.5E8 is sent as 150000000
     * rather than in exponent form. The last constructor argument is passed positionally as null.
     */
    override fun toUpdateEsubUWInsuranceRequest(esub: Esub): UpdateEsubUWInsuranceRequest {
        return UpdateEsubUWInsuranceRequest(
            appliedInsurancesAttributes = esub.insuranceInfo?.listAppliedInsurance
                ?.map { appliedInsurance ->
                    UpdateEsubUWInsuranceRequest.AppliedInsuranceAttribute(
                        role = appliedInsurance.role,
                        checkedStatus = true,
                        insuranceCompany = appliedInsurance.insuranceCompany,
                        policyNumber = appliedInsurance.policyNumber,
                        insuranceType = appliedInsurance.insuranceType,
                        sumAssured = appliedInsurance.sumAssured?.let { BigDecimal.valueOf(it).toPlainString() },
                        null,
                    )
                }?.run {
                    // run exposes the mapped list as this@run, so a new ArrayList can hold the
                    // copies plus the placeholders. This runs only when the source list exists, so
                    // a null list stays null and no placeholders are sent.
                    arrayListOf<UpdateEsubUWInsuranceRequest.AppliedInsuranceAttribute>().apply {
                        val list = this@run

                        // Mapped entries keep their original order and placeholders follow them.
                        // For example, a list holding one insured entry becomes that entry
                        // followed by a policy_holder placeholder. The payer role is never padded.
                        addAll(list)

                        // Each role missing from the list gets a not-applied entry
                        val containsPolicyHolder =
                            list.any { it.role == "policy_holder" }
                        // The checks look at the mapped rows, so an entry whose role is null or
                        // some other text counts for neither role, and both placeholders are then
                        // added.
                        val containsInsured =
                            list.any { it.role == "insured" }

                        if (!containsPolicyHolder) {
                            add(
                                UpdateEsubUWInsuranceRequest.AppliedInsuranceAttribute(
                                    role = "policy_holder",
                                    checkedStatus = false
                                )
                            )
                        }

                        if (!containsInsured) {
                            add(
                                UpdateEsubUWInsuranceRequest.AppliedInsuranceAttribute(
                                    role = "insured",
                                    checkedStatus = false
                                )
                            )
                        }
                    }
                },
            rejectedInsurancesAttributes = esub.insuranceInfo?.listRejectedInsurance
                ?.map { rejectedInsurance ->
                    UpdateEsubUWInsuranceRequest.RejectedInsuranceAttribute(
                        role = rejectedInsurance.role,
                        checkedStatus = true,
                        insuranceCompany = rejectedInsurance.insuranceCompany,
                        insuranceDate = rejectedInsurance.insuranceDate?.toString("yyyy-MM-dd"),
                        status = rejectedInsurance.status,
                        claimType = rejectedInsurance.claimType,
                        note = rejectedInsurance.cause
                    )
                }?.run {
                    // Mirrors the applied list: copies of the checked rejections come first, then
                    // placeholders for a missing policy holder or insured. insuranceDate is sent
                    // as yyyy-MM-dd, and the entity's cause is sent as note, the field toEsub
                    // reads cause from.
                    arrayListOf<UpdateEsubUWInsuranceRequest.RejectedInsuranceAttribute>().apply {
                        val list = this@run

                        addAll(list)

                        // Each role missing from the list gets a not-applied entry
                        val containsPolicyHolder =
                            list.any { it.role == "policy_holder" }
                        // As with applied insurances, only the exact strings policy_holder and
                        // insured satisfy these checks.
                        val containsInsured =
                            list.any { it.role == "insured" }

                        if (!containsPolicyHolder) {
                            add(
                                UpdateEsubUWInsuranceRequest.RejectedInsuranceAttribute(
                                    role = "policy_holder",
                                    checkedStatus = false
                                )
                            )
                        }

                        if (!containsInsured) {
                            add(
                                UpdateEsubUWInsuranceRequest.RejectedInsuranceAttribute(
                                    role = "insured",
                                    checkedStatus = false
                                )
                            )
                        }
                    }
                }
        )
    }

    /**
     * The numeric country code becomes text for the custom code. The Indonesian and English names
     * come straight from the row.
     */
    override fun toMasterParam(dbMasterTin: DBMasterTin): MasterParam {
        return MasterParam(
            customCode = dbMasterTin.countryCode.toString(),
            nameId = dbMasterTin.countryNameId,
            nameEn = dbMasterTin.countryNameEn
        )
    }

    override fun toLeadRequestDetail(getLeadRequestDetailResponse: GetLeadRequestDetailResponse): LeadRequestDetail {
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
     * Numbers are sent as strings through toString, so an absent extraMortality or
     * sumAssuredFactor stays null rather than becoming 0. The gender constant's name is
     * lower-cased with Locale.ROOT, so the text does not depend on the device locale.
     */
    override fun toCreateSIRiderRequest(siRider: SIFormData.SIRider): CreateSIRiderRequest {
        return CreateSIRiderRequest(
            riderCode = siRider.riderCode,
            extraMortality = siRider.extraMortality?.toString(),
            extraMortalityType = siRider.extraMortalityType,
            sumAssured = siRider.sumAssured,
            sumAssuredFactor = siRider.sumAssuredFactor?.toString(),
            lifeInsuredName = siRider.lifeInsuredName,
            lifeInsuredBirthdate = siRider.lifeInsuredBirthdate?.toString("yyyy-MM-dd"),
            lifeInsuredGenderCode = siRider.lifeInsuredGender?.name?.lowercase(Locale.ROOT)
        )
    }


    /**
     * This maps server response contracts into the Esub entity. Unknown codes and unparseable values
     * become null fields; they never throw out of this mapping.
     */
    // Converts an e-submission response, with its detail, underwriting and agent report parts, into an Esub.
    override fun toEsub(
        esub: GetEsubDetailResponse,
        policyHolderNumber: Int?,
        insuredNumber: Int?,
        payerNumber: Int?,
        plan: SIPlanResponse?,
        simFiles: List<*>?,
        siDetail: SIDetailResponse?,
        siFiles: List<*>?,
        uwData: GetEsubUWDetailResponse?,
        srData: GetEsubAgentReportDetailResponse?,
        assets: ResponseAssetList?,
        specialRequest: List<*>?
    ): Esub {
        // The three person sections and the two bank blocks are unwrapped once here. Each stays
        // null when its part of the response is absent, and every field read from it below then
        // becomes null.
        val responseDataPolicyHolder = esub.policyHolder?.data
        val responseDataInsured = esub.lifeInsured?.data
        val responseDataPayer = esub.payer?.data
        // Both bank blocks are read down to their attributes, so the Esub.Bank builders below use
        // them directly.
        val responseDataPolicyHolderBank = esub.policyHolderBank?.data?.attributes
        val responseDataPayerBank = esub.payerBank?.data?.attributes

        // Only the first address of a given type is used for each person; further addresses of the
        // same type are ignored. The policy holder reads home, company and other, while the
        // insured and payer read home and company only, matching what their update requests send.
        val responseAttributeHome =
            esub.policyHolder?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "home" }?.attributes
        val insuredAddressHome =
            esub.lifeInsured?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "home" }?.attributes
        val payerAddressHome =
            esub.payer?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "home" }?.attributes
        val responseAttributeCompany =
            esub.policyHolder?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "company" }?.attributes
        val responseAttributeOtherAddress =
            esub.policyHolder?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "other" }?.attributes
        val insuredCompanyAddress =
            esub.lifeInsured?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "company" }?.attributes
        val payerCompanyAddress =
            esub.payer?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "company" }?.attributes

        // The SI currency must be exactly IDR or USD, so lower-case text gives null here. The bank
        // currencies further down are compared case-insensitively.
        val currency = when (siDetail?.currency) {
            "IDR" -> Currency.IDR
            "USD" -> Currency.USD
            else -> null
        }

        // Only ul and tl are recognised product codes. Any other code, or none, leaves productType
        // null.
        val productType = when (esub.productType) {
            "ul" -> ProductType.UNIT_LINK
            "tl" -> ProductType.TRADITIONAL
            else -> null
        }
        // Family members of both persons come from one families list in the underwriting data and
        // are split by role further down.
        val beneficiaryList = esub.beneficiaries?.data
        val healthInfoList = uwData?.families?.data


        // The three age arguments come from the caller, not from the response, and become the age
        // of the policy holder, insured and payer. directInvestment accepts Y or N in any case and
        // is null otherwise. simFiles, siFiles and specialRequest are cast to typed lists. The
        // cast checks only that each value is a List, so callers must pass lists of
        // GetSIInvestmentResponse, GetSIRiderResponse and GetEsubAssetMediaResponse.
        return Esub(
            applyNumber = esub.applyNumber,
            policyCode = esub.policyCode,
            submissionStatus = esub.submissionStatus,
            productName = esub.productName,
            siNumber = esub.siNumber,
            planCode = esub.internalId,
            currency = currency,
            productType = productType,
            siPlanResponse = plan,
            policyHolder = Esub.PolicyHolder(
                age = policyHolderNumber,
                name = responseDataPolicyHolder?.attributes?.name,
                gender = when (responseDataPolicyHolder?.attributes?.genderCode) {
                    "male" -> Gender.MALE
                    "female" -> Gender.FEMALE
                    else -> null
                },
                religion = responseDataPolicyHolder?.attributes?.religionCode,
                maritalStatus = responseDataPolicyHolder?.attributes?.marriageStatusCode,
                identityType = responseDataPolicyHolder?.attributes?.certiTypeCode,
                identityNumber = responseDataPolicyHolder?.attributes?.certiCode,
                identityCountry = responseDataPolicyHolder?.attributes?.nationalityCode,
                birthdate = try {
                    // If LocalDate.parse throws for the birthday, the catch stores null instead,
                    // so one bad date does not fail the whole conversion. The request side writes
                    // birthdays as yyyy-MM-dd, which this parse reads.
                    LocalDate.parse(responseDataPolicyHolder?.attributes?.birthday)
                } catch (e: Exception) {
                    null
                },
                birthPlace = responseDataPolicyHolder?.attributes?.placeOfBirth,
                mobilePhoneCountryCode = responseDataPolicyHolder?.attributes?.mobileCountryCode,
                mobilePhoneLocalNumber = responseDataPolicyHolder?.attributes?.mobileLocalNumber,
                whatsappCountryCode = responseDataPolicyHolder?.attributes?.mobileWaCountryCode,
                whatsappLocalNumber = responseDataPolicyHolder?.attributes?.mobileWaLocalNumber,
                homePhoneNumber = responseDataPolicyHolder?.attributes?.homeTel,
                email = responseDataPolicyHolder?.attributes?.email,
                homeAddress = responseAttributeHome?.let { it.toEsubAddress() },
                workAddress = responseAttributeCompany?.let { it.toEsubAddress() },
                otherAddress = responseAttributeOtherAddress?.let { it.toEsubAddress() },
                companyName = responseDataPolicyHolder?.attributes?.companyName,
                companyPhoneNumber = responseDataPolicyHolder?.attributes?.officeTel,
                incomeSourceCode = responseDataPolicyHolder?.attributes?.incomeSourceCode,
                annualIncomeComment = responseDataPolicyHolder?.attributes?.annualIncomeComment,
                industryCode = responseDataPolicyHolder?.attributes?.industryIdCode,
                otherIndustry = responseDataPolicyHolder?.attributes?.otherIndustry,
                jobCategoryCode = responseDataPolicyHolder?.attributes?.jobCategoryIdCode,
                otherJobCategory = responseDataPolicyHolder?.attributes?.otherJobCategory,
                incomeCode = responseDataPolicyHolder?.attributes?.incomeCode,
                otherIncomeSource = responseDataPolicyHolder?.attributes?.otherIncomeSource,
                otherIncomeCode = responseDataPolicyHolder?.attributes?.otherIncomeCode,
                npwp = responseDataPolicyHolder?.attributes?.tinNo1,
                otherTaxCountryId = responseDataPolicyHolder?.attributes?.tinCountryCode2,
                otherTaxId = responseDataPolicyHolder?.attributes?.tinNo2,
                bank = responseDataPolicyHolderBank?.let {
                    // The currency is lower-cased before matching, so USD, usd and Usd all map to
                    // Currency.USD. Any other text gives null.
                    Esub.Bank(
                        currency = when (it.currency?.lowercase()) {
                            "usd" -> Currency.USD
                            "idr" -> Currency.IDR
                            else -> null
                        },
                        bankCode = it.bankCode,
                        bankName = it.bankName,
                        accountName = it.accountName,
                        accountNumber = it.accountNumber,
                        bankBranch = it.bankBranch,
                        bankCity = it.bankCity
                    )
                },
                correspondenceAddressIndicator = responseDataPolicyHolder?.attributes?.correspondenceAddressIndicator,
                insurancePurpose = esub.insurancePurpose,
                insurancePurposeOther = esub.insurancePurposeNote,
                listFamily = healthInfoList?.filter { it.attributes?.role == "policy_holder" }
                    ?.map {
                        // Only rows tagged policy_holder land here. Age and disease age are parsed
                        // with toIntOrNull, so non-numeric text gives null instead of throwing.
                        Esub.Family(
                            relation = it.attributes?.relation,
                            name = it.attributes?.name,
                            gender = when (it.attributes?.genderCode) {
                                "male" -> Gender.MALE
                                "female" -> Gender.FEMALE
                                else -> null
                            },
                            birthdate = try {
                                // Family birthdays follow the same parse-or-null rule as the
                                // person birthdates.
                                LocalDate.parse(it.attributes?.birthday)
                            } catch (e: Exception) {
                                null
                            },
                            age = it.attributes?.age?.toIntOrNull(),
                            condition = it.attributes?.condition,
                            disease = it.attributes?.disease,
                            diseaseAge = it.attributes?.diseaseAge?.toIntOrNull()
                        )
                    },
                motherMaidenName = responseDataPolicyHolder?.attributes?.motherMaidenName
            ),
            insured = Esub.Insured(
                name = responseDataInsured?.attributes?.name,
                gender = when (responseDataInsured?.attributes?.genderCode) {
                    "male" -> Gender.MALE
                    "female" -> Gender.FEMALE
                    else -> null
                },
                relationToPh = responseDataInsured?.attributes?.relationToPhCode,
                religion = responseDataInsured?.attributes?.religionCode,
                maritalStatus = responseDataInsured?.attributes?.marriageStatusCode,
                identityType = responseDataInsured?.attributes?.certiTypeCode,
                identityNumber = responseDataInsured?.attributes?.certiCode,
                identityCountry = responseDataInsured?.attributes?.nationalityCode,
                birthdate = try {
                    // The insured birthdate uses the same parse-or-null handling as the policy
                    // holder's.
                    LocalDate.parse(responseDataInsured?.attributes?.birthday)
                } catch (e: Exception) {
                    null
                },
                birthPlace = responseDataInsured?.attributes?.placeOfBirth,
                mobilePhoneCountryCode = responseDataInsured?.attributes?.mobileCountryCode,
                mobilePhoneLocalNumber = responseDataInsured?.attributes?.mobileLocalNumber,
                homePhoneNumber = responseDataInsured?.attributes?.homeTel,
                email = responseDataInsured?.attributes?.email,
                age = insuredNumber,
                homeAddress = insuredAddressHome?.let { it.toEsubAddress() },
                workAddress = insuredCompanyAddress?.let { it.toEsubAddress() },
                companyName = responseDataInsured?.attributes?.companyName,
                companyPhoneNumber = responseDataInsured?.attributes?.officeTel,
                industryCode = responseDataInsured?.attributes?.industryIdCode,
                otherIndustry = responseDataInsured?.attributes?.otherIndustry,
                jobCategoryCode = responseDataInsured?.attributes?.jobCategoryIdCode,
                otherJobCategory = responseDataInsured?.attributes?.otherJobCategory,
                listFamily = healthInfoList?.filter { it.attributes?.role == "insured" }
                    ?.map {
                        // Insured family rows are the entries of the shared families list tagged
                        // insured. A row with any other role belongs to neither person.
                        Esub.Family(
                            relation = it.attributes?.relation,
                            name = it.attributes?.name,
                            gender = when (it.attributes?.genderCode) {
                                "male" -> Gender.MALE
                                "female" -> Gender.FEMALE
                                else -> null
                            },
                            birthdate = try {
                                LocalDate.parse(it.attributes?.birthday)
                            } catch (e: Exception) {
                                null
                            },
                            age = it.attributes?.age?.toIntOrNull(),
                            condition = it.attributes?.condition,
                            disease = it.attributes?.disease,
                            diseaseAge = it.attributes?.diseaseAge?.toIntOrNull()
                        )
                    },
                motherMaidenName = responseDataInsured?.attributes?.motherMaidenName
            ),
            payer = Esub.Payer(
                name = responseDataPayer?.attributes?.name,
                gender = when (responseDataPayer?.attributes?.genderCode) {
                    "male" -> Gender.MALE
                    "female" -> Gender.FEMALE
                    else -> null
                },
                relationToPh = responseDataPayer?.attributes?.relationToPhCode,
                religion = responseDataPayer?.attributes?.religionCode,
                maritalStatus = responseDataPayer?.attributes?.marriageStatusCode,
                identityType = responseDataPayer?.attributes?.certiTypeCode,
                identityNumber = responseDataPayer?.attributes?.certiCode,
                identityCountry = responseDataPayer?.attributes?.nationalityCode,
                birthdate = try {
                    // The payer birthdate uses the same parse-or-null handling as the other
                    // persons.
                    LocalDate.parse(responseDataPayer?.attributes?.birthday)
                } catch (e: Exception) {
                    null
                },
                birthPlace = responseDataPayer?.attributes?.placeOfBirth,
                mobilePhoneCountryCode = responseDataPayer?.attributes?.mobileCountryCode,
                mobilePhoneLocalNumber = responseDataPayer?.attributes?.mobileLocalNumber,
                whatsappCountryCode = responseDataPayer?.attributes?.mobileWaCountryCode,
                whatsappLocalNumber = responseDataPayer?.attributes?.mobileWaLocalNumber,
                homePhoneNumber = responseDataPayer?.attributes?.homeTel,
                email = responseDataPayer?.attributes?.email,
                age = payerNumber,
                homeAddress = payerAddressHome?.let { it.toEsubAddress() },
                workAddress = payerCompanyAddress?.let { it.toEsubAddress() },
                companyName = responseDataPayer?.attributes?.companyName,
                companyPhoneNumber = responseDataPayer?.attributes?.officeTel,
                incomeSourceCode = responseDataPayer?.attributes?.incomeSourceCode,
                annualIncomeComment = responseDataPayer?.attributes?.annualIncomeComment,
                industryCode = responseDataPayer?.attributes?.industryIdCode,
                otherIndustry = responseDataPayer?.attributes?.otherIndustry,
                jobCategoryCode = responseDataPayer?.attributes?.jobCategoryIdCode,
                otherJobCategory = responseDataPayer?.attributes?.otherJobCategory,
                incomeCode = responseDataPayer?.attributes?.incomeCode,
                otherIncomeSource = responseDataPayer?.attributes?.otherIncomeSource,
                otherIncomeCode = responseDataPayer?.attributes?.otherIncomeCode,
                npwp = responseDataPayer?.attributes?.tinNo1,
                otherTaxCountryId = responseDataPayer?.attributes?.tinCountryCode2,
                otherTaxId = responseDataPayer?.attributes?.tinNo2,
                bank = responseDataPayerBank?.let {
                    // The payer bank uses the same case-insensitive currency mapping as the policy
                    // holder bank.
                    Esub.Bank(
                        currency = when (it.currency?.lowercase()) {
                            "usd" -> Currency.USD
                            "idr" -> Currency.IDR
                            else -> null
                        },
                        bankCode = it.bankCode,
                        bankName = it.bankName,
                        accountName = it.accountName,
                        accountNumber = it.accountNumber,
                        bankBranch = it.bankBranch,
                        bankCity = it.bankCity
                    )
                },
                paymentPayNextCode = esub.paymentPayNextCode,
                paymentAccountName = esub.paymentAccountName,
                paymentBankCodeCode = esub.paymentBankCodeCode,
                paymentAccOrCreditCardNo = when (esub.paymentPayNextCode) {
                    "paynext_cc" -> esub.paymentCreditCardNo
                    "paynext_debit" -> esub.paymentBankAccount
                    else -> null
                },
                paymentCreditCardType = esub.paymentCreditCardType,
                paymentExpiryDate = esub.paymentExpiryDate?.let {
                    // paymentExpiryDate is parsed only when the response has a value, and
                    // unparseable text becomes null. The field before it holds either the card
                    // number or the bank account, chosen by paymentPayNextCode: paynext_cc takes
                    // paymentCreditCardNo, paynext_debit takes paymentBankAccount, and any other
                    // code gives null. toUpdateEsubPayerRequest splits the value back by the same
                    // codes.
                    try {
                        LocalDate.parse(it)
                    } catch (e: Exception) {
                        null
                    }
                },
                paymentBankNameOther = esub.paymentBankNameOther,
                advancePremium = esub.advancePremium,
                paymentMoneyId = esub.paymentMoneyId,
                motherMaidenName = responseDataPayer?.attributes?.motherMaidenName
            ),
            directInvestment = when (esub.diIndicator?.uppercase()) {
                "Y" -> true
                "N" -> false
                else -> null
            },
            listBeneficiary = beneficiaryList?.map {
                // shareRate is parsed with toFloatOrNull, so a non-numeric share gives null. The
                // birthday follows the parse-or-null rule and the gender text maps to male or
                // female.
                Esub.Beneficiary(
                    shareRate = it.attributes?.shareRate?.toFloatOrNull(),
                    name = it.attributes?.name,
                    birthday = try {
                        LocalDate.parse(it.attributes?.birthday)
                    } catch (e: Exception) {
                        null
                    },
                    gender = when (it.attributes?.genderCode) {
                        "male" -> Gender.MALE
                        "female" -> Gender.FEMALE
                        else -> null
                    },
                    designationCode = it.attributes?.designationCode
                )
            },
            listGetSIInvestmentResponse = simFiles as List<GetSIInvestmentResponse>?,
            siDetailResponse = siDetail,
            listGetSIRiderResponse = siFiles as List<GetSIRiderResponse>?,
            insuranceInfo = Esub.InsuranceInfo(
                listAppliedInsurance = uwData?.appliedInsurances?.data?.filter { it.attributes?.checkedStatus == true }
                    ?.map {
                        Esub.AppliedInsurance(
                            role = it.attributes?.role,
                            insuranceCompany = it.attributes?.insuranceCompany,
                            policyNumber = it.attributes?.policyNumber,
                            insuranceType = it.attributes?.insuranceType,
                            sumAssured = it.attributes?.sumAssured?.toDoubleOrNull()
                        )
                    },
                listRejectedInsurance = uwData?.rejectedInsurances?.data?.filter { it.attributes?.checkedStatus == true }
                    ?.map {
                        // Rejected rows use the same checked-only filter. The response note
                        // becomes cause, which the request side sends back as note.
                        Esub.RejectedInsurance(
                            role = it.attributes?.role,
                            insuranceCompany = it.attributes?.insuranceCompany,
                            insuranceDate = try {
                                // The insurance date follows the same parse-or-null rule as the
                                // birthdates.
                                LocalDate.parse(it.attributes?.insuranceDate)
                            } catch (e: Exception) {
                                null
                            },
                            status = it.attributes?.status,
                            claimType = it.attributes?.claimType,
                            cause = it.attributes?.note
                        )
                    }
            ),
            medical = Esub.Medical(
                health = (uwData?.healthyStatuses?.data).groupStatusByRole(),
                disability = (uwData?.disabilityStatuses?.data).groupStatusByRole(),
                accident = (uwData?.accidentStatuses?.data).groupStatusByRole(),
                highRiskActivity = (uwData?.highRiskActivities?.data).groupActivitiesByRole(),
                hospitalBloodTransfusion = (uwData?.hospitalBloodTransfusions?.data).groupStatusByRole(),
                hospitalLaboratoriumTest = (uwData?.hospitalLaboratoriumTests?.data).groupStatusByRole(),
                hospitalSurgeon = (uwData?.hospitalSurgeons?.data).groupStatusByRole(),
                aidsConsultation = (uwData?.aidsConsultations?.data).groupStatusByRole(),
                aidsSufferer = (uwData?.aidsSufferers?.data).groupStatusByRole(),
                heightWeight = (uwData?.bmis?.data).groupHeightWeightByRole(),
                weightChange = (uwData?.weightChanges?.data).groupStatusByRole(),
                habitSmoke = (uwData?.habits?.data).groupHabitStatusByRole("smoker"),
                habitDrink = (uwData?.habits?.data).groupHabitStatusByRole("drinker"),
                habitSedative = (uwData?.habits?.data).groupHabitStatusByRole("sedative"),
                diseaseEnte = (uwData?.diagnoseDiseases?.data).groupDiseaseStatusByRole("ente"),
                diseaseNerve = (uwData?.diagnoseDiseases?.data).groupDiseaseStatusByRole("nerve"),
                diseaseRespiratory = (uwData?.diagnoseDiseases?.data).groupDiseaseStatusByRole("respiratory"),
                diseaseHeart = (uwData?.diagnoseDiseases?.data).groupDiseaseStatusByRole("heart"),
                diseaseIndigestion = (uwData?.diagnoseDiseases?.data).groupDiseaseStatusByRole("indigestion"),
                diseaseHormonal = (uwData?.diagnoseDiseases?.data).groupDiseaseStatusByRole("hormonal"),
                diseaseUrinary = (uwData?.diagnoseDiseases?.data).groupDiseaseStatusByRole("urinary"),
                diseaseCancer = (uwData?.diagnoseDiseases?.data).groupDiseaseStatusByRole("cancer"),
                diseaseJointDisorder = (uwData?.diagnoseDiseases?.data).groupDiseaseStatusByRole("joint_disorder"),
                diseaseOther = (uwData?.diagnoseDiseases?.data).groupDiseaseStatusByRole("other"),
                geneticalDisease = (uwData?.geneticalDiseases?.data).groupStatusByRole(),
                pregnancy = (uwData?.pregnancies?.data).groupPregnancyByRole(),
                femaleHormonalDisease = (uwData?.femaleHormonalDiseases?.data).groupStatusByRole(),
                doctor = (uwData?.privateDoctors?.data).groupDoctorsByRole(),
                femaleDiagnoseDiseaseFibrocystic = (uwData?.femaleDiagnoseDiseases?.data).findDiagnoseStatus("fibrocystic"),
                femaleDiagnoseDiseaseMioma = (uwData?.femaleDiagnoseDiseases?.data).findDiagnoseStatus("mioma"),
                femaleDiagnoseDiseaseBiopsy = (uwData?.femaleDiagnoseDiseases?.data).findDiagnoseStatus("biopsy"),
                femaleDiagnoseDiseaseLupus = (uwData?.femaleDiagnoseDiseases?.data).findDiagnoseStatus("lupus"),
                femaleDiagnoseDiseaseFacialInjury = (uwData?.femaleDiagnoseDiseases?.data).findDiagnoseStatus("facial_injury"),
                femaleDiagnoseDiseasePregnancyComplication = (uwData?.femaleDiagnoseDiseases?.data).findDiagnoseStatus("pregnancy_complication"),
                femaleDiagnoseDiseaseCongenitalChild = (uwData?.femaleDiagnoseDiseases?.data).findDiagnoseStatus("congenital_child"),
                femaleDiagnoseDiseasePregnant = (uwData?.femaleDiagnoseDiseases?.data).findDiagnoseStatus("pregnant"),
                medicalConditionCancer = (uwData?.medicalConditions?.data).findConditionStatus("cancer"),
                medicalConditionContinuousPain = (uwData?.medicalConditions?.data).findConditionStatus("continuous_pain"),
                medicalConditionFatigue = (uwData?.medicalConditions?.data).findConditionStatus("fatigue"),
                medicalConditionAbnormalBleeding = (uwData?.medicalConditions?.data).findConditionStatus("abnormal_bleeding"),
                medicalConditionContinuousCough = (uwData?.medicalConditions?.data).findConditionStatus("continuous_cough"),
                medicalConditionRespiratoryFailure = (uwData?.medicalConditions?.data).findConditionStatus("respiratory_failure"),
                medicalConditionAbnormalWalking = (uwData?.medicalConditions?.data).findConditionStatus("abnormal_walking"),
                medicalConditionAmnesia = (uwData?.medicalConditions?.data).findConditionStatus("amnesia"),
                cancerBrainDisease = uwData?.cancerBrainDisease?.data?.attributes?.let {
                    // The medical sections above use the grouping helpers. Plain sections give one
                    // Status per role. The habit list and the diagnosed disease list are each read
                    // several times and split by type. Female diagnoses and medical conditions
                    // keep only the first match of each type, without a role. The five single
                    // answers from here on are not per role: each is read straight from its
                    // attributes object and is null when that object is absent.
                    Esub.Status(
                        status = it.status,
                        note = it.note
                    )
                },
                heavySmoker = uwData?.heavySmoker?.data?.attributes?.let {
                    // Like cancerBrainDisease, this keeps only status and note.
                    Esub.Status(
                        status = it.status,
                        note = it.note
                    )
                },
                waitingPeriod = uwData?.waitingPeriod?.data?.attributes?.let {
                    Esub.Status(
                        status = it.status,
                        note = it.note
                    )
                },
                congenitalDefectsDiseases = uwData?.congenitalDefectsDiseases?.data?.attributes?.let {
                    Esub.Status(
                        status = it.status,
                        note = it.note
                    )
                },
                prematureBirth = uwData?.prematureBirth?.data?.attributes?.let {
                    // Each agent report section below is grouped by role and then copied into a
                    // new HashMap, whose value type is inferred from the AgentReport field it is
                    // assigned to. A section with no known roles stays null, because the grouping
                    // returns null.
                    Esub.Status(
                        status = it.status,
                        note = it.note
                    )
                }
            ),
            agentReport = Esub.AgentReport(
                knownCustomer = (srData?.knownCustomers?.data).groupStatusByRole()?.let { HashMap(it) },
                familyRelation = (srData?.familyRelations?.data).groupStatusByRole()?.let { HashMap(it) },
                mindBodyHealthy = (srData?.mindBodyHealthies?.data).groupStatusByRole()?.let { HashMap(it) },
                directMeeting = (srData?.directMeetings?.data).groupStatusByRole()?.let { HashMap(it) },
                incorrectAnswerExplanation = (srData?.incorrectAnswerExplanations?.data).groupStatusByRole()?.let { HashMap(it) },
                resignationCancellationExplanation = (srData?.resignationCancellationExplanations?.data).groupStatusByRole()?.let { HashMap(it) },
                examinedCorrectnessData = (srData?.examinedCorrectnessDatas?.data).groupStatusByRole()?.let { HashMap(it) },
                unstatedAdditionalExplanation = (srData?.unstatedAdditionalExplanations?.data).groupStatusByRole()?.let { HashMap(it) },
                identityValidation = (srData?.identityValidations?.data).groupStatusByRole()?.let { HashMap(it) },
                indonesianDomicile = (srData?.indonesianDomiciles?.data).groupStatusByRole()?.let { HashMap(it) }
            ),
            listAsset = assets?.let {
                // Assets are mapped only when the asset list is present. The role text
                // life_insured maps to AssetRole.INSURED and the type text akta_lahir to
                // AssetType.AKTE_LAHIR. Unknown role or type text becomes null, and
                // toUpdateEsubAssetList applies the reverse table.
                it.assets?.map { asset ->
                    Esub.Asset(
                        identifier = asset.identifier,
                        url = asset.url,
                        note = asset.note,
                        assetRole = when (asset.role) {
                            "policy_holder" -> AssetRole.POLICY_HOLDER
                            "life_insured" -> AssetRole.INSURED
                            "payer" -> AssetRole.PAYER
                            "life_insured_parent" -> AssetRole.INSURED_PARENT
                            "agent" -> AssetRole.AGENT
                            else -> null
                        },
                        assetType = when (asset.type) {
                            "ktp" -> AssetType.KTP
                            "passport" -> AssetType.PASSPORT
                            "signature" -> AssetType.SIGNATURE
                            "akta_lahir" -> AssetType.AKTE_LAHIR
                            "other" -> AssetType.OTHER
                            else -> null
                        }
                    )
                }
            },
            spajFormType = esub.spajFormType,
            listAdditionalApplyNumber = esub.additionalApplyNumber?.map { item ->
                Esub.AdditionalApplyNumber(
                    spajTitle = item.spajTitle,
                    riderCode = item.riderCode,
                    applyNumber = item.applyNumber
                )
            },
            listAssetMedia = specialRequest as List<GetEsubAssetMediaResponse>?,
            iqubeError = esub.iqubeError
        )
    }



    /**
     * The numeric id becomes text, while the Indonesian and English names stay separate.
     */
    override fun toMasterParam(agencyExperience: AgencyExperience): MasterParam {
        return MasterParam(
            customCode = agencyExperience.id.toString(),
            nameId = agencyExperience.nameId,
            nameEn = agencyExperience.nameEn
        )
    }

    /**
     * Missing tokens and timestamps become empty strings, so a Credential is built even from a
     * partial login response.
     */
    override fun toCredential(loginResponse: LoginResponse): Credential {
        return Credential(
            accessToken = loginResponse.accessToken ?: "",
            refreshToken = loginResponse.refreshToken ?: "",
            createdAt = loginResponse.createdAt ?: "",
            updatedAt = loginResponse.updatedAt ?: ""
        )
    }

    /**
     * The bank master has one name, which fills both labels.
     */
    override fun toMasterParam(eflkMasterBank: EFLKMasterBank): MasterParam {
        return MasterParam(
            customCode = eflkMasterBank.id,
            nameId = eflkMasterBank.name,
            nameEn = eflkMasterBank.name
        )
    }

    /**
     * The channel master likewise fills both labels from its one name.
     */
    override fun toMasterParam(eflkMasterChannel: EFLKMasterChannel): MasterParam {
        return MasterParam(
            customCode = eflkMasterChannel.id,
            nameId = eflkMasterChannel.name,
            nameEn = eflkMasterChannel.name
        )
    }

    /**
     * Pagination values are passed through, with empty strings for missing ones. No number parsing
     * happens here.
     */
    override fun toPaginationInfo(pagination: MetaResponse.Pagination): PaginationInfo {
        return PaginationInfo(
            currentPage = pagination.currentPage ?: "",
            nextPage = pagination.nextPage ?: "",
            prevPage = pagination.prevPage ?: "",
            totalPages = pagination.totalPages ?: "",
            totalCount = pagination.totalCount ?: ""
        )
    }

    /**
     * The city list is stored in the row as a JSON string. The TypeToken keeps the generic
     * List<EFLKMasterCity> type that Gson needs, since a plain class literal loses the element
     * type. Malformed content makes fromJson throw out of this call. toDBEFLKCity writes the same
     * JSON with toJson.
     */
    override fun toEFLKCity(dbEFLKCity: DBEFLKCity): EFLKCity {
        val type = object : TypeToken<List<EFLKMasterCity>>() {}.type

        return EFLKCity(
            provinceId = dbEFLKCity.provinceId,
            listEFLKMasterCity = Gson().fromJson(dbEFLKCity.content, type),
            createdDate = dbEFLKCity.createdDate
        )
    }

    /**
     * The numeric religion id becomes the custom code, and the one name fills both labels.
     */
    override fun toMasterParam(eflkMasterReligion: EFLKMasterReligion): MasterParam {
        return MasterParam(
            customCode = eflkMasterReligion.id.toString(),
            nameId = eflkMasterReligion.name,
            nameEn = eflkMasterReligion.name
        )
    }

    /**
     * Missing fields default to 0 or to empty strings.
     */
    override fun toMasterIdentity(getMasterIdentityResponse: GetMasterIdentityResponse): EFLKMasterIdentity {
        return EFLKMasterIdentity(
            id = getMasterIdentityResponse.id ?: 0,
            nameEn = getMasterIdentityResponse.nameEn ?: "",
            nameIn = getMasterIdentityResponse.nameIn ?: "",
            publish = getMasterIdentityResponse.publish ?: 0
        )
    }

    /**
     * Inverse of the Y/N reading in toEsub: true sends Y, false sends N, and an unset choice sends
     * null.
     */
    override fun toUpdateEsubDirectInvestmentRequest(esub: Esub): UpdateEsubDirectInvestmentRequest {
        return UpdateEsubDirectInvestmentRequest(
            diIndicator = when (esub.directInvestment) {
                true -> "Y"
                false -> "N"
                else -> null
            }
        )
    }

    /**
     * Missing id and name become empty strings and publish becomes 0.
     */
    override fun toMasterBank(getMasterBankResponse: GetMasterBankResponse): EFLKMasterBank {
        return EFLKMasterBank(
            id = getMasterBankResponse.id ?: "",
            name = getMasterBankResponse.name ?: "",
            publish = getMasterBankResponse.publish ?: 0
        )
    }

    /**
     * Copies the stored row into the entity. The row's primaryId is not carried over.
     */
    override fun toGeneralMaster(dbGeneralMaster: DBGeneralMaster): GeneralMaster {
        return GeneralMaster(
            name = dbGeneralMaster.name,
            content = dbGeneralMaster.content,
            createdDate = dbGeneralMaster.createdDate
        )
    }

    /**
     * Integer flags count as true only when greater than 0, so 0, negative values and null all
     * give false. positionStatus is upper-cased and looked up by constant name, and a null value
     * is looked up as UNSET.
     */
    override fun toPositionStatus(getPositionStatusResponse: GetPositionStatusResponse): PositionStatus {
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
                // valueOf throws when no constant has that name, and the catch turns this into
                // UNSET, so unknown server states never fail the conversion.
                EFLKPositionStatus.valueOf(
                    getPositionStatusResponse.positionStatus?.uppercase() ?: "UNSET"
                )
            } catch (e: Exception) {
                EFLKPositionStatus.UNSET
            }
        )
    }

    /**
     * Missing id and name become empty strings.
     */
    override fun toMasterChannel(getMasterChannelResponse: GetMasterChannelResponse): EFLKMasterChannel {
        return EFLKMasterChannel(
            id = getMasterChannelResponse.id ?: "",
            name = getMasterChannelResponse.name ?: ""
        )
    }

    /**
     * nameIn fills the Indonesian label and nameEn the English one, and the numeric id becomes
     * text.
     */
    override fun toMasterParam(eflkMasterContact: EFLKMasterContact): MasterParam {
        return MasterParam(
            customCode = eflkMasterContact.id.toString(),
            nameId = eflkMasterContact.nameIn,
            nameEn = eflkMasterContact.nameEn
        )
    }

    /**
     * dataJson and dataJsonV1 become an empty JsonObject when the response holds either a JSON
     * null or no value. Any other value is cast to JsonObject, so the server must send an object
     * there: an array or primitive would fail the cast. Category code and name stay nullable.
     */
    override fun toNotificationShort(response: GetNotificationListResponse): NotificationShort {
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
     * primaryId is set to 0 here, and name, content and createdDate are copied from the entity.
     */
    override fun toDBGeneralMaster(master: GeneralMaster): DBGeneralMaster {
        return DBGeneralMaster(
            primaryId = 0,
            name = master.name,
            content = master.content,
            createdDate = master.createdDate
        )
    }

    /**
     * Both labels combine code and name with a dash. For example, agent code 1001 and name X give
     * 1001 - X.
     */
    override fun toMasterParam(leader: Leader): MasterParam {
        return MasterParam(
            customCode = leader.agentCode.toString(),
            nameId = "${leader.agentCode} - ${leader.agentName}",
            nameEn = "${leader.agentCode} - ${leader.agentName}",
        )
    }

    /**
     * Numbers default to 0 and text to empty strings, except pobCityId, pobProvinceId and
     * religionId, which stay nullable. isNpwp is true only for the exact text Y; N, y or null give
     * false. toSaveEFLKRequest sends it back as Y or N.
     */
    override fun toGeneralInfo(getGeneralInfoResponse: GetGeneralInfoResponse): EFLKForm.GeneralInfo {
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
     * nameIn and nameEn fill the two labels and the numeric id becomes text.
     */
    override fun toMasterParam(eflkMasterAddressType: EFLKMasterAddressType): MasterParam {
        return MasterParam(
            customCode = eflkMasterAddressType.id.toString(),
            nameId = eflkMasterAddressType.nameIn,
            nameEn = eflkMasterAddressType.nameEn
        )
    }

    /**
     * berwajib, kriminal and perbankan are copied without defaults and may stay null. The
     * remaining text fields become empty strings.
     */
    override fun toOther(getOtherResponse: GetOtherResponse): EFLKForm.Other {
        return EFLKForm.Other(
            berwajib = getOtherResponse.berwajib,
            kriminal = getOtherResponse.kriminal,
            perbankan = getOtherResponse.perbankan,
            description = getOtherResponse.description ?: "",
            formId = getOtherResponse.formId ?: "",
            lainnya = getOtherResponse.lainnya ?: "",
            nhubAddress = getOtherResponse.nhubAddress ?: "",
            nhubName = getOtherResponse.nhubName ?: "",
            nhubPhone = getOtherResponse.nhubPhone ?: "",
            nhubPostal = getOtherResponse.nhubPostal ?: "",
            nhubRelation = getOtherResponse.nhubRelation ?: "",
            yhubAddress = getOtherResponse.yhubAddress ?: "",
            yhubName = getOtherResponse.yhubName ?: "",
            yhubPhone = getOtherResponse.yhubPhone ?: "",
            yhubPostal = getOtherResponse.yhubPostal ?: "",
            yhubRelation = getOtherResponse.yhubRelation ?: ""
        )
    }

    /**
     * The id is converted with toString, so a missing id gives an empty string. Dates stay as the
     * text the server sent.
     */
    override fun toWork(getWorkResponse: GetWorkResponse): EFLKForm.WorkHistory {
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


    // Converters that map server responses and entities to the app's own models.

    override fun toAgent(
        response: GetAgentDetailResponse,
        id: String?,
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
        licenseExpiredDate = response.licenseExpiredDate ?: "",
        id = id ?: "",
        whitelistFindAgent = response.whitelistFindAgent ?: false,
        averageRating = response.averageRating ?: 0.0f,
        erecruitmentRefLink = response.erecruitmentRefLink ?: "",
        whitelistSalesTools = response.whitelistSalesTools ?: false,
        findAgentRefLink = response.findAgentRefLink ?: "",
        privacyPolicyAcceptance = response.privacyPolicyAcceptance ?: false
    )

    /**
     * The branch id becomes text and the branch name fills both labels.
     */
    override fun toMasterParam(branch: Branch): MasterParam = MasterParam(
        customCode = branch.id.toString(),
        nameEn = branch.name,
        nameId = branch.name
    )

    /**
     * The benefit id becomes text and the benefit name fills both labels.
     */
    override fun toMasterParam(benefit: Benefit): MasterParam =
        MasterParam(
            customCode = benefit.id.toString(),
            nameEn = benefit.name,
            nameId = benefit.name
        )

    /**
     * A missing id gives 0 and a missing name an empty string.
     */
    override fun toMyBranch(response: GetMyBranchResponse): Branch =
        Branch(
            id = response.id ?: 0L,
            name = response.name ?: ""
        )

    /**
     * The family relation master has one name for both labels, and its id is already text.
     */
    override fun toMasterParam(masterParam: EFLKMasterFamilyRelation): MasterParam =
        MasterParam(
            customCode = masterParam.id,
            nameEn = masterParam.name,
            nameId = masterParam.name
        )

    /**
     * Each city becomes a SimpleLocation with 0 and empty-string defaults. Missing cities or
     * benefit ids give empty lists rather than null.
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

    /**
     * The response field statusMesssage fills statusMessage. Every field defaults to an empty
     * string.
     */
    override fun toHistory(history: GetHistoryResponse): History =
        History(
            formId = history.formId ?: "",
            formStatusDate = history.formStatusDate ?: "",
            statusTypeName = history.statusTypeName ?: "",
            statusMessage = history.statusMesssage ?: "",
            displayName = history.displayName ?: ""
        )

    /**
     * Missing numbers become 0, text becomes empty and referred becomes false.
     */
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
     * agentCode is numeric here and defaults to 0, which toMasterParam for a Leader would show as
     * 0 followed by the name.
     */
    override fun toMyLeader(response: GetMyLeaderResponse): Leader =
        Leader(
            agentCode = response.agentCode ?: 0,
            agentName = response.agentName ?: "",
            branchId = response.branchId ?: 0,
            branchname = response.branchname ?: "",
            rankId = response.rankId ?: 0,
            rankName = response.rankName ?: ""
        )

    /**
     * Uses the same flag rule as toPositionStatus: a flag is true only when the value is above 0,
     * and positionStatus falls back to UNSET when it is missing or unknown.
     */
    override fun toMyEFLKList(response: GetMyEFLKListResponse): MyEFLK {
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
     * type is converted with toLong and id with toString. Missing values give 0 or an empty
     * string.
     */
    override fun toAddress(response: GetAddressResponse): EFLKForm.Address {
        return EFLKForm.Address(
            id = response.id?.toString() ?: "",
            type = response.type?.toLong() ?: 0,
            address = response.address ?: "",
            province = response.province ?: "",
            city = response.city ?: "",
            formId = response.formId ?: "",
            postal = response.postal ?: "",
        )
    }

    /**
     * isFlk and publish default to 0, and missing names become empty strings.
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
     * Serialises the city list back into the JSON string that toEFLKCity reads. primaryId is 0
     * here as well.
     */
    override fun toDBEFLKCity(eflkCity: EFLKCity): DBEFLKCity =
        DBEFLKCity(
            primaryId = 0,
            provinceId = eflkCity.provinceId,
            content = Gson().toJson(eflkCity.listEFLKMasterCity),
            createdDate = eflkCity.createdDate
        )

    /**
     * Missing id and publish become 0L and a missing name an empty string.
     */
    override fun toMasterReligion(response: GetMasterReligionResponse): EFLKMasterReligion =
        EFLKMasterReligion(
            id = response.id ?: 0L,
            name = response.name ?: "",
            publish = response.publish ?: 0L
        )

    /**
     * Missing text becomes empty and publish 0.
     */
    override fun toMasterFamilyRelation(response: GetMasterFamilyRelationResponse): EFLKMasterFamilyRelation =
        EFLKMasterFamilyRelation(
            id = response.id ?: "",
            name = response.name ?: "",
            publish = response.publish ?: 0
        )

    /**
     * Missing id and publish become 0 and missing names empty strings.
     */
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
        // A null beneficiary list sends null. Otherwise each beneficiary keeps its position in the
        // list.
        return UpdateEsubBeneficiariesRequest(
            beneficiariesAttributes = esub.listBeneficiary?.map {
                // shareRate goes out as text and the birthday as yyyy-MM-dd. Gender maps to male
                // or female, and null gives null.
                UpdateEsubBeneficiariesRequest.Beneficiary(
                    shareRate = it.shareRate.toString(),
                    name = it.name,
                    birthday = it.birthday?.toString("yyyy-MM-dd"),
                    genderCode = when(it.gender) {
                        Gender.MALE -> "male"
                        Gender.FEMALE -> "female"
                        null -> null
                    },
                    designationCode = it.designationCode,
                )
            }
        )
    }

    /**
     * Flattens Esub.medical back into the underwriting request, section by section, in the layout
     * toEsub reads. Every per-role map is walked through toSortedMap, so entries follow the Role
     * enum's declaration order, and roles are written back with asString. When esub.medical is
     * null, every section becomes null except the family list and the medical condition list,
     * which are sent empty.
     */
    override fun toUpdateEsubUWMedicalRequest(esub: Esub): UpdateEsubUWMedicalRequest {

        // -----------------------------------------------------------------
        // 1. Families (from policyHolder + Insured)
        // -----------------------------------------------------------------
        val family = mutableListOf<UpdateEsubUWMedicalRequest.FamilyAttribute>()

        // Policy holder family rows come first, then insured rows, each tagged with its role so
        // toEsub can split them again. Ages and disease ages are sent as text.
        esub.policyHolder?.listFamily?.forEach {
            family.add(
                UpdateEsubUWMedicalRequest.FamilyAttribute(
                    role = "policy_holder",
                    relation = it.relation,
                    condition = it.condition,
                    age = it.age?.toString(),
                    disease = it.disease,
                    diseaseAge = it.diseaseAge?.toString(),
                    name = it.name,
                    genderCode = when(it.gender) {
                        Gender.MALE -> "male"
                        Gender.FEMALE -> "female"
                        else -> null
                    },
                    birthday = it.birthdate?.toString("yyyy-MM-dd")
                )
            )
        }
        // Insured family rows follow the policy holder rows in the same list.
        esub.insured?.listFamily?.forEach {
            family.add(
                UpdateEsubUWMedicalRequest.FamilyAttribute(
                    role = "insured",
                    relation = it.relation,
                    condition = it.condition,
                    age = it.age?.toString(),
                    disease = it.disease,
                    diseaseAge = it.diseaseAge?.toString(),
                    name = it.name,
                    genderCode = when(it.gender) {
                        Gender.MALE -> "male"
                        Gender.FEMALE -> "female"
                        else -> null
                    },
                    birthday = it.birthdate?.toString("yyyy-MM-dd")
                )
            )
        }

        // -----------------------------------------------------------------
        // 2. Health, disability and accident
        // -----------------------------------------------------------------
        val health = (esub.medical?.health).toMedicalConditionStatuses()
        // Each of these is null when its map is null and an empty list when its map is empty.
        val disability = (esub.medical?.disability).toMedicalConditionStatuses()
        val accident = (esub.medical?.accident).toMedicalConditionStatuses()

        // -----------------------------------------------------------------
        // 3. Activities
        // -----------------------------------------------------------------
        // Stays null unless the map has at least one entry
        var activities: ArrayList<UpdateEsubUWMedicalRequest.Activity>? = null
        // Unlike the per-role statuses, a role may hold several activities, and each one is sent
        // with that role. The list is created before the role's activities are read. For example,
        // a map holding only INSURED with an empty list sends an empty list rather than null.
        esub.medical?.highRiskActivity?.toSortedMap()?.forEach { (role, act) ->
            val list = activities ?: ArrayList<UpdateEsubUWMedicalRequest.Activity>().also { activities = it }
            val roleStr = role.asString()
            // Activities keep their stored order within a role.
            act?.forEach { a ->
                list.add(
                    UpdateEsubUWMedicalRequest.Activity(
                        role = roleStr,
                        activity = a.activity,
                        note = a.note
                    )
                )
            }
        }

        // -----------------------------------------------------------------
        // 4. Hospital Check
        // -----------------------------------------------------------------
        val hospitalBloodTransfusion = (esub.medical?.hospitalBloodTransfusion).toMedicalConditionStatuses()
        val hospitalLaboratoriumTest = (esub.medical?.hospitalLaboratoriumTest).toMedicalConditionStatuses()
        val hospitalSurgeon = (esub.medical?.hospitalSurgeon).toMedicalConditionStatuses()
        val aidsConsultation = (esub.medical?.aidsConsultation).toMedicalConditionStatuses()
        val aidsSufferer = (esub.medical?.aidsSufferer).toMedicalConditionStatuses()

        // -----------------------------------------------------------------
        // 5. BMIs
        // -----------------------------------------------------------------
        val bmi = esub.medical?.heightWeight
            ?.toSortedMap()
            ?.map { (role, hw) ->
                UpdateEsubUWMedicalRequest.BMIS(
                    role = role.asString(),
                    height = hw?.height,
                    weight = hw?.weight,
                    note = null
                )
            }

        // -----------------------------------------------------------------
        // Weight changes
        // -----------------------------------------------------------------
        val weightChange = (esub.medical?.weightChange).toMedicalConditionStatuses()

        // -----------------------------------------------------------------
        // 6. Habits
        // -----------------------------------------------------------------
        // Stays null unless one of the habit maps has an entry
        var habits: ArrayList<UpdateEsubUWMedicalRequest.Habit>? = null
        // All three habit maps append to one list. Smoke entries come first, then drink, then
        // sedative, each sorted by role. A role mapped to null still adds a Habit with only role
        // and habitType filled.
        esub.medical?.habitSmoke?.toSortedMap()?.forEach { (role, hv) ->
            val list = habits ?: ArrayList<UpdateEsubUWMedicalRequest.Habit>().also { habits = it }
                        val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Habit(
                    role = roleStr,
                    status = hv?.status,
                    habitType = "smoker",
                    note = hv?.note
                )
            )
        }
        // Drink entries are appended after all smoke entries in the same list.
        esub.medical?.habitDrink?.toSortedMap()?.forEach { (role, hv) ->
            val list = habits ?: ArrayList<UpdateEsubUWMedicalRequest.Habit>().also { habits = it }
            val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Habit(
                    role = roleStr,
                    status = hv?.status,
                    habitType = "drinker",
                    note = hv?.note
                )
            )
        }
        // Sedative entries come last in the habit list.
        esub.medical?.habitSedative?.toSortedMap()?.forEach { (role, hv) ->
            val list = habits ?: ArrayList<UpdateEsubUWMedicalRequest.Habit>().also { habits = it }
            val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Habit(
                    role = roleStr,
                    status = hv?.status,
                    habitType = "sedative",
                    note = hv?.note
                )
            )
        }

        // -----------------------------------------------------------------
        // 7. Diseases
        // -----------------------------------------------------------------
        // Stays null unless one of the disease maps has an entry
        var diseases: ArrayList<UpdateEsubUWMedicalRequest.Disease>? = null
        // All ten disease maps append to one list in a fixed order, from ente through other, each
        // sorted by role. A role mapped to null still adds a Disease with a null status and
        // note.
        esub.medical?.diseaseEnte?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            // The diseaseType strings here match those that toEsub passes to
            // groupDiseaseStatusByRole, so each map reads back into the same Esub field.
            val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    role = roleStr,
                    status = de?.status,
                    diseaseType = "ente",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseNerve?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    role = roleStr,
                    status = de?.status,
                    diseaseType = "nerve",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseRespiratory?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    role = roleStr,
                    status = de?.status,
                    diseaseType = "respiratory",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseHeart?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    role = roleStr,
                    status = de?.status,
                    diseaseType = "heart",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseIndigestion?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    role = roleStr,
                    status = de?.status,
                    diseaseType = "indigestion",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseHormonal?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    role = roleStr,
                    status = de?.status,
                    diseaseType = "hormonal",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseUrinary?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    role = roleStr,
                    status = de?.status,
                    diseaseType = "urinary",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseCancer?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    role = roleStr,
                    status = de?.status,
                    diseaseType = "cancer",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseJointDisorder?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    role = roleStr,
                    status = de?.status,
                    diseaseType = "joint_disorder",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseOther?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = role.asString()
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    role = roleStr,
                    status = de?.status,
                    diseaseType = "other",
                    note = de?.note
                )
            )
        }

        // -----------------------------------------------------------------
        // 8. Genetics / Disease Genetical
        // -----------------------------------------------------------------
        val geneticalDisease = (esub.medical?.geneticalDisease).toMedicalConditionStatuses()

        // -----------------------------------------------------------------
        // 9. Pregnancies
        // -----------------------------------------------------------------

        val pregnancy = esub.medical?.pregnancy
            ?.toSortedMap()
            ?.map { (role, p) ->
                UpdateEsubUWMedicalRequest.Pregnancy(
                    role = role.asString(),
                    status = p?.status,
                    month = p?.month,
                    note = p?.note
                )
            }

        // -----------------------------------------------------------------
        // 10. Female hormonal
        // -----------------------------------------------------------------
        val femaleHormonalDisease = (esub.medical?.femaleHormonalDisease).toMedicalConditionStatuses()

        // -----------------------------------------------------------------
        // 11. Doctors
        // -----------------------------------------------------------------
        val doctors = esub.medical?.doctor
            ?.toSortedMap()
            ?.map { (role, d) ->
                UpdateEsubUWMedicalRequest.Doctor(
                    role = role.asString(),
                    status = d?.status,
                    name = d?.name,
                    phoneNumber = d?.phoneNumber,
                    address = d?.address,
                    reason = d?.reason
                )
            }

        // -----------------------------------------------------------------
        // 12. Female diagnoses (null when none is set)
        // -----------------------------------------------------------------
        val diagnoses = listOfNotNull(
            esub.medical?.femaleDiagnoseDiseaseFibrocystic?.let {
                // Female diagnoses carry no role. Each set answer becomes one Diagnose with its
                // type text, and listOfNotNull skips the unset ones.
                UpdateEsubUWMedicalRequest.Diagnose(status = it.status, diagnoseType = "fibrocystic", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseaseMioma?.let {
                UpdateEsubUWMedicalRequest.Diagnose(status = it.status, diagnoseType = "mioma", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseaseBiopsy?.let {
                UpdateEsubUWMedicalRequest.Diagnose(status = it.status, diagnoseType = "biopsy", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseaseLupus?.let {
                UpdateEsubUWMedicalRequest.Diagnose(status = it.status, diagnoseType = "lupus", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseaseFacialInjury?.let {
                UpdateEsubUWMedicalRequest.Diagnose(status = it.status, diagnoseType = "facial_injury", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseasePregnancyComplication?.let {
                UpdateEsubUWMedicalRequest.Diagnose(status = it.status, diagnoseType = "pregnancy_complication", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseaseCongenitalChild?.let {
                UpdateEsubUWMedicalRequest.Diagnose(status = it.status, diagnoseType = "congenital_child", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseasePregnant?.let {
                UpdateEsubUWMedicalRequest.Diagnose(status = it.status, diagnoseType = "pregnant", note = it.note)
            }
        ).ifEmpty { null }

        // -----------------------------------------------------------------
        // 13. Medical conditions
        // -----------------------------------------------------------------
        val medicalConditionsFlags = listOfNotNull(
            esub.medical?.medicalConditionCancer?.let {
                // Medical conditions send status and type only. Unlike the diagnoses, this list is
                // never turned into null, so a case with no set conditions sends an empty list.
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "cancer")
            },
            esub.medical?.medicalConditionContinuousPain?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "continuous_pain")
            },
            esub.medical?.medicalConditionFatigue?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "fatigue")
            },
            esub.medical?.medicalConditionAbnormalBleeding?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "abnormal_bleeding")
            },
            esub.medical?.medicalConditionContinuousCough?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "continuous_cough")
            },
            esub.medical?.medicalConditionRespiratoryFailure?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "respiratory_failure")
            },
            esub.medical?.medicalConditionAbnormalWalking?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "abnormal_walking")
            },
            esub.medical?.medicalConditionAmnesia?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "amnesia")
            }
        )

        // The five single answers map one to one onto StatusNote and are null when unset.
        val cancerBrainDisease = esub.medical?.cancerBrainDisease?.let {
            UpdateEsubUWMedicalRequest.StatusNote(it.status, it.note)
        }
        val heavySmoker = esub.medical?.heavySmoker?.let {
            UpdateEsubUWMedicalRequest.StatusNote(it.status, it.note)
        }
        val waitingPeriod = esub.medical?.waitingPeriod?.let {
            UpdateEsubUWMedicalRequest.StatusNote(it.status, it.note)
        }
        val congenitalDefectsDiseases = esub.medical?.congenitalDefectsDiseases?.let {
            UpdateEsubUWMedicalRequest.StatusNote(it.status, it.note)
        }
        val prematureBirth = esub.medical?.prematureBirth?.let {
            UpdateEsubUWMedicalRequest.StatusNote(it.status, it.note)
        }

        // -----------------------------------------------------------------
        // Build final request
        // -----------------------------------------------------------------
        return UpdateEsubUWMedicalRequest(
            family,
            health,
            disability,
            accident,
            activities,
            hospitalBloodTransfusion,
            hospitalLaboratoriumTest,
            hospitalSurgeon,
            aidsConsultation,
            aidsSufferer,
            bmi,
            weightChange,
            habits,
            diseases,
            geneticalDisease,
            pregnancy,
            femaleHormonalDisease,
            doctors,
            diagnoses,
            medicalConditionsFlags,
            cancerBrainDisease,
            heavySmoker,
            waitingPeriod,
            congenitalDefectsDiseases,
            prematureBirth,
        )
    }

    /**
     * The arguments are positional, so their order must follow the TakenLead constructor: id,
     * name, mobile number, status, benefit ids, referral key, referred.
     */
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

    /**
     * The arguments are positional: id, city name, city id, creation time, status, benefit ids.
     */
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
     * Both counts default to 0.
     */
    override fun toTakenLeadCount(takenLeadCountResponse: GetTakenLeadCountResponse): TakenLeadCount =
        TakenLeadCount(
            takenLeadCountResponse.currentTaken ?: 0,
            takenLeadCountResponse.maximumTaken ?: 0
        )

    /**
     * Money values default to 0.0 and are sent as BigDecimal text, so a sum assured of 150000000.0
     * is sent as 150000000 and a missing one as 0. Gender, relationship and payment frequency are
     * sent as lower-cased enum names. passId is converted with toInt.
     */
    override fun toCreateSIRequest(data: SIFormData): CreateSIRequest =
        CreateSIRequest(
            planCode = data.siPlanResponse?.planCode,
            lifeInsuredName = data.siInsured?.name,
            lifeInsuredBirthdate = data.siInsured?.birthdate?.toString("yyyy-MM-dd"),
            lifeInsuredGenderCode = data.siInsured?.gender?.name?.lowercase(),
            policyHolderName = data.siPolicyHolder?.name,
            policyHolderBirthdate = data.siPolicyHolder?.birthdate?.toString("yyyy-MM-dd"),
            policyHolderGenderCode = data.siPolicyHolder?.gender?.name?.lowercase(),
            policyHolderRelationship = data.siInsured?.siRelation?.name?.lowercase(),
            policyHolderMobileCountryCode = data.siPolicyHolder?.mobileCountryCode,
            policyHolderMobileLocalNumber = data.siPolicyHolder?.mobileLocalNumber,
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
            passId = data.siPassForm?.result?.id?.toInt()
        )

    /**
     * The arguments are positional: id, name, province id, publish, each with a 0 or empty
     * default.
     */
    override fun toMasterCity(getMasterCityResponse: GetMasterCityResponse): EFLKMasterCity =
        EFLKMasterCity(
            getMasterCityResponse.id ?: 0,
            getMasterCityResponse.name ?: "",
            getMasterCityResponse.provinceId ?: 0,
            getMasterCityResponse.publish ?: 0
        )

    /**
     * Missing id and name become empty strings and publish 0.
     */
    override fun toMasterMarital(getMasterMaritalResponse: GetMasterMaritalResponse): EFLKMasterMarital =
        EFLKMasterMarital(
            getMasterMaritalResponse.id ?: "",
            getMasterMaritalResponse.name ?: "",
            getMasterMaritalResponse.publish ?: 0
        )

    /**
     * Uses the same positional layout and defaults as toMyLeader.
     */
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
     * Shows code and name together in both labels, the same format as the Leader master param.
     */
    override fun toMasterParam(myRecruiter: MyRecruiter): MasterParam =
        MasterParam(
            myRecruiter.agentCode.toString(),
            "${myRecruiter.agentCode} - ${myRecruiter.agentName}",
            "${myRecruiter.agentCode} - ${myRecruiter.agentName}"
        )

    /**
     * The numeric education id becomes text and the one name fills both labels.
     */
    override fun toMasterParam(eflkMasterEducation: EFLKMasterEducation): MasterParam =
        MasterParam(
            eflkMasterEducation.id.toString(),
            eflkMasterEducation.name,
            eflkMasterEducation.name
        )

    /**
     * The bank code is the custom code and the bank name fills both labels.
     */
    override fun toMasterParam(dbMasterBankCode: DBMasterBankCode): MasterParam =
        MasterParam(
            dbMasterBankCode.bankCode,
            dbMasterBankCode.bankName,
            dbMasterBankCode.bankName
        )

    /**
     * The arguments are positional; missing numbers become 0, text becomes empty and active
     * becomes false.
     */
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
     * fileType is looked up by exact constant name without upper-casing, so the text must match
     * the case of the Attachment.Type constants. A missing or unmatched type gives UNSET.
     */
    override fun toFile(getFileResponse: GetFileResponse): EFLKForm.Attachment =
        EFLKForm.Attachment(
            id = getFileResponse.id ?: 0,
            formId = getFileResponse.formId ?: "",
            fileName = getFileResponse.fileName ?: "",
            fileType = try {
                EFLKForm.Attachment.Type.valueOf(getFileResponse.fileType ?: "")
            } catch (e: Exception) {
                EFLKForm.Attachment.Type.UNSET
            },
            fileYear = getFileResponse.fileYear ?: ""
        )

    /**
     * Copies the three stored columns into the master param in order.
     */
    override fun toMasterParam(dbMasterData: DBMasterData): MasterParam =
        MasterParam(
            dbMasterData.customCode,
            dbMasterData.nameId,
            dbMasterData.nameEn
        )

    /**
     * Text fields become empty strings through orEmpty. categoryCode is passed as it is and may be
     * null.
     */
    override fun toNotificationDetail(getNotificationDetailResponse: GetNotificationDetailResponse): NotificationDetail =
            NotificationDetail(
                title = getNotificationDetailResponse.title.orEmpty(),
                body = getNotificationDetailResponse.body.orEmpty(),
                readAt = getNotificationDetailResponse.readAt.orEmpty(),
                sentAt = getNotificationDetailResponse.sentAt.orEmpty(),
                notificationCategory = NotificationCategory(
                    name = getNotificationDetailResponse.categoryName.orEmpty(),
                    code = getNotificationDetailResponse.categoryCode
                )
            )

    /**
     * Sends only home and company addresses for the insured, matching what toEsub reads back.
     * Gender becomes male or female, and unset values stay null.
     */
    override fun toUpdateEsubInsuredRequest(esub: Esub): UpdateEsubInsuredRequest = UpdateEsubInsuredRequest(
        lifeInsuredAttributes = UpdateEsubInsuredRequest.LifeInsuredAttributes(
            name = esub.insured?.name,
            birthday = esub.insured?.birthdate?.toString("yyyy-MM-dd"),
            genderCode = when(esub.insured?.gender) {
                Gender.MALE -> "male"
                Gender.FEMALE -> "female"
                else -> null
            },
            relationToPhCode = esub.insured?.relationToPh,
            certiCode = esub.insured?.identityNumber,
            certiTypeCode = esub.insured?.identityType,
            homeTel = esub.insured?.homePhoneNumber,
            officeTel = esub.insured?.companyPhoneNumber,
            email = esub.insured?.email,
            nationalityCode = esub.insured?.identityCountry,
            religionCode = esub.insured?.religion,
            marriageStatusCode = esub.insured?.maritalStatus,
            industryIdCode = esub.insured?.industryCode,
            jobCategoryIdCode = esub.insured?.jobCategoryCode,
            companyName = esub.insured?.companyName,
            placeOfBirth = esub.insured?.birthPlace,
            otherIndustry = esub.insured?.otherIndustry,
            otherJobCategory = esub.insured?.otherJobCategory,
            motherMaidenName = esub.insured?.motherMaidenName,
            mobileCountryCode = esub.insured?.mobilePhoneCountryCode,
            mobileLocalNumber = esub.insured?.mobilePhoneLocalNumber,
            spajCustomerAddressesAttributes = listOfNotNull(
                esub.insured?.homeAddress?.let { it.toCustomerAddress("home") },
                esub.insured?.workAddress?.let { it.toCustomerAddress("company") },
            )
        )
    )


    /*
     * Converts server responses and form models into entities and request objects
     * (my team list, save request, asset and payer updates, PKD, province and identity).
     */
    override fun toMyTeamEFLKList(getMyTeamEFLKListResponse: GetMyTeamEFLKListResponse): MyTeamEFLK {
        // Missing values become empty strings or zero, and positionStatus falls back to UNSET, as
        // in the other EFLK lists.
        return MyTeamEFLK(
            formId = getMyTeamEFLKListResponse.formId ?: "",
            createdDate = getMyTeamEFLKListResponse.createdDate ?: "",
            fullName = getMyTeamEFLKListResponse.fullName ?: "",
            gender = getMyTeamEFLKListResponse.gender ?: "",
            dateOfBirth = getMyTeamEFLKListResponse.dateOfBirth ?: "",
            npkRecruiter = getMyTeamEFLKListResponse.npkRecruiter  ?: 0,
            npkLeader = getMyTeamEFLKListResponse.npkLeader?: 0,
            recruiterName = getMyTeamEFLKListResponse.recruiterName?: "",
            leaderName = getMyTeamEFLKListResponse.leaderName ?: "",
            agentCode = getMyTeamEFLKListResponse.agentCode ?: "",
            lastStatusId = getMyTeamEFLKListResponse.lastStatusId ?: 0L,
            lastStatusName = getMyTeamEFLKListResponse.lastStatusName ?: "",
            lastStatusDate= getMyTeamEFLKListResponse.lastStatusDate ?: "",
            positionStatus = try {
                EFLKPositionStatus.valueOf(getMyTeamEFLKListResponse.positionStatus?.uppercase() ?: "UNSET")
            } catch (e: Exception) {
                EFLKPositionStatus.UNSET
            }
        )
    }
    /**
     * Dates are re-formatted to yyyy-MM-dd through DateUtil.parseDateTime, and a value it cannot
     * parse is sent as "". Null other-flags (berwajib, perbankan, kriminal) are sent as "0". lead
     * fills submitDraft, and a null lead is sent as "".
     */
    override fun toSaveEFLKRequest(entity: EFLKForm, lead: String?): SaveEFLKRequest {
        // Shortcuts for the two form sections that many fields below read from.
        val genInfo = entity.generalInfo
        val others = entity.other
        // powerOfAttorney is always sent as N, reAppointedNpk comes from npkPrevious, and isNpwp
        // becomes Y or N.
        return SaveEFLKRequest(
            arrAccountBank = entity.listBank.map {
                // Banks, addresses, contacts, families, identities and work history are sent in
                // list order. Numeric type fields are turned into text.
                SaveEFLKRequest.AccountBank(
                    accountName = it.accountName,
                    accountNo = it.accountNo,
                    biCode = it.biCode,
                    id = it.id
                )
            },
            arrAddress = entity.listAddress.map {
                // Address is built positionally, so the arguments must stay in the order address,
                // city, id, postal, province, type.
                SaveEFLKRequest.Address(
                    it.address,
                    it.city,
                    it.id,
                    it.postal,
                    it.province,
                    it.type.toString()
                )
            },
            arrContact = entity.listContact.map {
                // Contact is positional: id, info, type.
                SaveEFLKRequest.Contact(it.id, it.info, it.type.toString())
            },
            arrFamily = entity.listFamily.map {
                // died and agentCode are numbers in the form and are sent as text.
                SaveEFLKRequest.Family(
                    agentCode = it.agentCode.toString(),
                    died = it.died.toString(),
                    dob = it.dob,
                    gender = it.gender,
                    id = it.id,
                    name = it.name,
                    relation = it.relation
                )
            },
            arrIdentity = entity.listIdentity.map {
                // The numeric identity type is sent as text, next to the id, name and number.
                SaveEFLKRequest.Identity(
                    id = it.id,
                    name = it.name,
                    number = it.number,
                    type = it.type.toString()
                )
            },
            arrWork = entity.listWorkHistory.map {
                SaveEFLKRequest.Work(
                    companyAddress = it.companyAddress,
                    companyName = it.contactInfo,
                    endDate = DateUtil.parseDateTime(it.endDate, null)?.toString("yyyy-MM-dd") ?: "",
                    id = it.id,
                    position = it.position,
                    startDate = DateUtil.parseDateTime(it.startDate, null)?.toString("yyyy-MM-dd") ?: ""
                )
            },

            channel = genInfo.channel,
            dateOfBirth = DateUtil.parseDateTime(genInfo.dateOfBirth, null)?.toString("yyyy-MM-dd") ?: "",
            education = genInfo.educationId,
            form_id = entity.formId,
            gender = genInfo.gender,
            marital = genInfo.maritalId,
            name = genInfo.fullName,
            nationality = genInfo.nationality,
            othersNoHubAddress = others.nhubAddress,
            othersNoHubName = others.nhubName,
            othersNoHubPhone = others.nhubPhone,
            othersNoHubPostal = others.nhubPostal,
            othersNoHubRelation = others.nhubRelation,
            othersPolice = (others.berwajib ?: 0).toString(),
            othersPoliceBank= (others.perbankan?: 0).toString(),
            othersPoliceCrime = (others.kriminal ?: 0).toString(),
            othersPoliceDescription= others.description,
            othersPoliceOther= others.lainnya,
            othersYesHubAddress = others.yhubAddress,
            othersYesHubName = others.yhubName,
            othersYesHubPhone= others.yhubPhone,
            othersYesHubPostal = others.yhubPostal,
            othersYesHubRelation = others.yhubRelation,
            pobCityId = genInfo.pobCityId?.toString(),
            powerOfAttorney = "N",
            reAppointed = genInfo.reAppointed,
            reAppointedNpk = genInfo.npkPrevious.toString(),
            religion = genInfo.religionId?.toString(),
            submitDraft = lead.orEmpty(),
            userId = genInfo.userId.toString(),
            isNpwp = if (genInfo.isNpwp) "Y" else "N"
        )
    }
    /**
     * Reverse of the asset mapping in toEsub: INSURED is sent as life_insured and AKTE_LAHIR as
     * akta_lahir. A null role or type is sent as null, and a null asset list sends null.
     */
    override fun toUpdateEsubAssetList(es: Esub): UpdateEsubAssetList {
        return UpdateEsubAssetList(
            assets = es.listAsset?.map {
                UpdateEsubAssetRequest(
                    identifier = it.identifier,
                    role = when(it.assetRole) {
                        AssetRole.POLICY_HOLDER -> "policy_holder"
                        AssetRole.INSURED -> "life_insured"
                        AssetRole.PAYER -> "payer"
                        AssetRole.INSURED_PARENT -> "life_insured_parent"
                        AssetRole.AGENT -> "agent"
                        else -> null
                    },
                    type = when(it.assetType) {
                        AssetType.KTP -> "ktp"
                        AssetType.AKTE_LAHIR -> "akta_lahir"
                        AssetType.PASSPORT -> "passport"
                        AssetType.SIGNATURE -> "signature"
                        AssetType.OTHER -> "other"
                        else -> null
                    },
                    note = it.note
                )
            }
        )
    }
    /**
     * Builds the payer section from es.payer. Only home and company addresses are sent, matching
     * the two address types toEsub reads for the payer.
     */
    override fun toUpdateEsubPayerRequest(es: Esub): UpdateEsubPayerRequest {
        val pay = es.payer
        val pay2 = es.payer
        // tinCountryCode1 is set to 360 only when an npwp is present, and is null otherwise. In the
        // payNext fields, values that do not apply to the chosen method are blanked to "". Account
        // number is kept only for paynext_debit, and card number, type and expiry only for
        // paynext_cc. For example, paynext_cc sends the card number in paymentCreditCardNo and "" in
        // paymentBankAccount. With a null payer the comparisons are false, so the cash-guarded
        // fields become null while the others become "".
        return UpdateEsubPayerRequest(
            payerAttributes = UpdateEsubPayerRequest.PayerAttributes(
                name = pay?.name,
                birthday = pay?.birthdate?.toString("yyyy-MM-dd"),
                genderCode = when(pay?.gender) {
                    Gender.MALE -> "male"
                    Gender.FEMALE -> "female"
                    else -> null
                },
                relationToPhCode = pay?.relationToPh,
                tinCountryCode1 =  if (pay?.npwp != null) 360L else null,
                tinCountryCode2 = pay?.otherTaxCountryId,
                tinNo1 = pay?.npwp,
                tinNo2 = pay?.otherTaxId,
                certiCode = pay?.identityNumber,
                email = pay?.email,
                homeTel = pay?.homePhoneNumber,
                officeTel = pay?.companyPhoneNumber,
                mobileCountryCode = pay?.mobilePhoneCountryCode,
                mobileLocalNumber = pay?.mobilePhoneLocalNumber,
                mobileWaCountryCode = pay?.whatsappCountryCode,
                mobileWaLocalNumber = pay?.whatsappLocalNumber,
                companyName = pay?.companyName,
                placeOfBirth = pay?.birthPlace,
                otherIncomeSource = pay?.otherIncomeSource,
                otherIndustry = pay?.otherIndustry,
                otherJobCategory = pay?.otherJobCategory,
                certiTypeCode = pay?.identityType,
                nationalityCode = pay?.identityCountry,
                religionCode = pay?.religion,
                marriageStatusCode = pay?.maritalStatus,
                industryIdCode = pay?.industryCode,
                jobCategoryIdCode = pay?.jobCategoryCode,
                incomeCode = pay?.incomeCode,
                incomeSourceCode = pay?.incomeSourceCode,
                otherIncomeCode = pay?.otherIncomeCode,
                annualIncomeComment = pay?.annualIncomeComment,
                spajCustomerAddressesAttributes = listOfNotNull(
                    (pay?.homeAddress?.let { it.toCustomerAddress("home") }),
                    (pay?.workAddress?.let { it.toCustomerAddress("company") })
                ),
                motherMaidenName = pay?.motherMaidenName
            ),
            payerBankAttributes = pay2?.bank?.let {
                // The bank block is left out when the payer has no bank. Currency is sent in upper
                // case.
                UpdateEsubPayerRequest.PayerBankAttributes(
                    currency = when(it.currency) {
                        Currency.USD -> "USD"
                        Currency.IDR -> "IDR"
                        else -> null
                    },
                    accountName = it.accountName,
                    accountNumber = it.accountNumber,
                    bankCode = it.bankCode,
                    bankName = it.bankName,
                    bankBranch = it.bankBranch,
                    bankCity = it.bankCity
                )
            },
            paymentPayNextCode = pay?.paymentPayNextCode,
            // Cash payments carry no account name or bank code
            paymentAccountName = if (pay?.paymentPayNextCode == "paynext_cash") "" else pay?.paymentAccountName,
            paymentBankAccount = if (pay?.paymentPayNextCode == "paynext_debit") pay?.paymentAccOrCreditCardNo else "",
            paymentBankCodeCode = if (pay?.paymentPayNextCode == "paynext_cash") "" else pay?.paymentBankCodeCode,
            paymentCreditCardNo = if (pay?.paymentPayNextCode == "paynext_cc") pay?.paymentAccOrCreditCardNo else "",
            paymentCreditCardType = if (pay?.paymentPayNextCode == "paynext_cc") pay?.paymentCreditCardType else "",
            paymentExpiryDate = if (pay?.paymentPayNextCode == "paynext_cc") pay?.paymentExpiryDate?.toString("yyyy-MM-dd") else "",
            paymentBankNameOther = pay?.paymentBankNameOther,
            advancePremium = pay?.advancePremium,
            paymentMoneyId = pay?.paymentMoneyId
        )
    }
    /**
     * Missing status, message, mime and base64 become empty strings.
     */
    override fun toGeneratePKDFLK(entity: GeneratePKDFLKResponse): GeneratePKDFLK {
        return GeneratePKDFLK(
            status =  entity.status ?: "",
            message = entity.message ?: "",
            mime = entity.mime ?: "",
            base64 = entity.base64 ?: ""
        )
    }
    /**
     * A missing id and publish become 0 and a missing name an empty string.
     */
    override fun toEFLKMasterProvince(entity: GetEFLKMasterProvinceResponse): EFLKMasterProvince {
        return EFLKMasterProvince(
            id = entity.id ?: 0,
            name = entity.name ?: "",
            publish = entity.publish ?: 0
        )
    }
    /**
     * The id is turned into text and the numeric type defaults to 0.
     */
    override fun toIdentity(entity: GetIdentityResponse): EFLKForm.Identity {
        return EFLKForm.Identity(
            id = entity.id?.toString() ?: "",
            formId = entity.formId ?: "",
            type = entity.type ?: 0,
            number = entity.number ?: "",
            name = entity.name ?: "",
        )
    }

    // Converts server responses and stored entities into entities, using empty or zero values for missing fields.
    /**
     * The response's died value is stored as died, and a missing value becomes 0. Missing text
     * fields become empty strings.
     */
    override fun toFamily(getFamilyResponse: GetFamilyResponse): EFLKForm.Family = EFLKForm.Family(
        agentCode = getFamilyResponse.agentCode ?: 0,
        dob = getFamilyResponse.dob ?: "",
        formId = getFamilyResponse.formId ?: "",
        gender = getFamilyResponse.gender ?: "",
        id = getFamilyResponse.id ?: "",
        died = getFamilyResponse.died ?: 0,
        name = getFamilyResponse.name ?: "",
        relation = getFamilyResponse.relation ?: ""
    )

    /**
     * The identity master keeps separate Indonesian and English labels, with the numeric id as
     * text.
     */
    override fun toMasterParam(eflkMasterIdentity: EFLKMasterIdentity): MasterParam = MasterParam(
        eflkMasterIdentity.id.toString(),
        eflkMasterIdentity.nameIn,
        eflkMasterIdentity.nameEn
    )

    /**
     * The arguments are positional: id, name, publish, with 0 and empty defaults.
     */
    override fun toMasterEducation(getMasterEducationResponse: GetMasterEducationResponse): EFLKMasterEducation =
        EFLKMasterEducation(
            getMasterEducationResponse.id ?: 0,
            getMasterEducationResponse.name ?: "",
            getMasterEducationResponse.publish ?: 0
        )

    /**
     * The id becomes text and the type defaults to 0. toSaveEFLKRequest later sends the type back
     * as text.
     */
    override fun toContact(getContactResponse: GetContactResponse): EFLKForm.Contact = EFLKForm.Contact(
        id = getContactResponse.id?.toString() ?: "",
        formId = getContactResponse.formId ?: "",
        type = getContactResponse.type ?: 0,
        info = getContactResponse.info ?: ""
    )
}
