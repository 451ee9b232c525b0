/*
 * Holds the input handed to the create/edit screen as a Parcelable: the view param and currency,
 * both nullable, plus a role list and tracker data.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit

import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam
import kotlinx.parcelize.Parcelize

@Parcelize
data class EsubInsuranceInfoAppliedCreateEditParcelData(
    val viewParam: EsubInsuranceInfoAppliedViewParam?,
    val listRole: List<Role>,
    val currency: Currency?,
    val trackerData: TrackerData,
) : Parcelable {

    /**
     * TrackerData is a property of the outer parcel, so it must be Parcelable itself. Its two
     * strings are both required.
     */
    @Parcelize
    data class TrackerData(val spajFormType: String, val planCode: String) : Parcelable
}
