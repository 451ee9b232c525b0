/*
 * Holds an agent report detail response as ten separate sections, each read by Gson from the
 * snake_case JSON key named in its annotation. Every section uses the same wrapper type, so
 * callers can handle the sections the same way. Each section must still be checked for null,
 * because the server may leave any key out.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin generates a no-argument constructor and Gson leaves
 * absent keys null. Renaming a Kotlin property is harmless, but changing a SerializedName string
 * stops that section from parsing.
 */
data class GetEsubAgentReportDetailResponse(
    @SerializedName("known_customers") val knownCustomers: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("family_relations") val familyRelations: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("mind_body_healthies") val mindBodyHealthies: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("direct_meetings") val directMeetings: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("incorrect_answer_explanations") val incorrectAnswerExplanations: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("resignation_cancellation_explanations") val resignationCancellationExplanations: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("examined_correctness_datas") val examinedCorrectnessDatas: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("unstated_additional_explanations") val unstatedAdditionalExplanations: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("identity_validations") val identityValidations: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("indonesian_domiciles") val indonesianDomiciles: EsubResponseData<EsubDetailResponseStatus>? = null,
)
