package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

/**
 * Fills the given text into the something_did_not_go_well_in_s string resource.
 */
class FormatMessageFunction(
    private val viewModel: EsubInvestmentIndexViewModelImpl
) : (String) -> Any? {

    override fun invoke(it: String): Any? =
        viewModel.resourceUsecase.getString(
            R.string.something_did_not_go_well_in_s,
            it
        )
}
