/*
 * Tab model whose text is mutable while its type and selection are fixed.
 */
package com.welvotix.sequispro.android.monitoring.entity

data class ExMonTab(
    var text: String = "",
    val tabType: TabType = TabType.UNSET,
    val isSelected: Boolean = true
) {

    enum class TabType {
        UNSET,
        DATE,
        DATA,
        VIEWBY,
        CUSTOM
    }
}
