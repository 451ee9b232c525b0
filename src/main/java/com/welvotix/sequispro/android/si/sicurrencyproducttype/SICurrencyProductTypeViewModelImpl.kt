/*
 * Pushes dispatched intents into a PublishRelay and exposes them, routed through stateMerger, as a
 * stream of single-state lists. The relay drops any intent dispatched while nobody is listening.
 */
package com.welvotix.sequispro.android.si.sicurrencyproducttype

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase

import io.reactivex.rxjava3.core.Observable

class SICurrencyProductTypeViewModelImpl(
    val resourceUsecase: ResourceUsecase,
): SICurrencyProductTypeViewModel {
    val intentRelay = PublishRelay.create<SICurrencyProductTypeIntent>()
    /**
     * This is built with this before the composer fields below are set. It reads them only when
     * listen() composes, which happens after construction.
     */
    val stateMerger = MainThreadScheduler(this)
    val clickBackComposer = ComposerFunction(0)
    val selectCurrencyComposer = ComposerFunction(1)
    val selectProductTypeComposer = ComposerFunction(2)
    val continueComposer = MainThreadScheduler(this,0)

    val initComposer = ComposerFunction(3)

    override fun dispatch(intent: SICurrencyProductTypeIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<List<SICurrencyProductTypeState>> {
        return intentRelay.compose(stateMerger).map { listOf(it) }
    }
}
