/*
 * Describes the JSON body of one detail record as Gson reads it, binding each property by its
 * @SerializedName key. Every constructor parameter is nullable with a null default, so Kotlin
 * generates a no-argument constructor, and any key missing from the JSON stays null instead of
 * failing. Related people and banks are not flat objects: they sit two levels deep inside the
 * generic wrappers Data, DataList and Attribute, so a caller walks policyHolder?.data?.attributes
 * to reach a Customer. Customer nests its addresses the same way through DataList<Address>.
 * Amounts and dates arrive as strings, and whoever reads the fields must parse them.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Holds the application's own values as flat fields and its parties and banks as nested wrapper
 * objects. Because it is a data class, equals, hashCode and copy cover every constructor property,
 * so two responses are equal only when all their nested wrappers are equal too. Fields typed Int,
 * Long or Boolean make deserialization fail if the JSON gives a value Gson cannot read as that
 * type, while String fields are not parsed further. The five document slots each come as a url,
 * identifier and note triple under matching index keys.
 */
data class GetEsubDetailResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("agent_code")
    val agentCode: String? = null,
    @SerializedName("apply_number")
    val applyNumber: String? = null,

    @SerializedName("policy_code")
    val policyCode: String? = null, //POLICY NUMBER

    @SerializedName("internal_id")
    val internalId: String? = null,
    @SerializedName("di_indicator")
    val diIndicator: String? = null,
    @SerializedName("document_indicator")
    val documentIndicator: String? = null,
    @SerializedName("premium")
    val premium: String? = null,

    @SerializedName("stu_amount")
    val stuAmount: String? = null, //SINGLE TOP UP

    @SerializedName("apply_date")
    val applyDate: String? = null,

    @SerializedName("submission_date")
    val submissionDate: String? = null,

    @SerializedName("validate_date")
    val validateDate: String? = null,

    @SerializedName("billing_dispatch_type")
    val billingDispatchType: Int? = null,

    @SerializedName("deliver_type")
    val deliverType: String? = null,
    @SerializedName("discount_type")
    val discountType: String? = null,
    @SerializedName("uw_decision")
    val uwDecision: Int? = null,
    @SerializedName("payment_money_id")
    val paymentMoneyId: Int? = null, //PAYMENT CURRENCY

    @SerializedName("payment_account_name")
    val paymentAccountName: String? = null,

    @SerializedName("payment_bank_account")
    val paymentBankAccount: String? = null, //PAYMENT ACCOUNT NUMBER

    @SerializedName("payment_credit_card_no")
    val paymentCreditCardNo: String? = null,
    @SerializedName("payment_credit_card_type")
    val paymentCreditCardType: String? = null,
    @SerializedName("payment_expiry_date")
    val paymentExpiryDate: String? = null,
    @SerializedName("payment_bank_name_other")
    val paymentBankNameOther: String? = null,

    @SerializedName("policy_status")
    val policyStatus: String? = null, //POLICY STATUS

    @SerializedName("payment_status")
    val paymentStatus: String? = null, //PAYMENT STATUS

    @SerializedName("commencement_date")
    val commencementDate: String? = null,

    @SerializedName("submission_status")
    val submissionStatus: String? = null, //SUBMISSION STATUS

    @SerializedName("electronic_communication")
    val electronicCommunication: String? = null,
    @SerializedName("family_business_indi")
    val familyBusinessIndi: String? = null, //FAMILY BUSINESS

    @SerializedName("hardcopy_communication")
    val hardcopyCommunication: String? = null,
    @SerializedName("si_number") //SI NUMBER
    val siNumber: String? = null,
    @SerializedName("product_type")
    val productType: String? = null,
    @SerializedName("insurance_purpose")
    val insurancePurpose: String? = null,
    @SerializedName("insurance_purpose_note")
    val insurancePurposeNote: String? = null,
    @SerializedName("payment_frequency_code")
    val paymentFrequencyCode: String? = null, //PAYMENT FREQUENCY

    @SerializedName("payment_bank_code_code")
    val paymentBankCodeCode: String? = null,

    @SerializedName("payment_pay_mode_code")
    val paymentPayModeCode: String? = null, // PAYMENT PAYMODE
    @SerializedName("payment_pay_next_code")
    val paymentPayNextCode: String? = null,
    @SerializedName("product_name")
    val productName: String? = null,
    @SerializedName("agent_city_name")
    val agentCityName: String? = null, //AGENT CITY NAME

    @SerializedName("customer_city_name")
    val customerCityName: String? = null, //CUSTOMER CITY NAME

    @SerializedName("agent_signature_image_url")
    val agentSignatureImageUrl: String? = null, //AGENT SIGNATURE
    @SerializedName("customer_signature_image_url")
    val customerSignatureImageUrl: String? = null, //CUSTOMER SIGNATURE

    @SerializedName("insured_signature_image_url")
    val insuredSignatureImageUrl: String? = null, //INSURED SIGNATURE
    @SerializedName("document_1_image_url")
    val document1ImageUrl: String? = null,
    @SerializedName("document_1_image_identifier")
    val document1ImageIdentifier: String? = null,
    @SerializedName("document_1_image_note")
    val document1ImageNote: String? = null,
    @SerializedName("document_2_image_url")
    val document2ImageUrl: String? = null,
    @SerializedName("document_2_image_identifier")
    val document2ImageIdentifier: String? = null,
    @SerializedName("document_2_image_note")
    val document2ImageNote: String? = null,
    @SerializedName("document_3_image_url")
    val document3ImageUrl: String? = null,
    @SerializedName("document_3_image_identifier")
    val document3ImageIdentifier: String? = null,
    @SerializedName("document_3_image_note")
    val document3ImageNote: String? = null,
    @SerializedName("document_4_image_url")
    val document4ImageUrl: String? = null,
    @SerializedName("document_4_image_identifier")
    val document4ImageIdentifier: String? = null,
    @SerializedName("document_4_image_note")
    val document4ImageNote: String? = null,
    @SerializedName("document_5_image_url")
    val document5ImageUrl: String? = null,
    @SerializedName("document_5_image_identifier")
    val document5ImageIdentifier: String? = null,
    @SerializedName("document_5_image_note")
    val document5ImageNote: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("policy_holder")
    val policyHolder: Data<Customer>? = null,
    @SerializedName("payer") //PAYER CUSTOMER
    val payer: Data<Customer>? = null,
    @SerializedName("life_insured") //LIFE INSURED
    val lifeInsured: Data<Customer>? = null,
    @SerializedName("beneficiaries")
    val beneficiaries: DataList<Customer>? = null,

    @SerializedName("policy_holder_bank")
    val policyHolderBank: Data<Bank>? = null,

    @SerializedName("payer_bank")
    val payerBank: Data<Bank>? = null, //PAYER BANK

    @SerializedName("advance_premium")
    val advancePremium: Boolean? = null, //ADVANCE PREMIUM

    @SerializedName("spaj_form_type")
    val spajFormType: String? = null, //SPAJ TYPE

    @SerializedName("additional_apply_numbers")
    val additionalApplyNumber: List<AdditionalApplyNumber>? = null,

    @SerializedName("iqube_error")
    val iqubeError: String? = null


) {
    // One element of the additional_apply_numbers array, pairing an apply number with a rider code
    // and title. The list is null when the key is missing and empty when the JSON array is empty,
    // so callers must handle both cases.
    data class AdditionalApplyNumber(
        @SerializedName("spaj_title")
        val spajTitle: String? = null,
        @SerializedName("rider_code")
        val riderCode: String? = null,
        @SerializedName("apply_number")
        val applyNumber: String? = null,
    )


    // Wraps a single related object under a data key. Gson takes the generic argument from the
    // declaring field's type, such as Data<Customer>, so attributes is built as that class. For
    // example, policyHolder?.data?.attributes?.name gives the holder's name, and a missing level
    // anywhere along that chain gives null.
    data class Data<T>(
        @SerializedName("data")
        val data: Attribute<T>? = null
    )

    // Uses the same wrapping as Data, but for arrays: the data key holds one Attribute per JSON
    // element. For beneficiaries, beneficiaries?.data?.mapNotNull { it.attributes } yields the
    // Customer list and drops any element whose attributes key is absent.
    data class DataList<T>(
        @SerializedName("data")
        val data: List<Attribute<T>>? = null
    )

    // Innermost layer shared by Data and DataList, with the payload read from the attributes key.
    // Gson ignores other keys that sit beside attributes in the JSON, since no field maps them.
    data class Attribute<T>(
        @SerializedName("attributes")
        val attributes: T? = null
    )

    // Address shape reached only through Customer.spajCustomerAddresses. The lines are six
    // separate positional fields rather than a list, so code that joins them into one address must
    // skip the null ones itself.
    data class Address(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("address_type") val addressType: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("postal_code") val postalCode: String? = null,
        @SerializedName("address1") val address1: String? = null,
        @SerializedName("address2") val address2: String? = null,
        @SerializedName("address3") val address3: String? = null,
        @SerializedName("address4") val address4: String? = null,
        @SerializedName("address5") val address5: String? = null,
        @SerializedName("address6") val address6: String? = null,
        @SerializedName("updated_at") val updatedAt: String? = null,

        )

    // Bank details read through the Data wrapper by both policyHolderBank and payerBank, so the
    // same shape serves both parties. Every value, the account number included, is a String, so no
    // numeric conversion happens while parsing.
    data class Bank(
        @SerializedName("currency") val currency: String? = null, //CURRENCY
        @SerializedName("account_name") val accountName: String? = null, //ACCOUNT NAME
        @SerializedName("account_number") val accountNumber: String? = null, //ACCOUNT NUMBER
        @SerializedName("bank_code") val bankCode: String? = null, //BANK CODE
        @SerializedName("bank_name") val bankName: String? = null, //BANK NAME
        @SerializedName("bank_branch")
        val bankBranch: String? = null, //BANK BRANCH

        @SerializedName("bank_city") val bankCity: String? = null, //BANK CITY
    )

    // Person record reused for the policy holder, payer, life insured and each beneficiary, all
    // reached through Data or DataList. policyRole and shareRate are stored on the person itself,
    // which lets one type serve every role. Phone numbers appear both whole and split into a
    // country code and a local number, and a caller should not assume the parts match the whole.
    // The three tax number slots pair tinCountryCodeN, typed Long, with tinNoN, typed String, by
    // matching index, so slot 2 is tinCountryCode2 with tinNo2.
    data class Customer(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("policy_role") val policyRole: Int? = null,
        @SerializedName("share_rate") val shareRate: String? = null,
        @SerializedName("birthday") val birthday: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("place_of_birth") val placeOfBirth: String? = null,
        @SerializedName("mobile") val mobile: String? = null,

        @SerializedName("mobile_country_code") val mobileCountryCode: String? = null,

        @SerializedName("mobile_local_number") val mobileLocalNumber: String? = null,

        @SerializedName("mobile_wa") val mobileWa: String? = null,

        @SerializedName("mobile_wa_country_code") val mobileWaCountryCode: String? = null,
        @SerializedName("mobile_wa_local_number") val mobileWaLocalNumber: String? = null,
        @SerializedName("correspondence_address_indicator") val correspondenceAddressIndicator: String? = null, //CORRESPONDENCE ADDRESS
        @SerializedName("email") val email: String? = null,
        @SerializedName("home_tel") val homeTel: String? = null,
        @SerializedName("office_tel") val officeTel: String? = null,
        @SerializedName("whats_app_mobile") val whatsAppMobile: String? = null, //WHATSAPP NUMBER

        @SerializedName("height") val height: String? = null,
        @SerializedName("weight") val weight: String? = null,
        @SerializedName("certi_code") val certiCode: String? = null,
        @SerializedName("company_name") val companyName: String? = null,
        @SerializedName("other_income_source") val otherIncomeSource: String? = null,

        @SerializedName("other_industry") val otherIndustry: String? = null,
        @SerializedName("other_job_category") val otherJobCategory: String? = null,
        @SerializedName("tin_country_code1") val tinCountryCode1: Long? = null,
        @SerializedName("tin_country_code2") val tinCountryCode2: Long? = null,
        @SerializedName("tin_country_code3") val tinCountryCode3: Long? = null,
        @SerializedName("tin_no1") val tinNo1: String? = null,
        @SerializedName("tin_no2") val tinNo2: String? = null,
        @SerializedName("tin_no3") val tinNo3: String? = null,
        @SerializedName("updated_at") val updatedAt: String? = null,

        @SerializedName("industry_id_code") val industryIdCode: String? = null,

        @SerializedName("job_category_id_code") //OCCUPATION
        val jobCategoryIdCode: String? = null,
        @SerializedName("relation_to_ph_code")
        val relationToPhCode: String? = null, //RELATIONSHIP WITH PH

        @SerializedName("designation_code") val designationCode: String? = null,
        @SerializedName("gender_code") val genderCode: String? = null, //GENDER

        @SerializedName("marriage_status_code")
        val marriageStatusCode: String? = null, //MARITAL STATUS

        @SerializedName("certi_type_code") val certiTypeCode: String? = null,
        @SerializedName("income_code") val incomeCode: String? = null,

        @SerializedName("income_source_code")
        val incomeSourceCode: String? = null, //INCOME SOURCE

        @SerializedName("annual_income_comment")
        val annualIncomeComment: String? = null,
        @SerializedName("other_income_code") val otherIncomeCode: String? = null,
        @SerializedName("nationality_code") val nationalityCode: String? = null, //NATIONALITY
        @SerializedName("religion_code") val religionCode: String? = null, //RELIGION
        @SerializedName("spaj_customer_addresses") val spajCustomerAddresses: DataList<Address>? = null, //CUSTOMER ADDRESS

        @SerializedName("mother_maiden_name") val motherMaidenName: String? = null,
    )

}
