/*
 * Starts the paged list of MyEFLK forms for a manager and a search keyword. It is also the shared
 * context that this screen's rows, mapper and consumers reach: its view, use cases, schedulers,
 * disposable and callback are public. openEflk builds a MyEFLKLoadFunction, wraps it in a
 * SqproPagingDataSource and passes it to the activity.
 */
package com.welvotix.sequispro.android.eflk.myeflk

import com.welvotix.sequispro.android.MyEFLKActivity
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class MyEFLKPresenterImpl(
    val view: MyEFLKActivity,
    val eflkUsecase: EFLKUsecase,
    val resourceUsecase: ResourceUsecase,
    val userNpk: String,
    val disposable: CompositeDisposable
) : MyEFLKPresenter {

    val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * One callback object is created per presenter and shared by every row the mapper builds. Its
     * getter uses the qualified this, so it returns the presenter and not the anonymous object.
     */
    val callback = object : MyEFLKViewParam.Callback {
        override val presenter get() = this@MyEFLKPresenterImpl
    }

    /**
     * Each call builds a new load function and source for the given managerId and keyword.
     */
    override fun openEflk(managerId: Long, keyword: String) {
        val loadFunction = MyEFLKLoadFunction(this, keyword, managerId)
        val sqproPagingDataSource = SqproPagingDataSource(loadFunction)
        view.startList(sqproPagingDataSource)
    }
}
