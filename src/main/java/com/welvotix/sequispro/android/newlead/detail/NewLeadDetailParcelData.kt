package com.welvotix.sequispro.android.newlead.detail

import android.os.Parcel
import android.os.Parcelable

data class NewLeadDetailParcelData(
    val id: Long
) : Parcelable {
    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled
     * representation. For example, if the object will include file descriptors in the output of
     * [writeToParcel], the return value of this method must include the
     * [CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled by this `Parcelable`
     * object instance.
     */
    override fun describeContents(): Int {
        // Only a long is written and no file descriptors, so no content flags are set.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or
     * [PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = with(dest) {
        // createFromParcel reads values back in write order, so any new field goes in both methods
        // in the same position.
        writeLong(id)
    }

    class Creator : Parcelable.Creator<NewLeadDetailParcelData> {
        /**
         * Create a new instance of the Parcelable class, instantiating it from the given
         * Parcel whose data had previously been written by [Parcelable.writeToParcel].
         *
         * @param source the Parcel to read the object's data from.
         *
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): NewLeadDetailParcelData = with(source) {
            NewLeadDetailParcelData(
                readLong()
            )
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         *
         * @return Returns an array of the Parcelable class, with every entry initialized to
         * null.
         */
        override fun newArray(size: Int): Array<NewLeadDetailParcelData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NewLeadDetailParcelData> = Creator()
    }
}
