/*
 * Describes a selectable option with a code, a title and an optional icon, and writes it to and
 * reads it from an Android Parcel by hand. FieldOption writes its two strings, then a 0 or 1
 * marker, then the Icon's fields when the marker is 1. Icon uses the same marker scheme for its
 * nullable tint. Each CREATOR reads in exactly the order its writeToParcel writes, so both sides
 * must change together.
 */
package com.welvotix.sequispro.android.ruby.core.field

import android.os.Parcel
import android.os.Parcelable

data class FieldOption(
    val code: String,
    val title: String,
    val icon: Icon?
) : Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * contract looks up.
     */
    companion object CREATOR : Parcelable.Creator<FieldOption> {
        override fun createFromParcel(parcel: Parcel): FieldOption {
            // The !! calls hold because writeToParcel always writes the non-null code and title
            // first. Any marker other than 0 means Icon fields follow.
            return FieldOption(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FieldOption?> {
            return arrayOfNulls(size)
        }
    }

    data class Icon(
        val resourceId: Int,
        val tintColor: Int?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Icon> {
            override fun createFromParcel(parcel: Parcel): Icon {
                // Example: a tint of 5 is written as resourceId, 1, 5, while a null tint is
                // written as resourceId, 0, and read back as null.
                return Icon(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Icon?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeInt(resourceId)
            if (tintColor == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(tintColor)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(code)
        writeString(title)

        if (icon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The Icon writes straight into the same parcel with no header of its own, which is
            // why createFromParcel calls Icon.CREATOR directly after the marker.
            icon.writeToParcel(this, flags)
        }
    }
}
