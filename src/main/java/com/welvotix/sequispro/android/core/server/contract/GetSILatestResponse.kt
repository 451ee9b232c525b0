/*
 * Carries the latest SI summary from a Gson-mapped JSON response and implements Parcelable so it
 * can be written to and read back from a Parcel. writeToParcel and Creator must handle the fields
 * in the same order.
 */
package com.welvotix.sequispro.android.core.server.contract

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetSILatestResponse(

	@field:SerializedName("si_number")
	val siNumber: String? = null,

	@field:SerializedName("product_name")
	val productName: String? = null,

	@field:SerializedName("currency")
	val currency: String? = null,

	@field:SerializedName("policy_holder_name")
	val policyHolderName: String? = null,

	@field:SerializedName("policy_holder_age")
	val policyHolderAge: Int? = null,

	@field:SerializedName("type_of_insurance")
	val typeOfInsurance: String? = null,

	@field:SerializedName("updated_at")
	val updatedAt: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.siNumber)
		dest.writeString(this.productName)
		dest.writeString(this.currency)
		dest.writeString(this.policyHolderName)
		// A nullable Int needs a presence marker. Age 30 writes 1 then 30, while null writes only
		// 0, which keeps the later strings aligned.
		if (this.policyHolderAge == null){
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(this.policyHolderAge)
		}
		dest.writeString(this.typeOfInsurance)
		dest.writeString(this.updatedAt)
	}

	class Creator : Parcelable.Creator<GetSILatestResponse> {
		override fun createFromParcel(`in`: Parcel): GetSILatestResponse {
			// Reads in exactly the write order. A 0 marker yields null without reading another
			// int; any other marker means the next int is the age.
			return GetSILatestResponse(
				`in`.readString(),
				`in`.readString(),
				`in`.readString(),
				`in`.readString(),
				`in`.readInt().let { if (it == 0) null else `in`.readInt() },
				`in`.readString(),
				`in`.readString()
			)
		}
		override fun newArray(size: Int): Array<GetSILatestResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GetSILatestResponse> = Creator()
	}

}
