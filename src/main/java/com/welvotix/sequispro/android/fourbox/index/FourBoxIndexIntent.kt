/*
 * Lists the screen actions this index can receive: choosing a date, changing the region/branch
 * selection, and opening detail for one index item. The detail action carries the current
 * selection and date.
 */
package com.welvotix.sequispro.android.fourbox.index

import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import org.joda.time.DateTime

sealed class FourBoxIndexIntent {
    data class OnSelectMTD(
        val dateTime: DateTime
    ) : FourBoxIndexIntent()

    /**
     * Both lists may be null here, but OnClickViewDetail requires non-null lists.
     */
    data class OnSelectRegionBranch(
        val dateTime: DateTime,
        val listSelectedRegionBranch: List<RegionBranch>?,
        val listAllRegionBranch: List<RegionBranch>?
    ) : FourBoxIndexIntent()

    data class OnClickViewDetail(
        val fourBoxGetIndexResponse: FourBoxGetIndexResponse,
        val listSelectedRegionBranch: List<RegionBranch>,
        val listAllRegionBranch: List<RegionBranch>,
        val selectedMTD: DateTime
    ) : FourBoxIndexIntent()
}
