/*
 * Handles an MTD selection: it first emits states that set the chosen month and clear the region
 * lists and selection, then Loading, then the states built from a combined fetch.
 */
package com.welvotix.sequispro.android.fourbox.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class SelectMtdMapper constructor(
	private val viewModel: FourBoxIndexViewModelImpl
): Function<FourBoxIndexIntent, Observable<Any>> {
	override fun apply(t: FourBoxIndexIntent): Observable<Any> {
		// Only OnSelectMTD intents may reach this mapper; any other intent makes the cast throw.
		val intent = t as FourBoxIndexIntent.OnSelectMTD
		val mtd = intent.dateTime
		val usecase = viewModel.fourBoxUsecase
		// The zip fails if the index, branch or agent call fails. A failed last-update call
		// becomes an empty string, which later gives a null update time. Branch data is fetched
		// with both region filters null.
		val observable = Single.zip(
			usecase.getLastUpdate().onErrorReturnItem(""),
			usecase.getIndex(mtd),
			usecase.getIndexByBranch(mtd, null, null),
			viewModel.agentUsecase.loadAgents(false),
			SelectMtdCombiner
		)
			.subscribeOn(viewModel.networkScheduler).toObservable()
			.map(SelectMtdStateMapper(viewModel))
		// concat emits the five reset states before it subscribes to the fetch. An error that
		// comes after they were emitted is still replaced by ErrorData.
		return Observable.concat(
			Observable.fromIterable(
				listOf(
					FourBoxIndexState.SetSelectedMTD(mtd),
					FourBoxIndexState.SetDefaultRegionBranch(null),
					FourBoxIndexState.SetAllRegionBranch(null),
					FourBoxIndexState.SetSelectedRegionBranch(null),
					FourBoxIndexState.Loading
				)
			),
			observable
		)
			.onErrorResumeNext(SelectMtdErrorMapper)
	}
}
