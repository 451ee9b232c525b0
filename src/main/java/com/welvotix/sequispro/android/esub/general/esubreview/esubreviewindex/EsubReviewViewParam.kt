/*
 * Holds a snapshot of the review screen: PDFs, chosen location, signatures and the agreement flag,
 * each paired with an error string; selectedSimpleLocation may be null.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex

import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam

data class EsubReviewViewParam(
    val listPDFViewParam: List<EsubPDFViewParam>,
    val selectedSimpleLocation: SimpleLocation?,
    val locationError: String,
    val listEsubReviewSignatureViewParam: List<EsubReviewSignatureViewParam>,
    val signatureError: String,
    val isAgree: Boolean,
    val isAgreeError: String
)
