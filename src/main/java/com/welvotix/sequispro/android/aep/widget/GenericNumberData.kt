/*
 * Pairs an integer id with a string value, and equality compares both.
 */
package com.welvotix.sequispro.android.aep.widget

data class GenericNumberData(
    val id: Int,
    val value: String
)
