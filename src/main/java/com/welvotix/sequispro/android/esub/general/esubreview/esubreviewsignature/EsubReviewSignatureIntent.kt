/*
 * Signature screen actions: Init loads a param, and ClickSave carries the typed name and a
 * possibly null signature byteArray, which equals compares by reference.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature

import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewSignatureViewParam

sealed class EsubReviewSignatureIntent {
    data class Init(val esubReviewSignatureViewParam: EsubReviewSignatureViewParam) : EsubReviewSignatureIntent()
    data class ClickSave(val esubReviewSignatureViewParam: EsubReviewSignatureViewParam, val name: String, val byteArray: ByteArray?) : EsubReviewSignatureIntent()
}
