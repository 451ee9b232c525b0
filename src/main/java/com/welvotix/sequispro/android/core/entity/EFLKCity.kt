/*
 * Groups EFLKMasterCity entries under a provinceId; the numbers default to zero and the list to
 * empty.
 */
package com.welvotix.sequispro.android.core.entity

data class EFLKCity(
    val provinceId: Long = 0,
    val listEFLKMasterCity: List<EFLKMasterCity> = emptyList(),
    val createdDate: Long = 0
)
