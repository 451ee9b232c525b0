/*
 * Adapts the static EditDetailViewModelImpl.reduce to an RxJava BiFunction. Given the previous
 * state and a result, it returns the next state.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.BiFunction

internal class ReduceStateFunction(private val viewModel: EditDetailViewModelImpl): BiFunction<EditDetailState, DetailEditResult, EditDetailState> {
    override fun apply(t1: EditDetailState, t2: DetailEditResult): EditDetailState {
        return EditDetailViewModelImpl.reduce(t1, t2)
    }

}
