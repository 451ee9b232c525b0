/*
 * Routes lead list intents to their mappers, with the type value choosing between a reload-only
 * mode and a splitting mode.
 */
package com.welvotix.sequispro.android.lead.leadlist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class LeadListTransformer(private val viewModel: LeadListViewModelImpl, val type: Int) : ObservableTransformer<LeadListIntent, LeadListState> {

    /**
     * Type 0 expects only Reload intents, since ReloadIntentMapper casts each one; any other type
     * splits the stream by class and sends Init and Reload through the view model's two composers,
     * the reload one being a type 0 instance.
     */
    override fun apply(upstream: Observable<LeadListIntent>): ObservableSource<LeadListState> = when (type) {
        0 -> upstream.flatMapIterable(ReloadIntentMapper(viewModel))
        else -> Observable.merge(listOf(
                upstream.ofType(LeadListIntent.Init::class.java).compose(viewModel.initComposer),
                upstream.ofType(LeadListIntent.Reload::class.java).compose(viewModel.reloadComposer)
        ))
    }
}
