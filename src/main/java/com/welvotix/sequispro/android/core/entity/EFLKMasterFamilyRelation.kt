/*
 * Family relation record keyed by a String id, with a publish value.
 */
package com.welvotix.sequispro.android.core.entity

data class EFLKMasterFamilyRelation(
        val id: String = "",
        val name: String = "",
        val publish: Long = 0
)
