/*
 * Carries the server's status reply for one submission; Gson maps each JSON key named in
 * @SerializedName onto the camelCase property below it.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to null, so a key missing from the JSON leaves null.
 * Premium and updated_at stay unparsed text. The five *_pdf_url fields are plain URL strings, and
 * any of them may be null, so callers must check before use.
 */
data class GetEsubStatusResponse(
    @SerializedName("apply_number")
    val applyNumber: String? = null,
    @SerializedName("agent_code")
    val agentCode: String? = null,
    @SerializedName("internal_id")
    val internalId: String? = null,
    @SerializedName("payment_status")
    val paymentStatus: String? = null,
    @SerializedName("policy_code")
    val policyCode: String? = null,
    @SerializedName("policy_holder_name")
    val policyHolderName: String? = null,
    @SerializedName("policy_status")
    val policyStatus: String? = null,
    @SerializedName("premium")
    val premium: String? = null,
    @SerializedName("submission_status")
    val submissionStatus: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("spaj_preview_pdf_url")
    val spajPreviewPdfUrl: String? = null,
    @SerializedName("spaj_final_pdf_url")
    val spajFinalPdfUrl: String? = null,
    @SerializedName("si_pdf_url")
    val siPdfUrl: String? = null,
    @SerializedName("spaj_mother_maiden_name_preview_pdf_url")
    val spajMotherMaidenNamePreviewPdfUrl: String? = null,
    @SerializedName("spaj_mother_maiden_name_final_pdf_url")
    val spajMotherMaidenNameFinalPdfUrl: String? = null,
)
