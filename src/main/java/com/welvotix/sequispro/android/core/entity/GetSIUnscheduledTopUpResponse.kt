/*
 * Carries a Gson-parsed list of unscheduled top-ups, each with a policy year and an amount, and
 * passes it between Android components as a Parcelable. The outer writeToParcel writes a presence
 * int and a count, then hands each element to UnscheduledTopUp.writeToParcel. The outer CREATOR
 * reads back the same shape and hands each element to UnscheduledTopUp.CREATOR. The nested fields
 * each carry their own 0/1 marker, so nulls survive at both levels.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetSIUnscheduledTopUpResponse(
    @SerializedName("unscheduled_top_ups")
    val unscheduledTopUps: List<UnscheduledTopUp>? = null
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A null list writes only 0, while an empty list writes 1 and then a count of 0, so the reader
    // can tell the two apart.
    if (this.unscheduledTopUps == null) {
      parcel.writeInt(0)
    } else {
      // Presence marker, then the element count, then each element
      parcel.writeInt(1)
      parcel.writeInt(this.unscheduledTopUps.size)
      val iterator = this.unscheduledTopUps.iterator()

      while (iterator.hasNext()) {
        val item: UnscheduledTopUp = iterator.next()
        item.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int = 0

  data class UnscheduledTopUp(
      @SerializedName("policy_year")
      val policyYear: Int? = null,
      @SerializedName("amount")
      val amount: Double? = null
  ) : Parcelable {
    /**
     * Each field is written as a marker and then its value; for example, year 3 with a null amount
     * writes 1, 3, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      if (this.policyYear == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(this.policyYear)
      }

      if (this.amount == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeDouble(this.amount)
      }

    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<UnscheduledTopUp> =
          object : Parcelable.Creator<UnscheduledTopUp> {
            // The markers are read in the same order writeToParcel wrote them, year before amount,
            // so swapping either side would misread the parcel.
            override fun createFromParcel(source: Parcel): UnscheduledTopUp = UnscheduledTopUp(
                if (source.readInt() == 0) {
                  null
                } else {
                  source.readInt()
                },
                if (source.readInt() == 0) {
                  null
                } else {
                  source.readDouble()
                }
            )

            override fun newArray(size: Int): Array<UnscheduledTopUp?> = arrayOfNulls(size)
          }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GetSIUnscheduledTopUpResponse> =
        object : Parcelable.Creator<GetSIUnscheduledTopUpResponse> {
          override fun createFromParcel(source: Parcel): GetSIUnscheduledTopUpResponse =
              GetSIUnscheduledTopUpResponse(
                  if (source.readInt() == 0) {
                    null
                  } else {
                    // MutableList(size) runs the lambda once per index in order, so it reads
                    // exactly the number of elements written earlier. Each call moves the parcel
                    // past one element.
                    val tmpList: MutableList<UnscheduledTopUp> = MutableList<UnscheduledTopUp>(
                        source.readInt(),
                    ) {
                      UnscheduledTopUp.CREATOR.createFromParcel(source)
                    }

                    // This cast only widens the static type; the list itself is the same mutable
                    // instance.
                    tmpList as List<UnscheduledTopUp>
                  })

          override fun newArray(size: Int): Array<GetSIUnscheduledTopUpResponse?> =
              arrayOfNulls(size)
        }
  }
}
