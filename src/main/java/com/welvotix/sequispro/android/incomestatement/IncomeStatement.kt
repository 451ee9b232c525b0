/*
 * Holds one income statement entry's five fields and makes it Parcelable so it can be passed
 * between Android components. Equality, hashing and the text form cover all five fields.
 * writeToParcel and createFromParcel must keep the same field order and types, because a Parcel is
 * read back strictly in the order it was written.
 */
package com.welvotix.sequispro.android.incomestatement

import android.os.Parcel
import android.os.Parcelable

class IncomeStatement(
    val fileName: String,
    val paymentDate: String,
    val voucherId: Int,
    val voucherType: String,
    val voucherTypeName: String,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncomeStatement) return false

        if (fileName != other.fileName) return false
        if (paymentDate != other.paymentDate) return false
        if (voucherId != other.voucherId) return false
        if (voucherType != other.voucherType) return false
        if (voucherTypeName != other.voucherTypeName) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier in the same order as equals, so equal
     * objects hash alike; voucherId adds its Int value directly.
     */
    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + paymentDate.hashCode()
        result = 31 * result + voucherId
        result = 31 * result + voucherType.hashCode()
        result = 31 * result + voucherTypeName.hashCode()
        return result
    }

    override fun toString(): String {
        return "IncomeStatement(fileName=$fileName, paymentDate=$paymentDate, voucherId=$voucherId, " +
            "voucherType=$voucherType, voucherTypeName=$voucherTypeName)"
    }

    /**
     * Fields go out in constructor order; reordering or adding a field here needs the same change
     * in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        dest.writeString(paymentDate)
        dest.writeInt(voucherId)
        dest.writeString(voucherType)
        dest.writeString(voucherTypeName)
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IncomeStatement> {
        override fun createFromParcel(parcel: Parcel): IncomeStatement {
            // Reads the values back in the order writeToParcel wrote them; each !! throws a
            // NullPointerException if a string slot held null.
            return IncomeStatement(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IncomeStatement?> {
            return arrayOfNulls(size)
        }
    }
}
