/*
 * Carries the pass form, an optional policy holder and an optional plan response through a Parcel.
 * The form is written first, and each optional value is written as an int presence flag, followed
 * by the value itself when present. createFromParcel must read in exactly this order.
 */
package com.welvotix.sequispro.android.si.sipassform

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

data class SIPassFormParcelData(
        val siPassForm: SIFormData.SIPassForm,
        val siPolicyHolder: SIFormData.SIPolicyHolder?,
        val siPlanResponse: SIPlanResponse?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        siPassForm.writeToParcel(dest, flags)

        when (siPolicyHolder) {
            // 0 means absent, and the reader treats any non-zero flag as present.
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)

                siPolicyHolder.writeToParcel(dest, flags)
            }
        }

        when (siPlanResponse) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)

                siPlanResponse.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SIPassFormParcelData> {

        /**
         * Reads in write order: the form, then the flag and holder, then the flag and plan. A
         * mismatch would shift every later read.
         */
        override fun createFromParcel(parcel: Parcel) = SIPassFormParcelData(
                kotlinx.parcelize.parcelableCreator<SIFormData.SIPassForm>().createFromParcel(parcel),
                when (parcel.readInt()) {
                    0 -> null
                    else -> kotlinx.parcelize.parcelableCreator<SIFormData.SIPolicyHolder>().createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> SIPlanResponse.CREATOR.createFromParcel(parcel)
                }
        )

        /**
         * Returns an all-null array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<SIPassFormParcelData?>(size)
    }
}
