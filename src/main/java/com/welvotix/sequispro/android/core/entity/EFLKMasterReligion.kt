/*
 * Religion master record holding a numeric id, a name and a publish value.
 */
package com.welvotix.sequispro.android.core.entity

data class EFLKMasterReligion(
    val id: Long = 0,

    val name: String = "",

    val publish: Long = 0
)
