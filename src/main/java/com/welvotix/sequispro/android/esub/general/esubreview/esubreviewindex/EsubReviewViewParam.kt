package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex

import com.welvotix.sequispro.android.core.entity.SimpleLocation

/**
 * Screen state for the review index: location, signatures and agreement, each paired with its own
 * error string.
 */
data class EsubReviewViewParam(
    val listPDFViewParam: List<Any>,
    val selectedSimpleLocation: SimpleLocation?,
    val locationError: String,
    val listEsubReviewSignatureViewParam: List<EsubReviewSignatureViewParam>,
    val signatureError: String,
    val isAgree: Boolean,
    val isAgreeError: String
)
