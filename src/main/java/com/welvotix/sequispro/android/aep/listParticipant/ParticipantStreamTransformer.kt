package com.welvotix.sequispro.android.aep.listParticipant

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// kind 0 shares the upstream to build the results; any other kind flat-maps each action
class ParticipantStreamTransformer(val viewModel: ListParticipantViewModelImpl, val kind: Int) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            // publish lets toResults subscribe to the shared stream several times while the
            // upstream is subscribed only once.
            0 -> upstream.publish { shared -> viewModel.toResults(shared) }
            else -> upstream.flatMap { action -> viewModel.process(action) }
        }
    }
}
