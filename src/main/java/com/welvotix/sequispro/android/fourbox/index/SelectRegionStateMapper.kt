/*
 * Builds the index state for a region selection from the fetched rows and agent and emits it as a
 * single state, so FYAP-A filtering and the empty case follow buildIndexState.
 */
package com.welvotix.sequispro.android.fourbox.index

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class SelectRegionStateMapper constructor(
	private val viewModel: FourBoxIndexViewModelImpl
): Function<Pair<List<FourBoxGetIndexResponse>, Agent>, Observable<FourBoxIndexState>> {
	override fun apply(t: Pair<List<FourBoxGetIndexResponse>, Agent>): Observable<FourBoxIndexState> {
		val indices = t.first
		val agent = t.second
		return Observable.just(FourBoxIndexViewModelImpl.buildIndexState(agent, indices))
	}
}
