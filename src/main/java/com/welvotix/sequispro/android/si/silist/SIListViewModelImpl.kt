/*
 * Backs the SI list screen. `dispatch` pushes intents into a relay, and `listen` exposes that
 * relay after it passes through the mode-2 transformer. The reload and delete transformers and the
 * error mapper are public so that collaborators can reach them through this instance, and so can
 * the schedulers and the use case.
 */
package com.welvotix.sequispro.android.si.silist

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SIListViewModelImpl(val useCase: SIUsecase) : SIListViewModel {
	val networkScheduler: Scheduler = Schedulers.io()
	val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
	/**
	 * A PublishRelay does not replay, so intents dispatched before anyone subscribes to listen()
	 * are lost.
	 */
	private val intentRelay = PublishRelay.create<SIListIntent>()

	override fun dispatch(intent: SIListIntent) {
		intentRelay.accept(intent)
	}

	/**
	 * listen() uses mode 2 as the top-level composer; modes 1 and 0 back reload and delete.
	 */
	val listComposer = SIListTransformer(this, 2)
	val reloadComposer = SIListTransformer(this, 1)
	val deleteSIComposer = SIListTransformer(this, 0)

	val errorComposer = SIListErrorMapper()

	/**
	 * The cast is unchecked, so a wrong element type shows up only where the states are consumed.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun listen() = intentRelay.compose(listComposer) as Observable<List<SIListState>>
}
