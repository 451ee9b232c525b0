/*
 * Pairs a numeric id with a name; they default to zero and an empty string.
 */
package com.welvotix.sequispro.android.core.entity

data class Branch(
    val id: Long = 0,
    val name: String = ""
)
