package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.Benefit
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.server.contract.EsubDetailResponseStatus
import com.welvotix.sequispro.android.core.server.contract.EsubResponseAttribute
import com.welvotix.sequispro.android.core.server.contract.GetAllBenefitResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubUWDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SpajCustomerAddressesAttributes
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAgentReportRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubPolicyHolderRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWMedicalRequest
import java.util.ArrayList
import java.util.HashMap

// Helpers group attribute lists by role and convert address, status and medical data.
class ObjectConverterUsecaseImpl : ObjectConverterUsecase {

    /**
     * Returns null, not an empty map, when the list is null or no entry has a recognised role.
     * Entries whose role fails to parse are dropped silently.
     */
    private fun List<EsubResponseAttribute<GetEsubUWDetailResponse.Activity>>?.groupActivitiesByRole(): HashMap<Role, List<Esub.Medical.Activity>>? {
        var result: HashMap<Role, List<Esub.Medical.Activity>>? = null

        if (this != null) {
            for (attribute in this) {
                attribute.attributes?.role.parseRole()?.let { r ->
                    if (result == null) result = hashMapOf()
                    // Several activities can share a role, so each one is appended to that role's
                    // list in input order instead of replacing it.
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
     * Keeps one doctor per role. A later entry for the same role overwrites an earlier one. Null
     * comes back when nothing matched.
     */
    private fun List<EsubResponseAttribute<GetEsubUWDetailResponse.Doctor>>?.groupDoctorsByRole(): HashMap<Role, Esub.Medical.Doctor>? {
        var result: HashMap<Role, Esub.Medical.Doctor>? = null

        if (this != null) {
            for (attribute in this) {
                attribute.attributes?.role.parseRole()?.let { r ->
                    if (result == null) result = hashMapOf()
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
     * The last entry for a role wins, and null comes back when no role is recognised.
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
     * The last entry for a role wins, and null comes back when no role is recognised.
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
     * The last entry for a role wins. A null or fully unrecognised list gives null rather than an
     * empty map.
     */
    private fun List<EsubResponseAttribute<EsubDetailResponseStatus>>?.groupStatusByRole(): HashMap<Role, Esub.Status>? {
        var result: HashMap<Role, Esub.Status>? = null

        if (this != null) {
            for (attribute in this) {
                attribute.attributes?.role.parseRole()?.let { r ->
                    if (result == null) result = hashMapOf()
                    result[r] = Esub.Status(attribute.attributes?.status, attribute.attributes?.note)
                }
            }
        }

        return result
    }

    /**
     * Only entries whose diseaseType equals the argument are kept. The map is created lazily, so a
     * list with no matching type still gives null.
     */
    private fun List<EsubResponseAttribute<GetEsubUWDetailResponse.Disease>>?.groupDiseaseStatusByRole(diseaseType: String)
            : HashMap<Role, Esub.Status>? {
        var result: HashMap<Role, Esub.Status>? = null

        if (this != null) {
            for (attribute in this) {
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
     * Ignores role and takes the first entry whose diagnoseType matches. A null argument matches
     * an entry whose diagnoseType is also null.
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
     * Only entries of the given habitType count. For each role the last match wins, and null means
     * nothing matched.
     */
    private fun List<EsubResponseAttribute<GetEsubUWDetailResponse.Habit>>?.groupHabitStatusByRole(habitType: String)
            : HashMap<Role, Esub.Status>? {
        var result: HashMap<Role, Esub.Status>? = null

        if (this != null) {
            for (attribute in this) {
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
     * Takes the first entry of the given type regardless of role. Only its status is carried over,
     * and the note is not copied.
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
     * The exact inverse of asString below, so both must change together when a role is added. Any
     * other string, including a different case, maps to null.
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
     * A null role yields null, so the request entry is sent without a role.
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
     * The numbered address fields mirror toEsubAddress, with address3 as kelurahan and address4 as
     * kecamatan. Changing one mapping without the other corrupts round trips.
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
    private fun HashMap<Role, Esub.Status>?.toAgentReportStatuses()
            : ArrayList<UpdateEsubAgentReportRequest.Status>? {
        // A null map gives a null list, not an empty one. Sorting keeps the request stable even
        // though HashMap iteration order is not.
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
    private fun HashMap<Role, Esub.Status>?.toMedicalConditionStatuses()
            : ArrayList<UpdateEsubUWMedicalRequest.Status>? {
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
     * Inverse of toCustomerAddress. Keep the addressN positions in step with it.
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
     * Missing fields become 0 or an empty string, so an absent value and a genuinely empty one
     * look the same to callers.
     */
    override fun toBenefit(response: GetAllBenefitResponse): Benefit {
        return Benefit(
            id = response.id ?: 0,
            name = response.name ?: "",
            description = response.description ?: "",
            iconUrl = response.iconUrl ?: ""
        )
    }

    override fun toPolicyHolderRequest(esub: Esub): UpdateEsubPolicyHolderRequest {
        val policyHolder = esub.policyHolder
        // A null bank produces null bankAttributes, so no bank block is sent.
        val bank = esub.policyHolder?.bank

        return UpdateEsubPolicyHolderRequest(
            insurancePurpose = policyHolder?.insurancePurpose,
            insurancePurposeOther = policyHolder?.insurancePurposeOther,
            attributes = UpdateEsubPolicyHolderRequest.PolicyHolderAttributes(
                name = policyHolder?.name,
                birthdate = policyHolder?.birthdate?.toString("yyyy-MM-dd"),
                gender = when (policyHolder?.gender) {
                    // An unset gender is sent as null instead of being defaulted.
                    Gender.MALE -> "male"
                    Gender.FEMALE -> "female"
                    else -> null
                },
                // The tax country is only sent together with an NPWP.
                taxCountryId = 360L.takeIf { policyHolder?.npwp != null },
                otherTaxCountryId = policyHolder?.otherTaxCountryId,
                taxId = policyHolder?.npwp,
                otherTaxId = policyHolder?.otherTaxId,
                identityNumber = policyHolder?.identityNumber,
                correspondenceAddressIndicator = policyHolder?.correspondenceAddressIndicator,
                email = policyHolder?.email,
                phoneNumber = policyHolder?.homePhoneNumber,
                companyPhoneNumber = policyHolder?.companyPhoneNumber,
                phoneNumberCountryCode = policyHolder?.mobilePhoneCountryCode,
                phoneNumberName = policyHolder?.mobilePhoneLocalNumber,
                whatsappNumberCountryCode = policyHolder?.whatsappCountryCode,
                whatsappNumberName = policyHolder?.whatsappLocalNumber,
                motherMaidenName = policyHolder?.motherMaidenName,
                companyName = policyHolder?.companyName,
                birthPlace = policyHolder?.birthPlace,
                sourceOfFundOther = policyHolder?.otherIncomeSource,
                industryOther = policyHolder?.otherIndustry,
                jobTitleOther = policyHolder?.otherJobCategory,
                identityType = policyHolder?.identityType,
                identityCountry = policyHolder?.identityCountry,
                religionCode = policyHolder?.religion,
                maritalStatusCode = policyHolder?.maritalStatus,
                industryCode = policyHolder?.industryCode,
                jobTitleCode = policyHolder?.jobCategoryCode,
                sourceOfFund = policyHolder?.incomeCode,
                dominantSourceOfFund = policyHolder?.incomeSourceCode,
                subSourceOfFund = policyHolder?.otherIncomeCode,
                annualIncomeComment = policyHolder?.annualIncomeComment,
                addressListAttributes = arrayOf(
                    policyHolder?.homeAddress?.toCustomerAddress("home"),
                    policyHolder?.workAddress?.toCustomerAddress("company"),
                    policyHolder?.otherAddress?.toCustomerAddress("other")
                ).filterNotNull()
            ),
            bankAttributes = bank?.let {
                // A currency other than IDR or USD is sent as null. The rest of the bank fields
                // are still copied.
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

}
