/*
 * Packs a SimpleLocation and a province id into a Parcel and back; the location's fields go in
 * first, inline, so reading must follow that same order.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

data class SearchCityData(
    val simpleLocation: SimpleLocation = SimpleLocation(),
    val provinceId: Long = 0
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        simpleLocation.writeToParcel(dest, flags)
        dest.writeLong(provinceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchCityData> {
        override fun createFromParcel(parcel: Parcel): SearchCityData {
            // Consumes the location's fields first, which leaves provinceId as the next long in
            // the parcel.
            return SearchCityData(SimpleLocation.createFromParcel(parcel), parcel.readLong())
        }

        override fun newArray(size: Int): Array<SearchCityData?> {
            return arrayOfNulls(size)
        }
    }
}
