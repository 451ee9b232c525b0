/*
 * Education record of numeric id, name and publish value, all defaulted.
 */
package com.welvotix.sequispro.android.core.entity

data class EFLKMasterEducation(
        val id: Long = 0,
        val name: String = "",
        val publish: Long = 0
)
