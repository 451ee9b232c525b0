/*
 * Describes the JSON body for saving one form: a flat set of personal fields plus six lists of
 * nested records, each a data class declared below. Gson writes each property under the key in its
 * @SerializedName, so Kotlin property names can change freely, but the annotation strings must
 * match the keys the server expects. Every property has a default, so callers set only what they
 * have; unset strings go out as "" and unset lists as [].
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Only marital, pobCityId and religion are nullable with a null default; with Gson's default
 * settings a null property is left out of the JSON, while every other field always appears, as ""
 * when unset. Flag-like fields such as submitDraft, reAppointed and isNpwp are typed as String, so
 * they serialize as JSON strings rather than booleans. form_id keeps a snake_case property name
 * but is still written through its annotation.
 */
data class SaveEFLKRequest(
    @SerializedName("arr_account_bank")
    val arrAccountBank: List<AccountBank> = emptyList(),
    @SerializedName("arr_address")
    val arrAddress: List<Address> = emptyList(),
    @SerializedName("arr_contact")
    val arrContact: List<Contact> = emptyList(),
    @SerializedName("arr_family")
    val arrFamily: List<Family> = emptyList(),
    @SerializedName("arr_identity")
    val arrIdentity: List<Identity> = emptyList(),
    @SerializedName("arr_work")
    val arrWork: List<Work> = emptyList(),
    @SerializedName("channel")
    val channel: String = "",
    @SerializedName("date_of_birth")
    val dateOfBirth: String = "",
    @SerializedName("education")
    val education: String = "",
    @SerializedName("form_id")
    val form_id: String = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("marital")
    val marital: String? = null,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("nationality")
    val nationality: String = "",
    @SerializedName("others_no_hub_address")
    val othersNoHubAddress: String = "",
    @SerializedName("others_no_hub_name")
    val othersNoHubName: String = "",
    @SerializedName("others_no_hub_phone")
    val othersNoHubPhone: String = "",
    @SerializedName("others_no_hub_postal")
    val othersNoHubPostal: String = "",
    @SerializedName("others_no_hub_relation")
    val othersNoHubRelation: String = "",
    @SerializedName("others_police")
    val othersPolice: String = "",
    @SerializedName("others_police_bank")
    val othersPoliceBank: String = "",
    @SerializedName("others_police_crime")
    val othersPoliceCrime: String = "",
    @SerializedName("others_police_description")
    val othersPoliceDescription: String = "",
    @SerializedName("others_police_other")
    val othersPoliceOther: String = "",
    @SerializedName("others_yes_hub_address")
    val othersYesHubAddress: String = "",
    @SerializedName("others_yes_hub_name")
    val othersYesHubName: String = "",
    @SerializedName("others_yes_hub_phone")
    val othersYesHubPhone: String = "",
    @SerializedName("others_yes_hub_postal")
    val othersYesHubPostal: String = "",
    @SerializedName("others_yes_hub_relation")
    val othersYesHubRelation: String = "",
    @SerializedName("pob_city_id")
    val pobCityId: String? = null,
    @SerializedName("power_of_attorney")
    val powerOfAttorney: String = "",
    @SerializedName("reappointed")
    val reAppointed: String = "",
    @SerializedName("reappointed_npk")
    val reAppointedNpk: String = "",
    @SerializedName("religion")
    val religion: String? = null,
    @SerializedName("submit_draft")
    val submitDraft: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("is_npwp")
    val isNpwp: String = ""
) {
    // Entry of arr_account_bank; like every nested record here it carries an id string, and an
    // unset id is still sent as "" rather than being omitted.
    data class AccountBank(
        @SerializedName("account_name")
        val accountName: String = "",
        @SerializedName("account_no")
        val accountNo: String = "",
        @SerializedName("bi_code")
        val biCode: String = "",
        @SerializedName("id")
        val id: String = ""
    )

    // Entry of arr_address; type is a free string, so addresses in the same list are told apart
    // only by whatever values the caller puts there.
    data class Address(
        @SerializedName("address")
        val address: String = "",
        @SerializedName("city")
        val city: String = "",
        @SerializedName("id")
        val id: String = "",
        @SerializedName("postal")
        val postal: String = "",
        @SerializedName("province")
        val province: String = "",
        @SerializedName("type")
        val type: String = ""
    )

    // Entry of arr_contact pairing a type string with its info value; both are plain strings, so
    // nothing here checks that info suits its type.
    data class Contact(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("info")
        val info: String = "",
        @SerializedName("type")
        val type: String = ""
    )

    // Entry of arr_family; dob and died are plain strings, so no date format or flag value is
    // checked on this side before sending.
    data class Family(
        @SerializedName("agent_code")
        val agentCode: String = "",
        @SerializedName("died")
        val died: String = "",
        @SerializedName("dob")
        val dob: String = "",
        @SerializedName("gender")
        val gender: String = "",
        @SerializedName("id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("relation")
        val relation: String = ""
    )

    // Entry of arr_identity; number is a String, so leading zeros in an identity number survive
    // serialization, which a numeric type would drop.
    data class Identity(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("number")
        val number: String = "",
        @SerializedName("type")
        val type: String = ""
    )

    // Entry of arr_work; startDate and endDate are strings with no ordering enforced here, and an
    // unset endDate goes out as "".
    data class Work(
        @SerializedName("company_address")
        val companyAddress: String = "",
        @SerializedName("company_name")
        val companyName: String = "",
        @SerializedName("end_date")
        val endDate: String = "",
        @SerializedName("id")
        val id: String = "",
        @SerializedName("position")
        val position: String = "",
        @SerializedName("start_date")
        val startDate: String = ""
    )
}
