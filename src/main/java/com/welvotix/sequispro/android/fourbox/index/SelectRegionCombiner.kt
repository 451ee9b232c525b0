/*
 * Pairs the region-filtered index rows with the loaded agent so SelectRegionStateMapper can read
 * them as first and second.
 */
package com.welvotix.sequispro.android.fourbox.index

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import io.reactivex.rxjava3.functions.BiFunction

internal object SelectRegionCombiner : BiFunction<List<FourBoxGetIndexResponse>, Agent, Pair<List<FourBoxGetIndexResponse>, Agent>> {
	override fun apply(u: List<FourBoxGetIndexResponse>, t: Agent): Pair<List<FourBoxGetIndexResponse>, Agent> {
		return u to t
	}
}
