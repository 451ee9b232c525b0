/*
 * Routes main-screen intents to the work each one triggers and returns a stream of results. The
 * view model builds four instances: index 3 is the entry point, which splits incoming intents by
 * type and merges what the three single-purpose instances produce. Indexes 0, 1 and 2 each run one
 * intent kind through its own function.
 */
package com.welvotix.sequispro.android.newmain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ComposerTransformer(private val viewModel: NewMainViewModelImpl, private val index: Int) : ObservableTransformer<NewMainIntent, NewMainResult> {
    // index picks the composer this instance acts as; any other value splits intents by type and merges the results
    override fun apply(intents: Observable<NewMainIntent>): ObservableSource<NewMainResult> {
        // The index is fixed at construction, so every apply call on an instance takes the same
        // branch.
        return when (index) {
            // The stream is cast, not filtered, so correct typing depends on the caller. flatMap
            // starts one inner stream per intent, and the results of overlapping intents can
            // interleave.
            0 -> (intents as Observable<NewMainIntent.Logout>).flatMap(LogoutComposerFunction(viewModel))
            1 -> (intents as Observable<NewMainIntent.SendFCMToken>).flatMap(SendFCMTokenFunction(viewModel))
            2 -> (intents as Observable<NewMainIntent.Init>).flatMap(InitComposerFunction(viewModel))
            else -> {
                // ofType keeps only intents of each class before compose. The per-type composers
                // therefore receive only their matching intents.
                Observable.merge(listOf(
                    intents.ofType(NewMainIntent.Init::class.java).compose(viewModel.initComposer),
                    intents.ofType(NewMainIntent.SendFCMToken::class.java).compose(viewModel.sendFCMTokenComposer),
                    intents.ofType(NewMainIntent.Logout::class.java).compose(viewModel.logoutComposer)
                ))
            }
        }
    }
}
