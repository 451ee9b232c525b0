/*
 * Moves the rejected-insurance create/edit screen's inputs through an Android Parcel by hand.
 * writeToParcel and createFromParcel must handle the fields in the same order: a presence flag and
 * then the view parameter, the role count and then the role names, a presence flag and then the
 * currency name, and last the tracker data. Nested TrackerData follows the same write/read pairing
 * for its two strings.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit

import android.os.Parcel
import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam

data class EsubInsuranceInfoRejectedCreateEditParcelData(
    @JvmField val viewParam: EsubInsuranceInfoRejectedViewParam?,
    val listRole: List<Role>,
    @JvmField val currency: Currency?,
    val trackerData: TrackerData
) : Parcelable {
    data class TrackerData(
        val spajFormType: String,
        val planCode: String
    ) : Parcelable {
        /**
         * Writes spajFormType and then planCode. createFromParcel reads them back in that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(spajFormType)
            parcel.writeString(planCode)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TrackerData> = object :
                Parcelable.Creator<TrackerData> {
                // The non-null assertions throw if the parcel holds null or runs out where a
                // string is expected.
                override fun createFromParcel(parcel: Parcel): TrackerData = TrackerData(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
                override fun newArray(size: Int): Array<TrackerData?> = arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (viewParam == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // viewParam writes its fields directly without a type marker, so the reader has to
            // call its CREATOR directly.
            viewParam.writeToParcel(parcel, flags)
        }
        // A count prefix lets the reader know how many names follow. For example, two roles write
        // the int 2 and then two name strings.
        parcel.writeInt(listRole.size)
        listRole.forEach {
            parcel.writeString(it.name)
        }
        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(currency.name)
        }
        // trackerData is not nullable, so it has no flag. It comes last and is read last.
        trackerData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EsubInsuranceInfoRejectedCreateEditParcelData> = object :
            Parcelable.Creator<EsubInsuranceInfoRejectedCreateEditParcelData> {
            override fun createFromParcel(parcel: Parcel): EsubInsuranceInfoRejectedCreateEditParcelData {
                // Only 0 means null; any other flag value reads a view parameter.
                val viewParam = if (parcel.readInt() == 0) {
                    null
                } else {
                    EsubInsuranceInfoRejectedViewParam.CREATOR.createFromParcel(parcel)
                }
                val listRole = mutableListOf<Role>().apply {
                    repeat(parcel.readInt()) {
                        // Each role is rebuilt from the name written for it, in the original
                        // order.
                        add(Role.valueOf(parcel.readString()!!))
                    }
                }
                // The currency name is read only when the flag is nonzero, which matches the write
                // side that skips it for null.
                val currency = if (parcel.readInt() != 0) Currency.valueOf(parcel.readString()!!) else null
                val trackerData = TrackerData.CREATOR.createFromParcel(parcel)
                return EsubInsuranceInfoRejectedCreateEditParcelData(viewParam, listRole, currency, trackerData)
            }

            override fun newArray(size: Int): Array<EsubInsuranceInfoRejectedCreateEditParcelData?> =
                arrayOfNulls(size)
        }
    }
}
