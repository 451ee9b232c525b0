/*
 * Holds one rider entry that Gson fills from snake_case JSON keys, and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the fields in constructor order, and
 * CREATOR reads them back in that same order, so the two must always be changed together.
 * sumAssuredFactor is the only non-String field, so it is the only one framed by a 0/1 presence
 * int to keep a null through the round trip.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetSIRiderResponse(
    @SerializedName("rider_code")
    val riderCode: String? = null,
    @SerializedName("rider_name")
    val riderName: String? = null,
    @SerializedName("parent_rider_code")
    val parentRiderCode: String? = null,
    @SerializedName("parent_rider_name")
    val parentRiderName: String? = null,
    @SerializedName("sum_assured")
    val sumAssured: String? = null,
    @SerializedName("sum_assured_factor")
    val sumAssuredFactor: Float? = null,
    @SerializedName("extra_mortality")
    val extraMortality: String? = null,
    @SerializedName("extra_mortality_type")
    val extraMortalityType: String? = null,
    @SerializedName("life_insured_name")
    val lifeInsuredName: String? = null,
    @SerializedName("life_insured_birthdate")
    val lifeInsuredBirthdate: String? = null,
    @SerializedName("charge_monthly")
    val chargeMonthly: String? = null,
    @SerializedName("annually_premi_rider")
    val annuallyPremiRider: String? = null,
    @SerializedName("life_insured_gender_code")
    val lifeInsuredGenderCode: String? = null
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(this.riderCode)
    parcel.writeString(this.riderName)
    parcel.writeString(this.parentRiderCode)
    parcel.writeString(this.parentRiderName)
    parcel.writeString(this.sumAssured)
    // A nullable Float cannot be written directly, so 0 stands for null and 1 means a float
    // follows; for example, 1.5 writes 1 then 1.5, while null writes only 0.
    if (this.sumAssuredFactor == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(this.sumAssuredFactor)
    }

    parcel.writeString(this.extraMortality)
    parcel.writeString(this.extraMortalityType)
    parcel.writeString(this.lifeInsuredName)
    parcel.writeString(this.lifeInsuredBirthdate)
    parcel.writeString(this.chargeMonthly)
    parcel.writeString(this.annuallyPremiRider)
    parcel.writeString(this.lifeInsuredGenderCode)
  }

  /**
   * No file descriptors are held, so no content flags are reported.
   */
  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GetSIRiderResponse> =
        object : Parcelable.Creator<GetSIRiderResponse> {
          // Kotlin evaluates arguments left to right, so these reads follow the write order: five
          // strings, then the presence int and optional float, then seven strings.
          override fun createFromParcel(source: Parcel): GetSIRiderResponse = GetSIRiderResponse(
              source.readString(), source.readString(), source.readString(), source.readString(),
              source.readString(),
              if (source.readInt() == 0) {
                null
              } else {
                source.readFloat()
              }, source.readString(), source.readString(), source.readString(), source.readString(),
              source.readString(), source.readString(), source.readString()
          )

          override fun newArray(size: Int): Array<GetSIRiderResponse?> = arrayOfNulls(size)
        }
  }
}
