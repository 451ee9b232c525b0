/*
 * Declares the user actions the e-submission review index screen can raise: loading with an Esub,
 * toggling agreement, choosing a location, processing, finishing a signature and opening a PDF.
 * Every case after Init also carries the EsubReviewViewParam currently shown. OnClickProcess and
 * OnSeePdf additionally carry the Esub itself.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam

sealed class EsubReviewIndexIntent {
    data class Init(val esub: Esub) : EsubReviewIndexIntent()

    data class OnAgreeClicked(
        val isSelected: Boolean,
        val esubReviewViewParam: EsubReviewViewParam,
    ) : EsubReviewIndexIntent()

    data class OnLocationSelected(
        val simpleLocation: SimpleLocation,
        val esubReviewViewParam: EsubReviewViewParam,
    ) : EsubReviewIndexIntent()

    data class OnClickProcess(
        val esubReviewViewParam: EsubReviewViewParam,
        val esub: Esub,
    ) : EsubReviewIndexIntent()

    data class OnSignatureDone(
        val esubReviewSignatureViewParam: EsubReviewSignatureViewParam,
        val esubReviewViewParam: EsubReviewViewParam,
    ) : EsubReviewIndexIntent()

    data class OnSeePdf(
        val pdfViewParam: EsubPDFViewParam,
        val esubReviewViewParam: EsubReviewViewParam,
        val esub: Esub,
    ) : EsubReviewIndexIntent()
}
