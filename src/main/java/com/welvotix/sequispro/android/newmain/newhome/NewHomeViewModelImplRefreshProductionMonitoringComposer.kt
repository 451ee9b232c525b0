/*
 * Refreshes the production monitoring section. It emits StartRefreshProductionMonitoring, then
 * zips three sources on the io scheduler: the month-to-date figures, the agent, and the string the
 * reducer parses as the last updated date. All three must succeed; any failure, the agent load
 * included, gives ErrorRefreshProductionMonitoring.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import com.welvotix.sequispro.android.core.server.contract.SpIndexResponse
import io.reactivex.rxjava3.functions.Function
import org.joda.time.DateTime

class NewHomeViewModelImplRefreshProductionMonitoringComposer(
    private val viewModel: NewHomeViewModelImpl
) : Function<NewHomeIntent.RefreshProductionMonitoring, Observable<NewHomeResult>> {
    override fun apply(t: NewHomeIntent.RefreshProductionMonitoring): Observable<NewHomeResult> {
        return with(viewModel) {
            // The current time is read once per intent, when apply runs, so each refresh covers
            // the month to date as of that moment.
            val dateNow = DateTime.now()
            Single.zip(
                exMonUsecase.fetchByDate(ExMonDateType.MONTH_TO_DATE, dateNow) as Single<SpIndexResponse>,
                agentUsecase.loadAgents(false),
                exMonUsecase.observeData() as Single<String>,
                NewHomeViewModelImplRefreshProductionMonitoringZip
            )
                .subscribeOn(scheduler)
                .toObservable()
                .map(NewHomeViewModelImplRefreshProductionMonitoringFinishMapper)
                .onErrorReturn(NewHomeViewModelImplRefreshProductionMonitoringError)
                .startWithItem(NewHomeResult.StartRefreshProductionMonitoring)
        }
    }
}
