/*
 * Pairs a MasterParam with whether it is the current selection.
 */
package com.welvotix.sequispro.android.choosesearch

import com.welvotix.sequispro.android.core.entity.MasterParam

data class ChooseSearchViewParam(
    val masterParam: MasterParam,
    val isSelected: Boolean
)
