/*
 * Lists the actions the withdrawal list can send: load or reload an SI number, go back with
 * original and current lists, or delete one withdrawal.
 */
package com.welvotix.sequispro.android.si.siwithdrawallist

import com.welvotix.sequispro.android.core.entity.SIWithdrawal

sealed class SIWithdrawalIntent {
    data class Init(
        val siNumber: String
    ) : SIWithdrawalIntent()
    data class Reload(
        val siNumber: String
    ) : SIWithdrawalIntent()
    data class OnClickBack(
        val originalList: List<Any>,
        val currentList: List<Any>
    ) : SIWithdrawalIntent()
    data class ClickDelete(
        val siNumber: String,
        val siWithdrawal: SIWithdrawal
    ) : SIWithdrawalIntent()
}
