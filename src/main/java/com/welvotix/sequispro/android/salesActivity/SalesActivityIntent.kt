/*
 * Declares the closed set of actions for the sales activity screen, each carrying only the strings
 * or flag it needs, so a `when` over it can cover every case.
 */
package com.welvotix.sequispro.android.salesActivity

sealed class SalesActivityIntent {
    object Init : SalesActivityIntent()
    data class UpdateFilter(
        val leadId: String,
        val leadName: String,
        val reviewId: String,
        val activityCode: String,
        val activityName: String
    ): SalesActivityIntent()
    data class DeleteAct(val id: String) : SalesActivityIntent()
    data class UpdateLeftSelected(val leftSelected: Boolean) : SalesActivityIntent()
    /**
     * Bundles the next-page token with the lead, rate and type ids for a paged finished-list
     * request.
     */
    data class LoadFinishedNext(
        val nextPage: String,
        val leadId: String,
        val rateId: String,
        val typeId: String
    ) : SalesActivityIntent()
}
