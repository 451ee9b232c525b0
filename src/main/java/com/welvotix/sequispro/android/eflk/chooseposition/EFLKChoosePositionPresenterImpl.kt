/*
 * Presenter for choosing an EFLK position. It is built from the choose-position activity, an EFLK
 * usecase and a CompositeDisposable. Only the usecase is kept as a property, and the other two are
 * used only as constructor arguments.
 */
package com.welvotix.sequispro.android.eflk.chooseposition

import com.welvotix.sequispro.android.EFLKChoosePositionActivity
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class EFLKChoosePositionPresenterImpl(
    eflkChoosePositionView: EFLKChoosePositionActivity,
    private val eflkUsecase: EFLKUsecase,
    disposable: CompositeDisposable
) : EFLKChoosePositionPresenter {

    init {
        AndroidSchedulers.mainThread()
        // Schedulers.io() is RxJava's shared, growing thread pool meant for blocking I/O work.
        val networkScheduler: Scheduler = Schedulers.io()
    }
}
