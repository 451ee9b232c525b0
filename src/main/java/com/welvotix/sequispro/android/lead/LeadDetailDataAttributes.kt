/*
 * Holds the detail record of a lead as Gson reads it from JSON, mapping each snake_case key named
 * in @SerializedName onto a Kotlin property. Every property is nullable and defaults to null, so a
 * key that is absent from the payload, or sent as null, leaves its property null rather than
 * failing the parse. Only id is typed as Int; every other scalar is kept as a String, so callers
 * must parse dates, heights, codes and other values themselves. Addresses come from two keys:
 * agent_lead_addresses fills a single AgentLeadAddress, while agent_lead_addresses_attributes
 * fills a list of LeadAddressAttribute.
 */
package com.welvotix.sequispro.android.lead

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeadDetailDataAttributes(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("mobile_country_code")
    val mobileCountryCode: String? = null,

    @SerializedName("mobile_local_number")
    val mobileLocalNumber: String? = null,

    @SerializedName("birthday")
    val birthDay: String? = null,

    @SerializedName("place_of_birth")
    val placeOfBirth: String? = null,

    @SerializedName("certi_code")
    val certiCode: String? = null,

    @SerializedName("tin_number")
    val tinNumber: String? = null,

    @SerializedName("correspondence_address_indicator")
    val correspondenceAddress: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("home_tel")
    val homeTel: String? = null,

    @SerializedName("office_tel")
    val officeTel: String? = null,

    @SerializedName("height")
    val height: String? = null,

    @SerializedName("weight")
    val weight: String? = null,

    @SerializedName("nickname")
    val nickName: String? = null,

    @SerializedName("residential_type")
    val residentialType: String? = null,

    @SerializedName("note")
    val note: String? = null,

    @SerializedName("hobby")
    val hobby: String? = null,

    @SerializedName("dependents")
    val dependents: String? = null,

    @SerializedName("yearly_spending_code")
    val yearlySpendingCode: String? = null,

    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("annual_income_comment")
    val annualIncomeComment: String? = null,

    @SerializedName("other_income_source")
    val otherIncomeSouce: String? = null,

    @SerializedName("other_industry")
    val otherIndustry: String? = null,

    @SerializedName("other_job_category")
    val otherJobCategory: String? = null,

    @SerializedName("company_name")
    val companyName: String? = null,

    @SerializedName("fa_lead_request_id")
    val faLeadRequestId: String? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @SerializedName("industry_id_code")
    val industryIdCode: String? = null,

    @SerializedName("job_category_id_code")
    val jobCategoryIdCode: String? = null,

    @SerializedName("gender_code")
    val genderCode: String? = null,

    @SerializedName("marriage_status_code")
    val marriageStatusCode: String? = null,

    @SerializedName("certi_type_code")
    val certiTypeCode: String? = null,

    @SerializedName("income_code")
    val incomeCode: String? = null,

    @SerializedName("income_source_code")
    val incomeSourceCode: String? = null,

    @SerializedName("nationality_code")
    val nationalityCode: String? = null,

    @SerializedName("religion_code")
    val religionCode: String? = null,

    @SerializedName("other_income_code")
    val otherIncomeCode: String? = null,

    @SerializedName("agent_lead_addresses")
    val agentLeadAdrreses: AgentLeadAddress? = null,

    @SerializedName("agent_lead_addresses_attributes")
    val listAdress: List<LeadAddressAttribute>? = null

)
