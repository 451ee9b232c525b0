/*
 * Creates the find-lead list presenter. Only the nullable agent use case is kept as a property;
 * the activity and the disposable container are plain constructor inputs, seen only during
 * construction.
 */
package com.welvotix.sequispro.android.findlead.list

import com.welvotix.sequispro.android.FindLeadActivity
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class FindLeadPresenterImpl(
    activity: FindLeadActivity,
    val agentUsecase: AgentUsecase?,
    disposable: CompositeDisposable
) : FindLeadPresenter {

    init {
        // The schedulers are resolved but not kept.
        AndroidSchedulers.mainThread()
        val networkScheduler: Scheduler = Schedulers.io()
    }
}
