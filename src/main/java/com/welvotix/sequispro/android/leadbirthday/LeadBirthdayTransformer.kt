/*
 * Maps the intent stream to state lists. Mode 0 runs every intent through
 * LeadBirthdayInitComposer; other modes keep only Init intents and hand them to the view model's
 * loadTransformer.
 */
package com.welvotix.sequispro.android.leadbirthday

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class LeadBirthdayTransformer(private val viewModel: LeadBirthdayViewModelImpl, private val mode: Int) : ObservableTransformer<LeadBirthdayIntent, List<LeadBirthdayState>> {
    override fun apply(upstream: Observable<LeadBirthdayIntent>): ObservableSource<List<LeadBirthdayState>> {
        return when (mode) {
            // flatMap lets a new intent start a fetch while an earlier one is still running, so
            // their state lists can interleave.
            0 -> upstream.flatMap(LeadBirthdayInitComposer(viewModel))
            else -> Observable.merge(listOf(upstream.ofType(LeadBirthdayIntent.Init::class.java).compose(viewModel.loadTransformer)))
        }
    }
}
