/*
 * Turns a view-detail click into one GoToDetail state carrying the parcel the detail screen opens
 * with; no data is fetched.
 */
package com.welvotix.sequispro.android.fourbox.index

import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailParcelData
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailScreenType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ViewDetailMapper constructor(
	private val viewModel: FourBoxIndexViewModelImpl
): Function<FourBoxIndexIntent, Observable<FourBoxIndexState>> {
	override fun apply(t: FourBoxIndexIntent): Observable<FourBoxIndexState> {
		val intent = t as FourBoxIndexIntent.OnClickViewDetail
		val selected = intent.listSelectedRegionBranch
		// A single region with a single branch opens its agents, a single region opens its branches
		val type: FourBoxDetailScreenType = if (selected.size == 1) {
			if ((selected[0].listBranch ?: emptyList()).size == 1) FourBoxDetailScreenType.AGENT_LIST
			else FourBoxDetailScreenType.BRANCH_LIST
		} else {
			FourBoxDetailScreenType.REGION_LIST
		}

		val boxType = intent.fourBoxGetIndexResponse.boxType
		// Region fields are filled for every type except REGION_LIST, and branch fields only for
		// AGENT_LIST, both from the first selected entry. A null boxType becomes an empty string.
		val parcel = FourBoxDetailParcelData(
			fourBoxDetailScreenType = type,
			selectedMTD = intent.selectedMTD,
			boxType = boxType ?: "",
			regionId = if (type == FourBoxDetailScreenType.REGION_LIST) null else intent.listSelectedRegionBranch.firstOrNull()?.region?.regionId,
			regionName = if (type == FourBoxDetailScreenType.REGION_LIST) null else intent.listSelectedRegionBranch.firstOrNull()?.region?.regionName,
			branchCode = if (type != FourBoxDetailScreenType.AGENT_LIST) null else intent.listSelectedRegionBranch.firstOrNull()?.listBranch?.firstOrNull()?.branchCode,
			branchName = if (type != FourBoxDetailScreenType.AGENT_LIST) null else intent.listSelectedRegionBranch.firstOrNull()?.listBranch?.firstOrNull()?.branchName,
			listSelectedRegionBranch = intent.listSelectedRegionBranch,
			listAllRegionBranch = intent.listAllRegionBranch
		)

		val state = FourBoxIndexState.GoToDetail(parcel)
		return Observable.just(state)
	}
}
