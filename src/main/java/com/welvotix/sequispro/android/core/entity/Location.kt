/*
 * Describes a named place by its kdProv, kdKab, kdKec and kdDesa codes, with empty defaults.
 */
package com.welvotix.sequispro.android.core.entity

data class Location(
    val id:Long = 0,
    val kdProv:String = "",
    val kdKab:String = "",
    val kdKec:String = "",
    val kdDesa:String = "",
    val name:String = "",
    val statusAdm:String = ""
)
