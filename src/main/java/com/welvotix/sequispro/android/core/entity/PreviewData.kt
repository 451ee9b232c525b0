/*
 * Carries a file path, a content kind and optional screen-tracking labels between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel must read them back in exactly that order. The nested
 * TrackerScreenViewData is preceded by an int marker so that null can travel too. Type is stored
 * by its constant name.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

data class PreviewData(
    val filePath: String = "",
    val type: Type = Type.UNSET,
    val trackerScreenViewData: TrackerScreenViewData? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        // Stored as the constant name and rebuilt with Type.valueOf, so renaming a constant makes
        // older parcels fail to read.
        parcel.writeString(type.name)
        // The 0/1 marker tells the reader whether nested fields follow. Without it, a null value
        // could not be told apart from data.
        if (trackerScreenViewData == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            trackerScreenViewData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewData> = Creator()
    }

    class Creator : Parcelable.Creator<PreviewData> {
        override fun createFromParcel(parcel: Parcel): PreviewData {
            // Arguments are evaluated left to right, which matches the write order: path, type
            // name, marker, then the nested strings. Type.valueOf throws IllegalArgumentException
            // on an unknown name.
            return PreviewData(
                parcel.readString()!!,
                Type.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0)
                    null
                else
                    TrackerScreenViewData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PreviewData?> {
            return arrayOfNulls(size)
        }
    }

    enum class Type {
        UNSET,
        IMAGE,
        PDF
    }

    data class TrackerScreenViewData(
        val screenName: String = "",
        val screenCategory: String = "",
        val screenSubCategory: String = ""
    ) : Parcelable {

        /**
         * Three non-null strings are written in order with no marker, and the matching Creator
         * reads them back in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(screenName)
            parcel.writeString(screenCategory)
            parcel.writeString(screenSubCategory)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TrackerScreenViewData> = Creator()
        }

        class Creator : Parcelable.Creator<TrackerScreenViewData> {
            override fun createFromParcel(parcel: Parcel): TrackerScreenViewData {
                return TrackerScreenViewData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TrackerScreenViewData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
