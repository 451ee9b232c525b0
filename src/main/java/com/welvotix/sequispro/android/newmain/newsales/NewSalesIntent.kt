/*
 * Lists the seven sales actions: initial load, policy, Esub and SI list refreshes, a next-action
 * reset, and two Esub clicks carrying an apply number.
 */
package com.welvotix.sequispro.android.newmain.newsales

sealed class NewSalesIntent {
    data object Init : NewSalesIntent()
    data object RefreshPolicyList : NewSalesIntent()
    data object RefreshEsubList : NewSalesIntent()
    data object RefreshSIList : NewSalesIntent()
    data object ResetNextAction : NewSalesIntent()
    data class OnClickEsubDraft(val applyNumber: String) : NewSalesIntent()
    data class OnClickEsubNotCompleted(val applyNumber: String) : NewSalesIntent()
}
