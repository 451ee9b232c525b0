/*
 * Option label with an arbitrary payload; instances built with the default data never compare
 * equal.
 */
package com.welvotix.sequispro.android.monitoring.entity

data class ChooseOptionViewParam(
    val optionName: String = "",
    val data: Any = Any()
)
