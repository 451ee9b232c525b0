package com.welvotix.sequispro.android.newmain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

class ComposerTransformer(private val viewModel: NewMainViewModelImpl, private val index: Int) : ObservableTransformer<NewMainIntent, NewMainResult> {
    // index picks the composer this instance acts as; any other value splits intents by type and merges the results
    override fun a(intents: Observable<NewMainIntent>): ObservableSource<NewMainResult> {
        return when (index) {
            // The unchecked casts are sound only when the stream holds that intent type alone. The
            // else branch narrows each stream by class before using these composers.
            0 -> (intents as Observable<NewMainIntent.Logout>).f(LogoutComposerFunction(viewModel), Integer.MAX_VALUE)
            1 -> (intents as Observable<NewMainIntent.SendFCMToken>).f(SendFCMTokenFunction(viewModel), Integer.MAX_VALUE)
            2 -> (intents as Observable<NewMainIntent.Init>).f(InitComposerFunction(viewModel), Integer.MAX_VALUE)
            else -> {
                // Every intent type gets its own narrowed stream and composer. Adding an intent
                // type needs an entry here, or its intents produce no result.
                Observable.h(listOf(
                    intents.m(NewMainIntent.Init::class.java).b(viewModel.initComposer),
                    intents.m(NewMainIntent.SendFCMToken::class.java).b(viewModel.sendFCMTokenComposer),
                    intents.m(NewMainIntent.Logout::class.java).b(viewModel.logoutComposer)
                )).f(Functions.a as Function<Observable<NewMainResult>, Observable<NewMainResult>>, Integer.MAX_VALUE)
            }
        }
    }
}
