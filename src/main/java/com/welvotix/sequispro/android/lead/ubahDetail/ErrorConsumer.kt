package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs stream errors through Timber; the failed subscription stays terminated.
 */
object ErrorConsumer : Consumer<Throwable> {
	override fun accept(t: Throwable) {
		timber.log.Timber.e(t)
	}
}
