package com.welvotix.sequispro.android.choosephonecountrycode

/**
 * For each Init, LoadingShimmer comes first, then either SetData or Error.
 */
sealed class ChoosePhoneCountryState {
    data class SetData(val listChoosePhoneCountryViewParam: ArrayList<ChoosePhoneCountryViewParam>): ChoosePhoneCountryState()
    object LoadingShimmer: ChoosePhoneCountryState()
    data class Error(val error: String): ChoosePhoneCountryState()
}
