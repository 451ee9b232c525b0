/*
 * Turns the combined MTD fetch result into an ordered list of states that is emitted as one item.
 */
package com.welvotix.sequispro.android.fourbox.index

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import io.reactivex.rxjava3.functions.Function
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

internal class SelectMtdStateMapper constructor(private val viewModel: FourBoxIndexViewModelImpl): Function<Pair<Pair<String, List<MonitoringRegionBranch>>, Pair<List<FourBoxGetIndexResponse>, Agent>>, List<FourBoxIndexState>> {
	override fun apply(t: Pair<Pair<String, List<MonitoringRegionBranch>>, Pair<List<FourBoxGetIndexResponse>, Agent>>): List<FourBoxIndexState> {
		val lastUpdateString = t.first.first
		// A non-empty string is parsed by Joda's DateTime.parse and shown in the device's default
		// time zone. An empty string, as produced when the last-update call failed, gives null,
		// and an unparseable one throws.
		val lastUpdate = if (lastUpdateString.isNotEmpty()) DateTime.parse(lastUpdateString).withZone(DateTimeZone.getDefault()) else null
		val allLocation = t.first.second
		val indices = t.second.first
		val agent = t.second.second
		// The same fetched region list becomes the default, the full and the selected set, so
		// after a month change every region and branch is selected again.
		return listOf(
			FourBoxIndexState.SetLastUpdateTime(lastUpdate),
			FourBoxIndexState.SetDefaultRegionBranch(allLocation),
			FourBoxIndexState.SetAllRegionBranch(allLocation),
			FourBoxIndexState.SetSelectedRegionBranch(allLocation),
			FourBoxIndexViewModelImpl.buildIndexState(agent, indices)
		)
	}
}
