/*
 * Turns intent streams into state lists in two modes. The outer mode keeps only Reload intents and
 * passes them to the view model's reloadComposer, which runs in mode 0.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

// mode 0 turns reload intents into states; any other mode routes incoming intents through the reload composer
class EsubMedicalIndexTransformer(private val viewModel: EsubMedicalIndexViewModelImpl, private val mode: Int) : ObservableTransformer<Any, List<EsubMedicalIndexState>> {
    override fun apply(upstream: Observable<Any>): ObservableSource<List<EsubMedicalIndexState>> {
        // In the else branch, one stream is wrapped in a list and flat-mapped with identity, which
        // emits just that stream's state lists.
        return when (mode) {
            0 -> upstream.map(ReloadComposer(viewModel))
            else -> Observable.fromIterable(listOf(upstream
                .ofType(EsubMedicalIndexIntent.Reload::class.java)
                .compose(viewModel.reloadComposer)
            ))
                .flatMap(Functions.identity())
        }
    }
}
