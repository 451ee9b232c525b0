/*
 * Packs the four results of the MTD zip into nested pairs, ((last update, region branches), (index
 * rows, agent)). SelectMtdStateMapper unpacks them by first and second, so changing the order here
 * means changing that mapper too.
 */
package com.welvotix.sequispro.android.fourbox.index

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import io.reactivex.rxjava3.functions.Function4

internal object SelectMtdCombiner : Function4<String, List<MonitoringRegionBranch>, List<FourBoxGetIndexResponse>, Agent, Pair<Pair<String, List<MonitoringRegionBranch>>, Pair<List<FourBoxGetIndexResponse>, Agent>>> {
	override fun apply(
		t1: String,
		t2: List<MonitoringRegionBranch>,
		t3: List<FourBoxGetIndexResponse>,
		t4: Agent
	): Pair<Pair<String, List<MonitoringRegionBranch>>, Pair<List<FourBoxGetIndexResponse>, Agent>> {
		return Pair<String, List<MonitoringRegionBranch>>(t1, t2) to (t3 to t4)
	}
}
