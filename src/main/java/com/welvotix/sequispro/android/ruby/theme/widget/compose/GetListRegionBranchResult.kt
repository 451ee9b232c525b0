/*
 * Outcome of fetching region and branch pairs: either the flat pair list or the exception, which
 * reload turns into an error message.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import com.welvotix.sequispro.android.ruby.core.entity.RegionBranch

sealed class GetListRegionBranchResult {
    data class Success(val listRegionBranch: List<RegionBranch>) : GetListRegionBranchResult()
    data class Error(val exception: Exception) : GetListRegionBranchResult()
}
