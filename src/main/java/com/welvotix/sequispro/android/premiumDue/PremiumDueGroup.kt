/*
 * Pairs a date string with the premium-due entries listed under it.
 */
package com.welvotix.sequispro.android.premiumDue

data class PremiumDueGroup(val date: String, val premiumDue: List<PremiumDue>)
