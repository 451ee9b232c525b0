/*
 * Holds one selectable list row as a numeric id and its display text.
 */
package com.welvotix.sequispro.android.aep

data class AEPGenericData(
    val id: Int,
    val value: String
)
