/*
 * Parcelable wrapper of one id, so it can go in an Android Bundle.
 */
package com.welvotix.sequispro.android.lead.leaddetail

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LeadDetailBundleData(val id: Long): Parcelable
