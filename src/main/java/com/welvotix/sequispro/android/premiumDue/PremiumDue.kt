/*
 * Holds the display strings for one premium-due entry; every field is required and non-null.
 */
package com.welvotix.sequispro.android.premiumDue

data class PremiumDue(
    val name: String, val date: String, val money: String, val caraBayar: String,
    val policyNumber: String, val lastUpdate: String,
)
