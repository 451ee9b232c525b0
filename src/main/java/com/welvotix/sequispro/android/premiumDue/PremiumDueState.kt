/*
 * Holds the premium-due list state. It starts with the main loader showing, no error, no groups
 * and an empty nextPage.
 */
package com.welvotix.sequispro.android.premiumDue

data class PremiumDueState(
    val error: String = "",
    val isLoading: Boolean = true,
    val premiumDue: List<PremiumDueGroup> = emptyList(),
    val nextPage: String = "",
    val bottomLoading: Boolean = false
)
