/*
 * Lists the actions the premium-due list handles: the first load, and a request for a page given
 * as a string.
 */
package com.welvotix.sequispro.android.premiumDue

sealed class PremiumDueIntent {
    object Init : PremiumDueIntent()
    data class NextPage(val page: String) : PremiumDueIntent()
}
