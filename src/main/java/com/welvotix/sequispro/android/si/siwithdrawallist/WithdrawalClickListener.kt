/*
 * Forwards a click on a withdrawal row to the adapter's activity callback, passing the withdrawal
 * taken from the view's tag.
 */
package com.welvotix.sequispro.android.si.siwithdrawallist

import android.view.View
import com.welvotix.sequispro.android.core.entity.SIWithdrawal

class WithdrawalClickListener(private val adapter: SIWithdrawalAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        // Views whose tag is not an SIWithdrawal are ignored, and the callback is read from the
        // adapter on each click.
        if (v.tag is SIWithdrawal) {
            val activityCallback: SIWithdrawalAdapter.Callback = adapter.activityCallback
            val siWithdrawal: SIWithdrawal = v.tag as SIWithdrawal
            // The activity's callback shows the edit/delete dialog for this withdrawal
            activityCallback.onClickOption(siWithdrawal)
        }
    }
}
