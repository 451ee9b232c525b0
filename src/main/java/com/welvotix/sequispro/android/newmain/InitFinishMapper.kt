/*
 * Maps a loaded Agent to a FinishInit result and identifies that agent to the tracker first.
 */
package com.welvotix.sequispro.android.newmain

import com.welvotix.sequispro.android.core.entity.Agent

import io.reactivex.rxjava3.functions.Function

class InitFinishMapper(private val viewModel: NewMainViewModelImpl) : Function<Agent, NewMainResult> {
    override fun apply(agent: Agent): NewMainResult {
        // This is a side effect inside map. It runs once for each agent emitted, on the network
        // scheduler's thread.
        viewModel.trackerUsecase.identifyAgent(agent)
        return NewMainResult.FinishInit(agent)
    }
}
