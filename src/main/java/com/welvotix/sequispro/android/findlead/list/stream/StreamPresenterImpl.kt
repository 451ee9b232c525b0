/*
 * Presents the stream list of leads. Reload wraps the load handler in a new paging source and
 * hands it to the fragment. The row callback checks the user's lead quota before asking for
 * confirmation, and takeLead sends the take request. Both network flows run on the io scheduler
 * and deliver on the main thread. Each shows the fragment's loading indicator around the call and
 * adds its subscription to the shared CompositeDisposable.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.BenefitUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import retrofit2.HttpException

class StreamPresenterImpl(
    val streamView: StreamFragment,
    val findLeadUsecase: FindLeadUsecase,
    val resourceUsecase: ResourceUsecase,
    val benefitUsecase: BenefitUsecase,
    val disposable: CompositeDisposable
) : StreamPresenter {

    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * One callback instance is shared by every row model that the load handler builds.
     */
    val callback: StreamListViewParam.Callback = ClickCallback(this)

    private class ClickCallback(val presenter: StreamPresenterImpl): StreamListViewParam.Callback {

        override fun onClick(param: StreamListViewParam) {

            // Only available leads go on to the quota check; a taken lead shows the not-available
            // dialog, and any other status does nothing.
            if (param.originalStatus != "available") {
                if (param.originalStatus == "taken") {
                    presenter.streamView.showNotAvailableDialog()
                }

                return
            }

            presenter.findLeadUsecase
                .getLeadCount()
                .subscribeOn(presenter.networkScheduler)
                .observeOn(presenter.mainScheduler)
                .doOnSubscribe {
                    presenter.streamView.showLoading(true)
                }
                .doFinally { presenter.streamView.showLoading(false) }
                .subscribe(
                    { takenLeadCount ->

                        if (takenLeadCount.currentTaken >= takenLeadCount.maximumTaken) {
                            // The quota is reached when the current count equals or exceeds the
                            // maximum, e.g. 5 of 5, and the limit event is tracked for the stream
                            // screen.
                            presenter.streamView.showLimitDialog()

                            presenter.streamView.trackerUsecase.trackEvent(
                                TrackerEvent.LIMIT_REQUEST,
                                arrayOf(
                                    TrackerParamKey.EVENTCATEGORY to "online_leads-stream",
                                    TrackerParamKey.SCREENCATEGORY to "online_leads",
                                    TrackerParamKey.SCREENSUBCATEGORY to "stream"
                                ).toMap()
                            )
                        } else {
                            // Below quota, e.g. 3 of 5, the user is asked to confirm.
                            presenter.streamView.showConfirmDialog(param)
                        }
                    },
                    { throwable -> presenter.streamView.showSnackBar(StringUtil.getErrorMessage(throwable)) }
                )
                .also { presenter.disposable.add(it) }
        }
    }

    override fun reload() {

        val sqproPagingDataSource = SqproPagingDataSource(
            StreamLoadHandler(this)
        )

        // A new source is built on each call, so the list is fetched again from scratch.
        streamView.startPaging(sqproPagingDataSource)
    }

    override fun takeLead(param: StreamListViewParam) {

        // On success, the list is reloaded and the referral snackbar is shown.
        findLeadUsecase
            .deleteLead(param.id)
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .doOnSubscribe {
                streamView.showLoading(true)
            }
            .doFinally { streamView.showLoading(false) }
            .subscribe(
                StreamItemClickListener.ShowNotReferredSnackBar(this, param)
            ) { throwable ->
                if (throwable is HttpException && throwable.code() == 400) {
                    // A 400 response means the lead is not available, so the dialog is shown and
                    // the list is reloaded.
                    streamView.showNotAvailableDialog()
                    reload()
                } else {
                    streamView.showSnackBar(StringUtil.getErrorMessage(throwable))
                }
            }
            .also { disposable.add(it) }
    }
}
