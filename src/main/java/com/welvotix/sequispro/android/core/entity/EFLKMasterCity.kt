/*
 * City record that holds a provinceId and a publish value, with every field defaulting to zero or
 * empty.
 */
package com.welvotix.sequispro.android.core.entity

data class EFLKMasterCity(
        val id: Long = 0,
        val name: String = "",
        val provinceId: Long = 0,
        val publish: Long = 0
)
