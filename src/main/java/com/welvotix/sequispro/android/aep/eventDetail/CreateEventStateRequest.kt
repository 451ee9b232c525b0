/*
 * Bundles an event id with a form state so that both can cross a Parcel boundary together, reusing
 * the state's own parcel writer and creator.
 */
package com.welvotix.sequispro.android.aep.eventDetail

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvotix.sequispro.android.aep.createEvent.CreateEventState

@Keep
data class CreateEventStateRequest(val id: Int, val createEventState: CreateEventState) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The id is written before the state, and createFromParcel reads them in that same order.
     * Swapping either side would read the int from the state's bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        createEventState.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR =
            object : Parcelable.Creator<CreateEventStateRequest> {
                override fun createFromParcel(parcel: Parcel): CreateEventStateRequest {
                    return CreateEventStateRequest(
                        parcel.readInt(),
                        CreateEventState.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<CreateEventStateRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
