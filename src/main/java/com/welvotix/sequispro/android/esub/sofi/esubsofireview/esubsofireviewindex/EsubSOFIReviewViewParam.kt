/*
 * Holds the review screen's state: the PDFs to show, the chosen location, the signature rows and
 * the agreement flag. Location, signatures and agreement each have their own error string.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex

import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam

data class EsubSOFIReviewViewParam(
    val listPDFViewParam: List<EsubPDFViewParam>,
    val selectedSimpleLocation: SimpleLocation?,
    val locationError: String,
    val listEsubSOFIReviewSignatureViewParam: List<EsubSOFIReviewSignatureViewParam>,
    val signatureError: String,
    val isAgree: Boolean,
    val isAgreeError: String
)
