/*
 * Lists the states the signature screen renders: loading, loaded data, name or signature field
 * errors, a general error, and SaveAndClose, which carries the param to return.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature

import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewSignatureViewParam

sealed class EsubReviewSignatureState {
    /**
     * Loading is not a data class, so two separate instances never compare equal.
     */
    class Loading : EsubReviewSignatureState()
    data class ShowData(val esubReviewSignatureData: EsubReviewSignatureData) : EsubReviewSignatureState()
    data class ShowNameError(val error: String) : EsubReviewSignatureState()
    data class ShowSignatureError(val error: String) : EsubReviewSignatureState()
    data class Error(val error: String) : EsubReviewSignatureState()
    data class SaveAndClose(val esubReviewSignatureViewParam: EsubReviewSignatureViewParam) : EsubReviewSignatureState()
}
