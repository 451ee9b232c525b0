/*
 * Defines every input the SOFI review index screen can send to whatever handles it. Apart from
 * Init, each intent carries the screen's current EsubSOFIReviewViewParam, so the handler can build
 * the next state from it plus the new input. Each subclass writes its own toString in the same
 * shape a data class would print.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam

/**
 * Being sealed, a when over these intents can be exhaustive without an else branch.
 */
sealed class EsubSOFIReviewIndexIntent {

    /**
     * Carries only the EsubSOFI entity and no view param, unlike every other intent here.
     */
    data class Init(val esubSOFI: EsubSOFI) : EsubSOFIReviewIndexIntent()

    /**
     * simpleLocation is nullable, so the handler must cope with a selection that has no location.
     */
    data class OnLocationSelected(
        val simpleLocation: SimpleLocation?,
        val esubSOFIReviewViewParam: EsubSOFIReviewViewParam
    ) : EsubSOFIReviewIndexIntent() {
        override fun toString() =
            "OnLocationSelected(simpleLocation=$simpleLocation, esubSOFIReviewViewParam=$esubSOFIReviewViewParam)"
    }

    /**
     * Holds both the current view param and the EsubSOFI entity.
     */
    data class OnClickProcess(
        val esubSOFIReviewViewParam: EsubSOFIReviewViewParam,
        val esubSOFI: EsubSOFI
    )  : EsubSOFIReviewIndexIntent() {
        override fun toString() =
            "OnClickProcess(esubSOFIReviewViewParam=$esubSOFIReviewViewParam, esubSOFI=$esubSOFI)"
    }

    /**
     * Holds the PDF to open together with the view param and entity.
     */
    data class OnSeePdf(
        val pdfViewParam: EsubPDFViewParam,
        val esubSOFIReviewViewParam: EsubSOFIReviewViewParam,
        val esubSOFI : EsubSOFI
    ) :EsubSOFIReviewIndexIntent() {
        override fun toString() =
            "OnSeePdf(pdfViewParam=$pdfViewParam, esubSOFIReviewViewParam=$esubSOFIReviewViewParam, esubSOFI=$esubSOFI)"
    }

    /**
     * isSelected is the selection value of the agree control, paired with the current view param.
     */
    data class OnAgreeClicked(
        val isSelected: Boolean,
        val esubSOFIReviewViewParam: EsubSOFIReviewViewParam
    ) : EsubSOFIReviewIndexIntent() {
        override fun toString() =
            "OnAgreeClicked(isSelected=$isSelected, esubSOFIReviewViewParam=$esubSOFIReviewViewParam)"
    }

    /**
     * Pairs the signature row that was finished with the current view param.
     */
    data class OnSignatureDone(
        val esubSOFIReviewSignatureViewParam: EsubSOFIReviewSignatureViewParam,
        val esubSOFIReviewViewParam: EsubSOFIReviewViewParam
    ) : EsubSOFIReviewIndexIntent() {
        override fun toString() =
            "OnSignatureDone(esubSOFIReviewSignatureViewParam=$esubSOFIReviewSignatureViewParam, esubSOFIReviewViewParam=$esubSOFIReviewViewParam)"
    }
}
