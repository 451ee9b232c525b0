/*
 * Logs any error from the paging stream through Timber and does nothing else with it.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object StartPagingErrorConsumer :
    Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.e(t)
    }

}
