/*
 * Bundles a SimpleLocation with three filter strings for passing through a Parcel; writeToParcel
 * and createFromParcel share one fixed field order: the location fields inline, then statusAdm,
 * filterBy and filterValue.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

data class SearchLocationData(
    val simpleLocation: SimpleLocation = SimpleLocation(),
    val statusAdm: String = "",
    val filterBy: String = "",
    val filterValue: String = "",
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        simpleLocation.writeToParcel(dest, flags)
        dest.writeString(statusAdm)
        dest.writeString(filterBy)
        dest.writeString(filterValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchLocationData> {
        override fun createFromParcel(parcel: Parcel): SearchLocationData {
            // The !! holds because the writer only stores these non-null String properties, whose
            // defaults are empty strings rather than null.
            return SearchLocationData(SimpleLocation.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SearchLocationData?> {
            return arrayOfNulls(size)
        }
    }
}
