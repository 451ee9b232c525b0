package com.welvotix.sequispro.android.si.siwithdrawallist

/**
 * Sealed, so a when over these states must cover all six or have an else branch.
 */
sealed class SIWithdrawalState {
    object Loading : SIWithdrawalState()
    object ShowEmpty : SIWithdrawalState()
    data class SetOriginalData(
        val listSIWithdrawal: ArrayList<Any>
    ) : SIWithdrawalState()
    data class ShowData(
        val listSIWithdrawal: ArrayList<Any>
    ) : SIWithdrawalState()
    data class Error(
        val error: String
    ) : SIWithdrawalState()
    data class GoBack(
        val result: Int
    ) : SIWithdrawalState()
}
