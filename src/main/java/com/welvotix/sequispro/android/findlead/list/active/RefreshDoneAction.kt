/*
 * Serves as a swipe listener, where target must be the fragment and a swipe calls refresh, or as
 * an Rx action, where target must be the presenter and the spinner stops only while the fragment
 * is visible.
 */
package com.welvotix.sequispro.android.findlead.list.active

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.functions.Action

class RefreshDoneAction(val target: Any) : SwipeRefreshLayout.OnRefreshListener, Action {
    override fun onRefresh() {
        (target as ActiveFragment).refresh()
    }

    override fun run() {
        with((target as ActivePresenterImpl).activeView) {
            if (isVisible) {
                binding!!.viewBankAccountTxtTitle3.isRefreshing = false
            }
        }
    }

}
