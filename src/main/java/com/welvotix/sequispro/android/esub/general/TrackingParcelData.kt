/*
 * Carries screen tracking values (screen name, category, subcategory, form type, plan code and an
 * optional product name) between Android components as a Parcelable. writeToParcel writes the six
 * fields as strings in declaration order, and CREATOR reads them back in that same order, so the
 * two must change together.
 */
package com.welvotix.sequispro.android.esub.general

import android.os.Parcel
import android.os.Parcelable

data class TrackingParcelData(
    val screenNameValue: String,
    val screenCategoryValue: String,
    val screenSubCategoryValue: String,
    val spajFormTypeValue: String,
    val planCodeValue: String,
    val productName: String?,
) : Parcelable {
    /**
     * Shortcut for screens with no form or plan: the category is fixed to "sales_si", form type
     * and plan code are empty strings, and there is no product name.
     */
    constructor(screenName: String, subCategory: String) : this(
        screenNameValue = screenName,
        screenCategoryValue = "sales_si",
        screenSubCategoryValue = subCategory,
        spajFormTypeValue = "",
        planCodeValue = "",
        productName = null,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screenNameValue)
        dest.writeString(screenCategoryValue)
        dest.writeString(screenSubCategoryValue)
        dest.writeString(spajFormTypeValue)
        dest.writeString(planCodeValue)
        dest.writeString(productName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingParcelData> =
            object : Parcelable.Creator<TrackingParcelData> {
                override fun createFromParcel(parcel: Parcel): TrackingParcelData {
                    // The first five reads assert non-null, which matches the non-null fields that
                    // were written; only productName may come back as null.
                    return TrackingParcelData(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<TrackingParcelData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
