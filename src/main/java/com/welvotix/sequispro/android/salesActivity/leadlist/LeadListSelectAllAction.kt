package com.welvotix.sequispro.android.salesActivity.leadlist

/**
 * Click handler for the "no lead" row: a tap picks no lead, which turns the lead filter off.
 */
class LeadListSelectAllAction(
    private val context: LeadListContext,
) : () -> Unit {

    override operator fun invoke() {
        context.clicked("", "Semua")
    }
}
