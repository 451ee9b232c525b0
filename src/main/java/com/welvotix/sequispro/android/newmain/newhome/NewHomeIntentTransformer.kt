/*
 * Routes an untyped stream of home-screen intents through view-model composers, picked by the
 * `type` given at construction. For types 0 to 8, every upstream item goes through one composer
 * built around the view model, and the inner observables it returns are merged by `flatMap`. Any
 * other type splits the stream by `NewHomeIntent` subclass, runs each branch through the view
 * model's matching composer property, and merges all branch outputs into one stream. Items whose
 * class is not listed in that split are dropped.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class NewHomeIntentTransformer(private val viewModel: NewHomeViewModelImpl, private val type: Int) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // Each numbered branch passes every item to its composer unfiltered, so it relies on
        // upstream carrying only the intent that composer expects.
        return when(type) {
            0 -> {
                upstream.flatMap(RefreshNotificationComposer(viewModel))
            }
            1 -> {
                upstream.flatMap(OnClickActiveLeadSeeAllComposer(viewModel))
            }
            2 -> {
                upstream.flatMap(RefreshActiveLeadComposer(viewModel))
            }
            3 -> {
                upstream.flatMap(OnClickAgentActiveLeadComposer(viewModel))
            }
            4 -> {
                upstream.flatMap(RefreshAgentComposer(viewModel))
            }
            5 -> {
                upstream.flatMap(InitComposer(viewModel))
            }
            6 -> {
                upstream.flatMap(RefreshLeaderboardComposer(viewModel))
            }
            7 -> {
                upstream.flatMap(RefreshContestComposer(viewModel))
            }
            8 -> {
                upstream.flatMap(RefreshProductionMonitoringComposer(viewModel))
            }
            else -> {
                // `flatMap(identity)` subscribes to all twelve branches at once and interleaves
                // their emissions by time, not by list order. Each `ofType` subscribes to
                // `upstream` separately, so a cold upstream runs once per branch.
                Observable.fromIterable(
                    listOf(
                        upstream.ofType(NewHomeIntent.Init::class.java).compose(viewModel.initComposer),
                        upstream.ofType(NewHomeIntent.ResetNextAction::class.java).compose(viewModel.resetNextActionComposer),
                        upstream.ofType(NewHomeIntent.RefreshAgent::class.java).compose(viewModel.refreshAgentComposer),
                        upstream.ofType(NewHomeIntent.OnClickAgentActiveLead::class.java).compose(viewModel.onClickAgentActiveLeadComposer),
                        upstream.ofType(NewHomeIntent.RefreshActiveLead::class.java).compose(viewModel.refreshActiveLeadComposer),
                        upstream.ofType(NewHomeIntent.OnClickActiveLeadSeeAll::class.java).compose(viewModel.onClickActiveLeadSeeAllComposer),
                        upstream.ofType(NewHomeIntent.RefreshNotification::class.java).compose(viewModel.refreshNotificationComposer),
                        upstream.ofType(NewHomeIntent.OnClickNotificationItem::class.java).compose(viewModel.onClickNotificationItemComposer),
                        upstream.ofType(NewHomeIntent.RefreshProductionMonitoring::class.java).compose(viewModel.refreshProductionMonitoringComposer),
                        upstream.ofType(NewHomeIntent.OnClickProductionMonitoringItem::class.java).compose(viewModel.onClickProductionMonitoringItemComposer),
                        upstream.ofType(NewHomeIntent.RefreshLeaderboard::class.java).compose(viewModel.refreshLeaderboardComposer),
                        upstream.ofType(NewHomeIntent.RefreshContest::class.java).compose(viewModel.refreshContestComposer)
                    )
                ).flatMap(Functions.identity())
            }
        }
    }
}
