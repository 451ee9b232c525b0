/*
 * Lists the outcomes that change premium-due state: no change, an error message, a first or next
 * page of PremiumDueResponse, and the main or bottom loading flags. Both loading flags default to
 * true.
 */
package com.welvotix.sequispro.android.premiumDue

import com.welvotix.sequispro.android.core.server.contract.PremiumDueResponse

sealed class PremiumDueResult {
    object NoOps : PremiumDueResult()
    data class UpdateError(val updateError: String) : PremiumDueResult()
    data class InitResult(val premiumDueResponse: PremiumDueResponse) : PremiumDueResult()
    data class NextPageResult(val premiumDueResponse: PremiumDueResponse) : PremiumDueResult()
    data class UpdateLoading(val loading: Boolean = true) : PremiumDueResult()
    data class UpdateLoadingBottom(val loadingBottom: Boolean = true) : PremiumDueResult()
}
