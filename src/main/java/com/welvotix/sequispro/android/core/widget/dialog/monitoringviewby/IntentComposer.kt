/*
 * Builds stream transformers for the view model. Kinds 0 to 3 each pass one intent-specific
 * composer to j. Any other kind calls m once per intent class and applies the matching viewModel
 * composer with b. It then combines the four results through h and f, using Int.MAX_VALUE.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class IntentComposer(val viewModel: MonitoringViewByViewModelImpl, val kind: Int) :
    ObservableTransformer<Any, Any> {
    /**
     * The default case reuses the composer fields already held by viewModel rather than creating
     * new ones. It lists the intent classes in the same order as kinds 0 to 3.
     */
    override fun apply(observable: Observable<Any>): ObservableSource<Any> = when (kind) {
        0 -> {
            observable.j(ReloadComposer(viewModel))
        }

        1 -> observable.j(TapRegionComposer(viewModel))

        2 -> observable.j(TapBranchComposer(viewModel))

        3 -> observable.j(TapSelectDeselectAllComposer(viewModel))

        else -> Observable.h(
            listOf(
                observable.m(MonitoringViewByIntent.Reload::class.java)
                    .b(viewModel.reloadComposer),
                observable.m(MonitoringViewByIntent.TapRegion::class.java)
                    .b(viewModel.tapRegionComposer),
                observable.m(MonitoringViewByIntent.TapBranch::class.java)
                    .b(viewModel.tapBranchComposer),
                observable.m(MonitoringViewByIntent.TapSelectDeselectAll::class.java)
                    .b(viewModel.tapSelectDeselectAllComposer)
            )
        ).f(Functions.a, Int.MAX_VALUE)
    }
}
