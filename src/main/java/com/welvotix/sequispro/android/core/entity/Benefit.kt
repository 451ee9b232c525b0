/*
 * Plain value type whose id defaults to zero and whose text fields default to empty strings.
 */
package com.welvotix.sequispro.android.core.entity

data class Benefit(
    val id: Long = 0,
    val name: String = "",
    val description: String = "",
    val iconUrl: String = ""
)
