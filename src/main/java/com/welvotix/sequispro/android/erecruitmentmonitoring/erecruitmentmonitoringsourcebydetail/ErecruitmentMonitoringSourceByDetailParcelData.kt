/*
 * Packs the same four filter values as Reload into a Parcelable, so they can travel in an Android
 * Bundle or Intent.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail

import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class ErecruitmentMonitoringSourceByDetailParcelData(
    val sourceBy: String,
    val period: DateTime,
    val listAllRegionBranch: List<MonitoringRegionBranch>?,
    val listSelectedRegionBranch: List<MonitoringRegionBranch>?
) : Parcelable
