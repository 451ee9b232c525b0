/*
 * Handles a region or branch selection: it emits the new selection and Loading, then fetches index
 * rows filtered by the selected and all region branches, together with the agent.
 */
package com.welvotix.sequispro.android.fourbox.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class SelectRegionMapper constructor(
	private val viewModel: FourBoxIndexViewModelImpl
): Function<FourBoxIndexIntent, Observable<Any>> {
	override fun apply(t: FourBoxIndexIntent): Observable<Any> {
		// Only OnSelectRegionBranch intents may reach here; any other intent makes the cast throw.
		val intent = t as FourBoxIndexIntent.OnSelectRegionBranch
		val selector = intent.listSelectedRegionBranch
		
		val usecase = viewModel.fourBoxUsecase
		val observable = Single.zip(
			usecase.getIndexByBranch(intent.dateTime, selector, intent.listAllRegionBranch),
			viewModel.agentUsecase.loadAgents(false),
			SelectRegionCombiner
		)
			.subscribeOn(viewModel.networkScheduler).toObservable()
			.flatMap(SelectRegionStateMapper(viewModel))

		// Unlike the MTD path, the default and all region lists are left as they are. A fetch
		// error after these two states becomes ErrorData.
		return Observable.concat<Any>(
			Observable.fromIterable(
				listOf(
					FourBoxIndexState.SetSelectedRegionBranch(selector),
					FourBoxIndexState.Loading
				)
			),
			observable
		)
			.onErrorResumeNext(SelectRegionErrorMapper)
	}
}
