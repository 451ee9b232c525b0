package com.welvotix.sequispro.android.si.silist

import F7.d_2
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SIListViewModelImpl(val useCase: SIUsecase) : SIListViewModel {
	val networkScheduler: Scheduler = Schedulers.io()
	val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
	/**
	 * Every dispatched intent goes through this relay, and listen() composes it.
	 */
	private val intentRelay = d_2<SIListIntent>()

	override fun dispatch(intent: SIListIntent) {
		intentRelay.accept(intent)
	}

	/**
	 * listen() uses mode 2 as the top-level composer; modes 0 and 1 back reload and delete.
	 */
	val listComposer = SIListComposer(this, 2)
	val reloadComposer = SIListComposer(this, 0)
	val deleteSIComposer = SIListComposer(this, 1)

	val errorComposer = SIListErrorComposer()

	override fun listen(): Observable<Any> = intentRelay.compose(listComposer)
}
