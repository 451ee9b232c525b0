/*
 * Carries a nullable region id and name through an Android Parcel, using an int flag so that a
 * null id survives the round trip.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

data class MonitoringRegion  (
    val regionId: Long? =null,
    val regionName: String? = null
):Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence flag, followed by the value when present
        if(regionId==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeLong(regionId)
        }

        dest.writeString(regionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable readers
     * look up.
     */
    companion object CREATOR : Parcelable.Creator<MonitoringRegion> {
        override fun createFromParcel(parcel: Parcel): MonitoringRegion {
            var paregionId: Long? = null
            // Any nonzero flag means an id follows: a written 1 then 42 restores regionId 42,
            // while a written 0 leaves it null.
            if(parcel.readInt()!=0){
                paregionId = parcel.readLong()
            }

            return MonitoringRegion(paregionId, parcel.readString())
        }

        override fun newArray(size: Int): Array<MonitoringRegion?> {
            return arrayOfNulls(size)
        }
    }
}
