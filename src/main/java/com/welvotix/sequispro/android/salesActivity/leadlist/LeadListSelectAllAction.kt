package com.welvotix.sequispro.android.salesActivity.leadlist

/**
 * Click handler for the "no lead" row. A tap only refreshes the list through context.
 */
class LeadListSelectAllAction(
    private val context: LeadListContext,
) : () -> Unit {

    override operator fun invoke() {
        context.refresh()
    }
}
