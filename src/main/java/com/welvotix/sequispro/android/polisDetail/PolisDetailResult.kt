/*
 * Sealed set of exactly three outcomes: a new PolisDetail, a loading flag, or error text.
 */
package com.welvotix.sequispro.android.polisDetail

sealed class PolisDetailResult {
    data class UpdatePolisDetail(val polisDetail: PolisDetail) : PolisDetailResult()
    /**
     * Omitting the argument reports loading as true.
     */
    data class UpdateLoading(val loading: Boolean = true) : PolisDetailResult()
    data class UpdateError(val error: String) : PolisDetailResult()
}
