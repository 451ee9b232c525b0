/*
 * Carries the four-box detail screen's arguments between activities as a Parcelable. The fields
 * are the screen type, selected date, box type, optional region and branch, and two optional
 * region-branch lists. writeToParcel and the private Parcel constructor must handle fields in
 * exactly the same order. The nullable Long and list fields are preceded by a 0 or 1 presence
 * flag. CREATOR rebuilds an instance on the receiving side, and equals and hashCode cover all nine
 * fields.
 */
package com.welvotix.sequispro.android.fourbox.detail

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import org.joda.time.DateTime

class FourBoxDetailParcelData(
    val fourBoxDetailScreenType: FourBoxDetailScreenType,
    val selectedMTD: DateTime,
    val boxType: String,
    val regionId: Long?,
    val regionName: String?,
    val branchCode: String?,
    val branchName: String?,
    val listSelectedRegionBranch: List<MonitoringRegionBranch>?,
    val listAllRegionBranch: List<MonitoringRegionBranch>?,
) : Parcelable {

    /**
     * Folds the fields in declaration order, multiplying by 31 at each step; a null field adds 0,
     * so a null regionId only scales the running result by 31.
     */
    override fun hashCode(): Int {
        var result = fourBoxDetailScreenType.hashCode()
        result = result * 31 + selectedMTD.hashCode()
        result = result * 31 + boxType.hashCode()
        result = result * 31 + (regionId?.hashCode() ?: 0)
        result = result * 31 + (regionName?.hashCode() ?: 0)
        result = result * 31 + (branchCode?.hashCode() ?: 0)
        result = result * 31 + (branchName?.hashCode() ?: 0)
        result = result * 31 + (listSelectedRegionBranch?.hashCode() ?: 0)
        result = result * 31 + (listAllRegionBranch?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FourBoxDetailParcelData(" +
                "fourBoxDetailScreenType=" + fourBoxDetailScreenType +
                ", selectedMTD=" + selectedMTD +
                ", boxType=" + boxType +
                ", regionId=" + regionId +
                ", regionName=" + regionName +
                ", branchCode=" + branchCode +
                ", branchName=" + branchName +
                ", listSelectedRegionBranch=" + listSelectedRegionBranch +
                ", listAllRegionBranch=" + listAllRegionBranch +
                ")"
    }


    /**
     * Reads in writeToParcel's order. The screen type comes back by enum name, so renaming a
     * constant makes enumValueOf throw for parcels holding the old name. The !! on the first and
     * third strings throws if null was read.
     */
    private constructor(parcel: Parcel) : this(
        enumValueOf<FourBoxDetailScreenType>(parcel.readString()!!),
        parcel.readSerializable() as DateTime,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readRegionBranchList(parcel),
        readRegionBranchList(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written by name, not ordinal, to match enumValueOf in the constructor.
        dest.writeString(fourBoxDetailScreenType.name)
        // DateTime goes through Java serialization, and the constructor casts readSerializable
        // back to it.
        dest.writeSerializable(selectedMTD)
        dest.writeString(boxType)
        // writeLong alone cannot express null, so a flag of 0 or 1 is written first.
        if (regionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(regionId)
        }
        dest.writeString(regionName)
        dest.writeString(branchCode)
        dest.writeString(branchName)
        // Each list is written as a flag, then its size, then each item. readRegionBranchList
        // expects exactly this. An empty list writes 1 then 0 and reads back as an empty list, not
        // null.
        if (listSelectedRegionBranch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(listSelectedRegionBranch.size)
            listSelectedRegionBranch.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (listAllRegionBranch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(listAllRegionBranch.size)
            listAllRegionBranch.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FourBoxDetailParcelData> = Creator()

        // Reads a nullable list written as a presence flag, the size and then each item.
        private fun readRegionBranchList(parcel: Parcel): List<MonitoringRegionBranch>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<MonitoringRegionBranch>(size)
            repeat(size) {
                list.add(MonitoringRegionBranch.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }

    class Creator : Parcelable.Creator<FourBoxDetailParcelData> {
        override fun createFromParcel(source: Parcel) = FourBoxDetailParcelData(source)
        override fun newArray(size: Int) = arrayOfNulls<FourBoxDetailParcelData?>(size)
    }

    /**
     * Checks all nine fields. The lists are compared element by element in order, so each pair of
     * elements depends on MonitoringRegionBranch.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is FourBoxDetailParcelData) { return false }

        if (fourBoxDetailScreenType != other.fourBoxDetailScreenType) { return false }
        if (selectedMTD != other.selectedMTD) { return false }
        if (boxType != other.boxType) { return false }
        if (regionId != other.regionId) { return false }
        if (regionName != other.regionName) { return false }
        if (branchCode != other.branchCode) { return false }
        if (branchName != other.branchName) { return false }
        if (listSelectedRegionBranch != other.listSelectedRegionBranch) { return false }
        if (listAllRegionBranch != other.listAllRegionBranch) { return false }

        return true
    }
}
