/*
 * Pushes each state it receives into the view model's stateSubject through onNext.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Consumer

internal class StateConsumer(private val viewModel: EditDetailViewModelImpl): Consumer<EditDetailState> {
    override fun accept(t: EditDetailState) {
        viewModel.stateSubject.onNext(t)
    }

}
