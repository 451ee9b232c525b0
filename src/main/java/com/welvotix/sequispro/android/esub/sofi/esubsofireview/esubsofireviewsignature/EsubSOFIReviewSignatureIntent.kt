/*
 * Lists the actions the signature screen can send: Init with the view param, or ClickSave with the
 * same param, the entered name and the bytes.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature

import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewSignatureViewParam

sealed class EsubSOFIReviewSignatureIntent {

    data class Init(val esubSOFIReviewSignatureViewParam: EsubSOFIReviewSignatureViewParam) :
        EsubSOFIReviewSignatureIntent()

    /**
     * The generated equals and hashCode compare byteArray by reference, so two saves with equal
     * bytes are still unequal.
     */
    data class ClickSave(
        val esubSOFIReviewSignatureViewParam: EsubSOFIReviewSignatureViewParam,
        val name: String,
        val byteArray: ByteArray,
    ) : EsubSOFIReviewSignatureIntent()
}
