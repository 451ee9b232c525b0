/*
 * Carries one fund's code, name and percentage from JSON and makes the object Parcelable by hand.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: two
 * strings, then a presence flag, then the percentage if it is present.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetSIInvestmentResponse(
    @SerializedName("investment_fund_code")
    val investmentFundCode: String? = null,
    @SerializedName("investment_fund_name")
    val investmentFundName: String? = null,
    @SerializedName("percentage")
    val percentage: Int? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        with(source){
            // A flag of 0 means percentage was null. Any other flag means the next int holds the
            // value, so 1 then 25 reads back as 25.
            if(readInt() == 0){
                null
            }else{
                readInt()
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(investmentFundCode)
        writeString(investmentFundName)
        // The flag is written before the number because a plain int slot cannot carry null.
        with(percentage){
            if(this == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(this)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetSIInvestmentResponse> = object : Parcelable.Creator<GetSIInvestmentResponse> {
            override fun createFromParcel(source: Parcel) = GetSIInvestmentResponse(source)
            override fun newArray(size: Int) = arrayOfNulls<GetSIInvestmentResponse>(size)
        }
    }
}
