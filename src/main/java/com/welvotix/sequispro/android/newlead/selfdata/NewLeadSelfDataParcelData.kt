/*
 * Wraps one row id so it can be passed through an Android Parcel; equality, hashing and text form
 * all depend on that id alone.
 */
package com.welvotix.sequispro.android.newlead.selfdata

import android.os.Parcel
import android.os.Parcelable

class NewLeadSelfDataParcelData(val rowId: Long) : Parcelable {

    override fun toString(): String {
        return "NewLeadSelfDataParcelData(id=$rowId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is NewLeadSelfDataParcelData -> false
            else -> rowId == other.rowId
        }
    }

    override fun hashCode(): Int {
        return rowId.hashCode()
    }

    /**
     * Writes only rowId, which createFromParcel reads back with readLong; both sides must keep the
     * same order if fields are added.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(rowId)
    }

    class Creator : Parcelable.Creator<NewLeadSelfDataParcelData> {

        override fun createFromParcel(source: Parcel): NewLeadSelfDataParcelData {
            return NewLeadSelfDataParcelData(source.readLong())
        }

        override fun newArray(size: Int): Array<NewLeadSelfDataParcelData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<NewLeadSelfDataParcelData> = Creator()

    }
}
