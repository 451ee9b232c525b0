package com.welvotix.sequispro.android.findlead.list.active

import R3.j
import io.reactivex.rxjava3.functions.Action

/**
 * One class serves two targets. Each method casts target and throws if it has the other type.
 */
class RefreshDoneAction(val target: Any) : j, Action {
    override fun a() {
        (target as ActiveFragment).refresh()
    }

    override fun run() {
        with((target as ActivePresenterImpl).activeView) {
            // The spinner is touched only while the fragment is visible.
            if (isVisible) {
                binding!!.swipeRefresh.isRefreshing = false
            }
        }
    }

}
