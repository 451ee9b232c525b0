/*
 * Groups a list of options under one category name.
 */
package com.welvotix.sequispro.android.monitoring.entity

data class ChooseOptionGroupViewParam(
    val categoryName: String = "",
    val listChooseOptionViewParam: List<ChooseOptionViewParam> = listOf()
)
