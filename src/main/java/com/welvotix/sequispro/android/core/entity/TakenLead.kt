/*
 * Plain value holder; every field has a default, so TakenLead() yields an empty, unreferred entry.
 */
package com.welvotix.sequispro.android.core.entity

data class TakenLead(
    val id: Long = 0,
    val name: String = "",
    val mobileNumber: String = "",
    val status: String = "",
    val benefitIds: List<Long> = listOf(),
    val referralKey: String = "",
    val referred: Boolean = false
)
