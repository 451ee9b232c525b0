package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

/**
 * howToInvest may be null, and the item list's element type is unchecked.
 */
data class EsubInvestmentViewParam(
    val howToInvest: HowToInvest?,
    val listProductInfoItem: ArrayList<*>
) {

    data class HowToInvest(val isComplete: Boolean, val isError: Boolean)
}
