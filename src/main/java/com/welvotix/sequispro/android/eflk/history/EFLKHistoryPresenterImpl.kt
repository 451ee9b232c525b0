/*
 * Starts the history list for one form. loadHistory binds an EFLKHistoryLoadFunction to this
 * presenter and the form id, wraps it in a SqproPagingDataSource and passes that to the activity's
 * startList. The presenter keeps no reference to the source it builds.
 */
package com.welvotix.sequispro.android.eflk.history

import com.welvotix.sequispro.android.EFLKHistoryActivity
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class EFLKHistoryPresenterImpl(
    val view: EFLKHistoryActivity,
    val usecase: EFLKUsecase,
    disposable: CompositeDisposable
) :
    EFLKHistoryPresenter {

    /**
     * These are public, so any object holding this presenter can reach the main-thread and io
     * schedulers.
     */
    val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * Each call builds a new load function and data source.
     */
    override fun loadHistory(formId: String) {
        val loadFunction = EFLKHistoryLoadFunction(this, formId)
        val sqproPagingDataSource = SqproPagingDataSource(loadFunction)
        view.startList(sqproPagingDataSource)
    }

}
