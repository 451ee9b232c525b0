/*
 * Stores each emitted detail state in the activity's state holder. When the latest result is
 * FinishInit, it also calls reloadData, which runs after the state is stored.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailResult
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailState
import io.reactivex.rxjava3.functions.Consumer

class OnCreateStateConsumer(private val activity: FourBoxPlusDetailActivity) : Consumer<FourBoxPlusDetailState> {

    override fun accept(state: FourBoxPlusDetailState) {
        activity.state.value = state
        if (state.lastFourBoxPlusDetailResult is FourBoxPlusDetailResult.FinishInit) {
            activity.reloadData()
        }
    }
}
