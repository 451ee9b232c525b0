/*
 * Routes a stream of untyped events to one of four view-model processing strategies, chosen by the
 * integer kind given at construction. Kind 0 shares the upstream through a publish selector, and
 * every other kind maps each event to an inner stream with unbounded concurrency.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.operators.observable.ObservablePublishSelector

class ActivityListTransformer(private val viewModel: ActivityListViewModel, private val kind: Int): ObservableTransformer<Any,Any>
{
    override fun apply(upstream: Observable<Any>): ObservableSource<Any>
    {
        return when(kind)
        {
            0-> {
                // Publishes the upstream once and lets ToResultFunction build the output from that
                // shared source, so several branches can read it without resubscribing upstream.
                ObservablePublishSelector(upstream, ToResultFunction(viewModel))
            }
            1-> {
                // With max concurrency Int.MAX_VALUE, every event's inner stream is subscribed at
                // once, so results may arrive out of event order.
                upstream.flatMap(NextProcessor(viewModel), Int.MAX_VALUE)
            }
            2-> {
                upstream.flatMap(InitProcessor(viewModel), Int.MAX_VALUE)
            }
            else-> {
                // Any kind other than 0, 1 or 2 lands here, including negative values.
                upstream.flatMap(DeleteProcessor(viewModel), Int.MAX_VALUE)
            }
        }
    }
}
