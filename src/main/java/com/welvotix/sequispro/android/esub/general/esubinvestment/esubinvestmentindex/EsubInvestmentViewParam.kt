/*
 * Bundles the view's data: a nullable HowToInvest pair of completion and error flags, plus a
 * mutable ArrayList of EsubHeaderViewParam items.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

data class EsubInvestmentViewParam(
    val howToInvest: HowToInvest?,
    val listProductInfoItem: ArrayList<com.welvotix.sequispro.android.esub.general.EsubHeaderViewParam>
) {

    data class HowToInvest(val isComplete: Boolean, val isError: Boolean)
}
