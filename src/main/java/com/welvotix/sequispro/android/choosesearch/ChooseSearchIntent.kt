/*
 * Reload carries the search keyword, the current selection (null when there is none) and the full
 * list to filter.
 */
package com.welvotix.sequispro.android.choosesearch

import com.welvotix.sequispro.android.core.entity.MasterParam

sealed class ChooseSearchIntent {
    data class Reload(
        val keyword: String,
        val selectedMasterParam: MasterParam?,
        val listMasterParam: List<MasterParam>
    ): ChooseSearchIntent()
}
