/*
 * Name and content strings with a createdDate Long that defaults to 0.
 */
package com.welvotix.sequispro.android.core.entity

data class GeneralMaster(
    val name: String = "",
    val content: String = "",
    val createdDate: Long = 0
)
