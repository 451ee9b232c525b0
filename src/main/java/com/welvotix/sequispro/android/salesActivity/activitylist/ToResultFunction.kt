/*
 * Splits the single intent stream by type so each of the three processors sees only its own
 * intents, then merges their results back into one stream.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ToResultFunction(
    private val viewModel: ActivityListViewModel
) : Function<Observable<ActivityListIntent>, ObservableSource<ActivityListResult>> {

    override fun apply(t: Observable<ActivityListIntent>): ObservableSource<ActivityListResult> {
        // This runs inside publish, so all three ofType branches share one subscription to the
        // relay. An intent of any other type matches no branch and produces nothing.
        return Observable.merge(
            listOf(
                t.ofType(ActivityListIntent.Init::class.java).compose(viewModel.initProcessor),
                t.ofType(ActivityListIntent.Next::class.java).compose(viewModel.nextProcessor),
                t.ofType(ActivityListIntent.DeleteAct::class.java).compose(viewModel.deleteProcessor)
            )
        )
    }

}
