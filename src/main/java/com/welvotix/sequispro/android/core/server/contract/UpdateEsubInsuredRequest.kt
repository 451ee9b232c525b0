/*
 * Describes the JSON body for updating a life insured person: one optional life_insured_attributes
 * object whose properties are each mapped to a snake_case JSON key through @SerializedName. Every
 * property is nullable and defaults to null, so a caller can build the request with named
 * arguments and set only the fields it has. Under Gson's default settings, null properties are
 * left out of the serialized JSON, so unset fields are omitted rather than sent as null. The
 * classes hold no behaviour beyond what data class generates.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Only nests the attributes under a single key; because every property is a val, copy() is the way
 * to derive a changed request, and the original is left as it was.
 */
data class UpdateEsubInsuredRequest(
    @SerializedName("life_insured_attributes")
    val lifeInsuredAttributes: LifeInsuredAttributes? = null
) {
    /**
     * The three TIN country codes are typed Long while every other scalar here is a String, so
     * they serialize as JSON numbers, e.g. 62 rather than "62". The address list is nested as an
     * array of SpajCustomerAddressesAttributes objects; an empty list serializes as [], while null
     * drops the key.
     */
    data class LifeInsuredAttributes(
        @SerializedName("name")
        val name: String? = null,

        @SerializedName("birthday")
        val birthday: String? = null,

        @SerializedName("gender_code")
        val genderCode: String? = null,

        @SerializedName("relation_to_ph_code")
        val relationToPhCode: String? = null,

        @SerializedName("designation_code")
        val designationCode: String? = null,

        @SerializedName("tin_country_code1")
        val tinCountryCode1: Long? = null,

        @SerializedName("tin_country_code2")
        val tinCountryCode2: Long? = null,

        @SerializedName("tin_country_code3")
        val tinCountryCode3: Long? = null,

        @SerializedName("tin_no1")
        val tinNo1: String? = null,

        @SerializedName("tin_no2")
        val tinNo2: String? = null,

        @SerializedName("tin_no3")
        val tinNo3: String? = null,

        @SerializedName("certi_code")
        val certiCode: String? = null,

        @SerializedName("correspondence_address_indicator")
        val correspondenceAddressIndicator: String? = null,

        @SerializedName("email")
        val email: String? = null,

        @SerializedName("home_tel")
        val homeTel: String? = null,

        @SerializedName("office_tel")
        val officeTel: String? = null,

        @SerializedName("mobile_country_code")
        val mobileCountryCode: String? = null,

        @SerializedName("mobile_local_number")
        val mobileLocalNumber: String? = null,

        @SerializedName("mobile_wa_country_code")
        val mobileWaCountryCode: String? = null,

        @SerializedName("mobile_wa_local_number")
        val mobileWaLocalNumber: String? = null,

        @SerializedName("company_name")
        val companyName: String? = null,

        @SerializedName("height")
        val height: String? = null,

        @SerializedName("weight")
        val weight: String? = null,

        @SerializedName("place_of_birth")
        val placeOfBirth: String? = null,

        @SerializedName("other_income_source")
        val otherIncomeSource: String? = null,

        @SerializedName("other_industry")
        val otherIndustry: String? = null,

        @SerializedName("other_job_category")
        val otherJobCategory: String? = null,

        @SerializedName("certi_type_code")
        val certiTypeCode: String? = null,

        @SerializedName("nationality_code")
        val nationalityCode: String? = null,

        @SerializedName("religion_code")
        val religionCode: String? = null,

        @SerializedName("marriage_status_code")
        val marriageStatusCode: String? = null,

        @SerializedName("industry_id_code")
        val industryIdCode: String? = null,

        @SerializedName("job_category_id_code")
        val jobCategoryIdCode: String? = null,

        @SerializedName("income_code")
        val incomeCode: String? = null,

        @SerializedName("income_source_code")
        val incomeSourceCode: String? = null,

        @SerializedName("other_income_code")
        val otherIncomeCode: String? = null,

        @SerializedName("spaj_customer_addresses_attributes")
        val spajCustomerAddressesAttributes: List<SpajCustomerAddressesAttributes>? = null,

        @SerializedName("mother_maiden_name")
        val motherMaidenName: String? = null
    )
}
