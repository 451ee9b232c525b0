/*
 * Models the JSON body of the agent profile response so Gson can map it into Kotlin objects. The
 * top-level class holds plain values plus nested objects, and each nested object is one of the
 * data classes declared inside it. Each JSON key is bound through SerializedName, so a Kotlin
 * property can be renamed freely, but the annotation string must match the server key exactly.
 * Every property is nullable with a null default, so a missing key leaves its property null and
 * readers must null-check at each level, as in region?.city?.cityName.
 */
package com.welvotix.sequispro.android.ruby.core.network.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class and its members, which Gson needs
 * because it reads fields by reflection. agentCode is the one Long here, so a non-numeric
 * agent_code value makes parsing fail. The date fields stay raw strings with no format check.
 */
@Keep
data class GetAgentProfileResponse(

    @SerializedName("agent_name")
    val agentName: String?=null,

    @SerializedName("agent_code")
    val agentCode: Long?=null,

    @SerializedName("date_of_birth")
    val dateOfBirth: String?=null,


    @SerializedName("join_date")
    val joinDate: String?=null,

    @SerializedName("place_of_birth")
    val placeOfBirth: City?=null,

    @SerializedName("gender")
    val gender: String?=null,

    @SerializedName("religion")
    val religion: Religion?=null,

    @SerializedName("marital_status")
    val maritalStatus: MaritalStatus?=null,


    @SerializedName("rank")
    val rank: Rank?=null,

    @SerializedName("branch")
    val branch: Branch?=null,

    @SerializedName("region")
    val region: Region?=null,

    @SerializedName("leader")
    val leader: Leader?=null,

    @SerializedName("recruiter")
    val recruiter: Recruiter?=null,

    @SerializedName("license")
    val license: License?=null,

    @SerializedName("ptkp")
    val ptkp: Ptkp?=null,

    @SerializedName("ektp")
    val ektp: Id?=null,

    @SerializedName("npwp")
    val npwp: Id?=null,

    @SerializedName("enpwp")
    val enpwp: Id?=null,

    @SerializedName("husband_npwp")
    val husbandNpwp: Id?=null,

    @SerializedName("contact")
    val contact: Contact?=null,

    @SerializedName("address_id_card")
    val addressIdCard: Address?=null,

    @SerializedName("address_correspondence")
    val addressCorrespondence: Address?=null,

    @SerializedName("address_npwp")
    val addressNpwp: Address?=null,

    @SerializedName("bank")
    val bank: Bank?=null


) {

    // Pairs a code with a display name, and either one can be null independently of the other.
    @Keep
    data class Religion (

        @SerializedName("religion_code")
        val religionCode: String?=null,

        @SerializedName("religion_name")
        val religionName: String?=null
    )

    @Keep
    data class MaritalStatus (

        @SerializedName("marital_code")
        val maritalCode: String?=null,

        @SerializedName("marital_name")
        val maritalName: String?=null
    )

    @Keep
    data class Rank (

        @SerializedName("rank_code")
        val rankCode: String?=null,

        @SerializedName("rank_name")
        val rankName: String?=null
    )

    @Keep
    data class Branch (

        @SerializedName("branch_code")
        val branchCode: String?=null,

        @SerializedName("branch_name")
        val branchName:String?=null
    )

    // Nests a full City object instead of a flat city name, so reading a region's city takes two
    // null-safe steps.
    @Keep
    data class Region (

        @SerializedName("region_id")
        val regionId: String?=null,

        @SerializedName("region_name")
        val regionName: String?=null,

        @SerializedName("city")
        val city: City?=null
    )

    // Holds only a code and a name, not a nested profile of the leader.
    @Keep
    data class Leader (

        @SerializedName("leader_code")
        val leaderCode: String?=null,

        @SerializedName("leader_name")
        val leaderName: String?=null

    )

    @Keep
    data class Recruiter (

        @SerializedName("recruiter_code")
        val recruiterCode: String?=null,

        @SerializedName("recruiter_name")
        val recruiterName: String?=null

    )

    // Reused under place_of_birth, Region and Address, so changing its keys changes all three JSON
    // shapes at once.
    @Keep
    data class City (


        @SerializedName("city_id")
        val cityId: String?=null,

        @SerializedName("city_name")
        val cityName: String?=null

    )

    // The expiry date stays a string, so callers must parse it before comparing it with the
    // current date.
    @Keep
    data class License (

        @SerializedName("license_number")
        val licenseNumber: String?=null,

        @SerializedName("license_expired_date")
        val licenseExpiredDate: String?=null

    )

    @Keep
    data class Ptkp (

        @SerializedName("ptkp_code")
        val ptkpCode: String?=null,

        @SerializedName("ptkp_name")
        val ptkpName: String?=null

    )

    // Shared by ektp, npwp, enpwp and husband_npwp, and each of those fields holds its own
    // instance.
    @Keep
    data class Id (

        @SerializedName("id_number")
        val idNumber: String?=null,

        @SerializedName("id_name")
        val idName: String?=null

    )

    // All contact values are plain strings, with no format check on email or phone numbers.
    @Keep
    data class Contact (

        @SerializedName("email")
        val email: String?=null,

        @SerializedName("personal_email")
        val personalEmail: String?=null,

        @SerializedName("mobile_phone")
        val mobilePhone: String?=null,

        @SerializedName("telephone")
        val telephone: String?=null,

        @SerializedName("whatsapp")
        val whatsapp: String?=null

    )

    // Used for the ID card, correspondence and NPWP addresses. City and province are nested
    // objects, while the postal code is a plain string.
    @Keep
    data class Address (

        @SerializedName("address")
        val address: String?=null,

        @SerializedName("city")
        val city: City?=null,

        @SerializedName("postal_code")
        val postalCode: String?=null,

        @SerializedName("province")
        val province: Province?=null

    )

    @Keep
    data class Province (

        @SerializedName("province_id")
        val provinceId: String?=null,

        @SerializedName("province_name")
        val provinceName: String?=null

    )

    // The account number is a string, so leading zeros survive where a numeric type would drop
    // them, for example 0012 would become 12.
    @Keep
    data class Bank (

        @SerializedName("bank_code")
        val bankCode: String?=null,

        @SerializedName("bank_name")
        val bankName: String?=null,

        @SerializedName("account_number")
        val accountNumber: String?=null,

        @SerializedName("account_name")
        val accountName: String?=null

    )


}
