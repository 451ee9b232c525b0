/*
 * Starts the active lead list: it gives the fragment a paging source whose loads come from
 * ActiveFunction with selector 0, and it separately fetches the taken lead count for the header.
 * ActiveFunction, ReloadLeadMapper and ActivePresenterCallback read its schedulers, use cases and
 * callback, so those fields are shared state.
 */
package com.welvotix.sequispro.android.findlead.list.active

import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.usecase.BenefitUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecase
import androidx.paging.PagingSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ActivePresenterImpl(
    val activeView: ActiveFragment,
    val findLeadUsecase: FindLeadUsecase,
    val resourceUsecase: ResourceUsecase,
    val benefitUsecase: BenefitUsecase,
    val disposable: CompositeDisposable
) : ActivePresenter {
    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    val networkScheduler: Scheduler = Schedulers.io()
    val callback = ActivePresenterCallback(presenter = this)

    override fun loadActiveLeads() {
        @Suppress("UNCHECKED_CAST")
        activeView.startPaging(SqproPagingDataSource { ActiveFunction(this, 0)(it) as Single<PagingSource.LoadResult<Int, Any>> })

        // The count subscription is kept in the shared CompositeDisposable so it can be cancelled
        // with the rest; its result or error arrives on the main thread.
        disposable.add(
            findLeadUsecase.getLeadCount()
                .subscribeOn(networkScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    ReloadCountConsumer(this),
                    ReloadErrorConsumer(this)
                )
        )
    }
}
