/*
 * Formats a string into the something_did_not_go_well_in_s resource through the view model's
 * resourceUsecase, and can be passed anywhere a String-to-CharSequence function fits.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import com.welvotix.sequispro.android.R

class FormatMessageFunction(
    private val viewModel: EsubInvestmentIndexViewModelImpl
) : (String) -> CharSequence {

    override fun invoke(it: String): CharSequence =
        viewModel.resourceUsecase.getFormattedString(
            R.string.something_did_not_go_well_in_s,
            it
        )
}
