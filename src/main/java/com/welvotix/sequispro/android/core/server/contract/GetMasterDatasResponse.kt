/*
 * Holds one Gson-parsed master-data payload in which each of the sixteen JSON keys carries its own
 * list of MasterDataResponse entries. Every property is nullable and defaults to null, so a key
 * missing from the JSON leaves its property null rather than an empty list.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Both the lists and their elements are nullable, because a JSON null inside an array becomes a
 * null entry. Readers must check the list and then each item before use.
 */
data class GetMasterDatasResponse(

	@SerializedName("job_category_id_code")
	val jobCategoryIdCode: List<MasterDataResponse?>? = null,

	@SerializedName("industry_id_code")
	val industryIdCode: List<MasterDataResponse?>? = null,

	@SerializedName("relation_to_ph_code")
	val relationToPhCode: List<MasterDataResponse?>? = null,

	@SerializedName("gender_code")
	val genderCode: List<MasterDataResponse?>? = null,

	@SerializedName("marriage_status_code")
	val marriageStatusCode: List<MasterDataResponse?>? = null,

	@SerializedName("income_source_code")
	val incomeSourceCode: List<MasterDataResponse?>? = null,

	@SerializedName("income_code")
	val incomeCode: List<MasterDataResponse?>? = null,

	@SerializedName("payment_frequency_code")
	val paymentFrequencyCode: List<MasterDataResponse?>? = null,

	@SerializedName("other_income_code")
	val otherIncomeCode: List<MasterDataResponse?>? = null,

	@SerializedName("certi_type_code")
	val certiTypeCode: List<MasterDataResponse?>? = null,

	@SerializedName("payment_bank_code_code")
	val paymentBankCodeCode: List<MasterDataResponse?>? = null,

	@SerializedName("payment_pay_mode_code")
	val paymentPayModeCode: List<MasterDataResponse?>? = null,

	@SerializedName("payment_pay_next_code")
	val paymentPayNextCode: List<MasterDataResponse?>? = null,

	@SerializedName("nationality_code")
	val nationalityCode: List<MasterDataResponse?>? = null,

	@SerializedName("religion_code")
	val religionCode: List<MasterDataResponse?>? = null,

	@SerializedName("designation_code")
	val designationCode: List<MasterDataResponse?>? = null

)
