/*
 * Parcelable payload for this screen: an optional selected beneficiary, the Esub entity, the list
 * of existing beneficiaries, and tracker data holding the form type and plan code. Every field
 * except trackerData may be null.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew

import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam
import kotlinx.parcelize.Parcelize

@Parcelize
data class EsubBeneficiaryAddNewParcelData(
    val esubBeneficiaryViewParam: EsubBeneficiaryViewParam?,
    val esub: Esub?,
    val listEsubBeneficiaryViewParam: List<EsubBeneficiaryViewParam>?,
    val trackerData: TrackerData
): Parcelable {
    @Parcelize
    data class TrackerData(
        val spajFormType: String,
        val planCode: String
    ): Parcelable
}
