/*
 * Packs the optional view param and the tracker values into one Parcelable, with the nested
 * TrackerData parcelled as part of it.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature

import android.os.Parcelable
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewSignatureViewParam
import kotlinx.parcelize.Parcelize

@Parcelize
data class EsubSOFIReviewSignatureParcelData(
    val esubSOFIReviewSignatureViewParam: EsubSOFIReviewSignatureViewParam?,
    val trackerData: TrackerData,
) : Parcelable {

    @Parcelize
    data class TrackerData(
        val spajFormType: String,
        val planCode: String,
    ) : Parcelable
}
