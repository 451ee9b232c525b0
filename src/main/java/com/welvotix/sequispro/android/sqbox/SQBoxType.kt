/*
 * Holds one type entry as an id string and a name string.
 */
package com.welvotix.sequispro.android.sqbox

data class SQBoxType(
    val id: String,
    val name: String
)
