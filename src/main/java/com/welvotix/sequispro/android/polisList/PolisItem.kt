package com.welvotix.sequispro.android.polisList

/**
 * Every field, including date, is held as a plain non-null String.
 */
data class PolisItem(
    val statusPolis: String,
    val date: String,
    val holderName: String,
    val policyCode: String,
    val policyType: String,
    val invCode: String,
    val invStatus: String
)
