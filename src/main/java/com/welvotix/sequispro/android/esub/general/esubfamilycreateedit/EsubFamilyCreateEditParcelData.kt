/*
 * Holds what the family create/edit screen is opened with, as a Parcelable that can travel in an
 * Android Bundle. Both the member and the list may be null.
 */
package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit

import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam
import kotlinx.parcelize.Parcelize

@Parcelize
data class EsubFamilyCreateEditParcelData (
    val esubFamilyViewParam: EsubFamilyViewParam?,
    val listEsubFamilyViewParam: List<EsubFamilyViewParam>?,
    val trackerData: TrackerData
) : Parcelable {
    @Parcelize
    data class TrackerData(
        val role: Role,
        val spajFormType: String,
        val planCode: String,
    ) : Parcelable
}
