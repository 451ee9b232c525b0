/*
 * Bundles the arguments for opening the detail screen into one Parcelable value, whose Parcelable
 * code @Parcelize generates; the region and branch fields and both lists are nullable, so callers
 * may leave them out.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class FourBoxPlusDetailParcelData(
    val fourBoxPlusDetailScreenType: FourBoxPlusDetailScreenType,
    val selectedPeriod: DateTime,
    val boxType: String,
    val regionId: Long?,
    val regionName: String?,
    val branchCode: String?,
    val branchName: String?,
    val listSelectedRegionBranch: List<MonitoringRegionBranch>?,
    val listAllRegionBranch: List<MonitoringRegionBranch>?
) : Parcelable
