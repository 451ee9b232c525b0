/*
 * Carries an optional event id through a Parcel as a flag int, 0 meaning null, followed by the id
 * when present, and the Creator reads the fields back in that same order.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.aep.AepUtil

data class EventPhotoParcelData(val eventId : Int?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(this.eventId == null){
            dest.writeInt(0) //false
        }
        else {
            AepUtil.writeIntAndInteger(dest, 1, this.eventId)
        }
    }

    class Creator : Parcelable.Creator<EventPhotoParcelData> {
        override fun createFromParcel(parcel: Parcel): EventPhotoParcelData {
            // A flag of 0 gives null with no further read; any other flag is followed by the id,
            // so flag 1 then 7 gives eventId 7.
            val eventId : Int? = if(parcel.readInt() == 0){ //false
                null
            }
            else {
                parcel.readInt()
            }
            return EventPhotoParcelData(eventId)
        }
        override fun newArray(size: Int): Array<EventPhotoParcelData?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<EventPhotoParcelData> = Creator()
    }
}
