/*
 * Event moves six fields across Parcel boundaries with hand-written Parcelable code. writeToParcel
 * writes five strings and then a string list. Creator.createFromParcel must read them back in
 * exactly that order, or the fields are swapped or the read fails. CREATOR is the entry point that
 * Android looks up to rebuild an Event.
 */
package com.welvotix.sequispro.android.aep

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class that parcels rely on.
 */
@Keep
data class Event(
    val type: String,
    val judul: String,
    val tanggalMulai: String,
    val tanggalBerakhit: String,
    val lokasi: String,
    val peserta: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(judul)
        dest.writeString(tanggalMulai)
        dest.writeString(tanggalBerakhit)
        dest.writeString(lokasi)
        dest.writeStringList(peserta)
    }

    class Creator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            // The non-null assertions hold because writeToParcel writes every field from a
            // non-null property.
            return Event(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Parcelable framework finds
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = Creator()
    }
}
