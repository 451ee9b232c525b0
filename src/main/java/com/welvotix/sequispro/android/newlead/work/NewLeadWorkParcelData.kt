/*
 * Parcelable holder for one Long id, generated by Parcelize.
 */
package com.welvotix.sequispro.android.newlead.work

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewLeadWorkParcelData(val id: Long) : Parcelable
