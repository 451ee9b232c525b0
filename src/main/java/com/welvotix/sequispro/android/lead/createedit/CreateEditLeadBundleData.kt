/*
 * Wraps an optional LeadContract so it can be passed through an Android Parcel. Writing puts an
 * int flag first (0 for null, 1 for present), then the contract's own data; reading checks that
 * flag before handing the rest to LeadContract.CREATOR, so both sides must keep this order.
 */
package com.welvotix.sequispro.android.lead.createedit

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.server.contract.LeadContract

data class CreateEditLeadBundleData(
    val leadContract: LeadContract?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the optional contract
        if (leadContract == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            leadContract.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    /**
     * The companion is named CREATOR so it becomes the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<CreateEditLeadBundleData> {
        override fun createFromParcel(parcel: Parcel) = CreateEditLeadBundleData(
            leadContract = if (parcel.readInt() == 0) null else LeadContract.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<CreateEditLeadBundleData?> = arrayOfNulls(size)
    }
}
