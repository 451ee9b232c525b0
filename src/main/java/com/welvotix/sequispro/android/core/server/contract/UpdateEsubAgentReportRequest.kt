/*
 * Request body for updating an agent report, serialized by Gson: each of ten report sections is an
 * optional list of Status entries sent under its own snake_case key, and every property defaults
 * to null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Constructor defaults let callers fill only the sections they send; named arguments are needed,
 * because all ten properties share the type List<Status>? and a positional mix-up would compile.
 */
data class UpdateEsubAgentReportRequest(
    @SerializedName("known_customers_attributes")
    val knownCustomersAttributes: List<Status>? = null,
    @SerializedName("family_relations_attributes")
    val familyRelationsAttributes: List<Status>? = null,
    @SerializedName("mind_body_healthies_attributes")
    val mindBodyHealthiesAttributes: List<Status>? = null,
    @SerializedName("direct_meetings_attributes")
    val directMeetingsAttributes: List<Status>? = null,
    @SerializedName("incorrect_answer_explanations_attributes")
    val incorrectAnswerExplanationsAttributes: List<Status>? = null,
    @SerializedName("resignation_cancellation_explanations_attributes")
    val resignationCancellationExplanationsAttributes: List<Status>? = null,
    @SerializedName("examined_correctness_datas_attributes")
    val examinedCorrectnessDatasAttributes: List<Status>? = null,
    @SerializedName("unstated_additional_explanations_attributes")
    val unstatedAdditionalExplanationsAttributes: List<Status>? = null,
    @SerializedName("identity_validations_attributes")
    val identityValidationsAttributes: List<Status>? = null,
    @SerializedName("indonesian_domiciles_attributes")
    val indonesianDomicilesAttributes: List<Status>? = null
) {
    /**
     * One entry within a section, keyed by role; status is a nullable Boolean, so a caller can
     * leave it unset instead of sending false.
     */
    data class Status(
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("status")
        val status: Boolean? = null,
        @SerializedName("note")
        val note: String? = null
    )
}
