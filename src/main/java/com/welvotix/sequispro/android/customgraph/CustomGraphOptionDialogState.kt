/*
 * Parcelable holder of a graph id and a favorite flag, compared by value on both fields.
 * writeToParcel writes the long and then the flag as an int of 1 or 0. CREATOR reads them back in
 * that same order, so the two methods must change together.
 */
package com.welvotix.sequispro.android.customgraph

import android.os.Parcel
import android.os.Parcelable

internal class CustomGraphOptionDialogState(
    val graphId: Long,
    val isFavorite: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomGraphOptionDialogState> {
            override fun createFromParcel(parcel: Parcel): CustomGraphOptionDialogState {
                return CustomGraphOptionDialogState(
                    graphId = parcel.readLong(),
                    isFavorite = parcel.readInt() != 0,
                )

            }

            override fun newArray(size: Int): Array<CustomGraphOptionDialogState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(graphId)
        dest.writeInt(if (isFavorite) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomGraphOptionDialogState) return false
        return graphId == other.graphId && isFavorite == other.isFavorite
    }

    /**
     * Combines the same two fields that equals compares, so equal states always hash alike.
     */
    override fun hashCode(): Int {
        var result = graphId.hashCode()
        result = 31 * result + isFavorite.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomGraphOptionDialogState(graphId=$graphId, isFavorite=$isFavorite)"
    }
}
