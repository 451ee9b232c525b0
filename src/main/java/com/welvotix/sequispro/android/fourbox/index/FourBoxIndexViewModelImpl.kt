/*
 * Holds the four-box index screen's intent stream and turns it into lists of screen states.
 * sendIntent pushes intents into a relay, and listen runs them through the listSource composer and
 * turns each emission into a list. buildIndexState turns fetched index rows into data or an empty
 * state. The mappers in this package use the view model's usecases and network scheduler.
 */
package com.welvotix.sequispro.android.fourbox.index

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.fourbox.usecase.FourBoxUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

class FourBoxIndexViewModelImpl constructor(
	val fourBoxUsecase: FourBoxUsecase,
	val agentUsecase: AgentUsecase
) : FourBoxIndexViewModel {
	val networkScheduler: Scheduler = Schedulers.io()
	/**
	 * A PublishRelay keeps no history, so intents sent before listen is subscribed are lost.
	 */
	val intentRelay = PublishRelay.create<FourBoxIndexIntent>()
	// Each composer picks its behaviour from the index it is given
	val listSource = FourBoxIndexIntentComposer(this, 3)
	val intentSource = FourBoxIndexIntentComposer(this, 0)
	val selectSource = FourBoxIndexIntentComposer(this, 1)
	val detailSource = FourBoxIndexIntentComposer(this, 2)
	
	override fun sendIntent(intent: FourBoxIndexIntent) {
		intentRelay.accept(intent)
	}

	override fun listen(): Observable<List<FourBoxIndexState>> {
		// A composed item may be one state or a List of states: a list keeps only its
		// FourBoxIndexState elements, and a single state is wrapped in a one-item list.
		return intentRelay.compose(listSource).map { if (it is List<*>) it.filterIsInstance<FourBoxIndexState>() else listOf(it as FourBoxIndexState) }
	}

	companion object {
		@JvmStatic
		fun buildIndexState(user: Agent, indexResponses: List<FourBoxGetIndexResponse>): FourBoxIndexState {
			// The FYAP-A value is kept only for agents whose group id is "2"
			val canShowFyapa = user.groupId == "2"
			// An empty response list gives EmptyData; otherwise every row is copied, so for
			// groupId "3" each copy has fyapA set to null.
			return if (indexResponses.isNotEmpty()) {
				FourBoxIndexState.SetIndexData(
					indexResponses.map {
						it.copy(
							fyapA = if (canShowFyapa) it.fyapA else null
						)
					}
				)
			} else {
				FourBoxIndexState.EmptyData
			}
		}
	}
}
