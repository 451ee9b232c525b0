/*
 * Two small callbacks: one stops the swipe-refresh spinner once a stream load ends, whether it
 * succeeded or failed, and one passes the pull-to-refresh gesture on to the fragment.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class StreamFinalizer(private val presenter: StreamPresenterImpl) : io.reactivex.rxjava3.functions.Action {

    override fun run() {

        if (presenter.streamView.isVisible) {
            presenter.streamView.binding!!.streamSwipeRefreshLayout.isRefreshing = false
        }
    }
}

internal class StreamRefreshListener(private val fragment: StreamFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.refresh()
    }
}
