/*
 * Lists the screen states: loading, empty, the original list, the list to display, an error
 * message, and going back with an integer result.
 */
package com.welvotix.sequispro.android.si.siwithdrawallist

import com.welvotix.sequispro.android.core.entity.SIWithdrawal

sealed class SIWithdrawalState {
    object Loading : SIWithdrawalState()
    object ShowEmpty : SIWithdrawalState()
    data class SetOriginalData(
        val listSIWithdrawal: List<SIWithdrawal>
    ) : SIWithdrawalState()
    data class ShowData(
        val listSIWithdrawal: List<SIWithdrawal>
    ) : SIWithdrawalState()
    data class Error(
        val error: String
    ) : SIWithdrawalState()
    data class GoBack(
        val result: Int
    ) : SIWithdrawalState()
}
