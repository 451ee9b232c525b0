/*
 * Reduces a delete-event response to its status flag, which the use case returns as its Boolean
 * result.
 */
package com.welvotix.sequispro.android.aep.eventDetail.usecase

import com.welvotix.sequispro.android.aep.api.DeleteEventResponse

import io.reactivex.rxjava3.functions.Function

object DeleteEventMapper: Function<DeleteEventResponse,  Boolean> {
	override fun apply(t: DeleteEventResponse): Boolean {
		return t.status
	}
}
