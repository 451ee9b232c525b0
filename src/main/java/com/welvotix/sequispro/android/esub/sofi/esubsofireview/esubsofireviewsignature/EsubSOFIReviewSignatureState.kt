/*
 * Lists the screen's states: Loading, ShowData, a general error, separate name and signature
 * errors, and SaveAndClose, which returns the view param.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature

import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewSignatureViewParam

sealed class EsubSOFIReviewSignatureState {

    /**
     * This is a plain class, not an object or data class, so each Loading instance is distinct and
     * equals compares identity.
     */
    class Loading : EsubSOFIReviewSignatureState()

    data class ShowData(val esubSOFIReviewSignatureData: EsubSOFIReviewSignatureData) :
        EsubSOFIReviewSignatureState()

    data class Error(val error: String) : EsubSOFIReviewSignatureState()

    data class ShowNameError(val error: String) : EsubSOFIReviewSignatureState()

    data class ShowSignatureError(val error: String) : EsubSOFIReviewSignatureState()

    data class SaveAndClose(val esubSOFIReviewSignatureViewParam: EsubSOFIReviewSignatureViewParam) : EsubSOFIReviewSignatureState()
}
