/*
 * Parcelable holder for the ordered menu item types, sent to NewSalesOtherMenuActivity under
 * "parcel_data".
 */
package com.welvotix.sequispro.android

import android.os.Parcelable
import com.welvotix.sequispro.android.newmain.newsales.NewSalesMenuItemType
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewSalesOtherMenuParcelData(
    val listNewSalesMenuItemType: ArrayList<NewSalesMenuItemType>
) : Parcelable
