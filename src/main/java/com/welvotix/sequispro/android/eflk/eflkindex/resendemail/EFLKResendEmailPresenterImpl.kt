package com.welvotix.sequispro.android.eflk.eflkindex.resendemail

import com.welvotix.sequispro.android.EFLKResendEmailActivity
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger

class EFLKResendEmailPresenterImpl(
    private val eflkResendEmailView: EFLKResendEmailActivity,
    private val usecase: EFLKUsecase,
    private val disposable: CompositeDisposable
) : EFLKResendEmailPresenter {
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.b

    /**
     * Runs the delete call for the recipient and shows the loading state while it is in progress;
     * on success the view is told the resend succeeded.
     */
    override fun registrationResend(recipientEmail: String?) {
        val peek = usecase.deleteEflk(recipientEmail)
            .h(networkScheduler)
            .e(mainScheduler)
            .d { eflkResendEmailView.showLoading(true) }
        // CompletableDoFinally runs its action once, after completion, error or disposal, so the
        // loading indicator is always cleared.
        val disposable = CompletableDoFinally(peek) {
                eflkResendEmailView.showLoading(false)
            }
            .subscribe(
                {
                    eflkResendEmailView.onSuccessResendEmail()
                },
                { throwable ->
                    Logger.logException(throwable)
                    eflkResendEmailView.showSnackBar(StringUtil.getErrorMessage(throwable))
                }
            )

        // The local `disposable` shadows the field of the same name, so `this.` is required to
        // reach the shared CompositeDisposable.
        this.disposable.b(disposable)
    }

    /**
     * Same loading and error handling as registrationResend; success needs no view update here.
     */
    override fun registrationCancel(reason: String?, comment: String) {
        val peek = usecase.saveEflkNote(reason, comment)
            .h(networkScheduler)
            .e(mainScheduler)
            .d { eflkResendEmailView.showLoading(true) }
        val disposable = CompletableDoFinally(peek) {
                eflkResendEmailView.showLoading(false)
            }
            .subscribe(
                {
                },
                { throwable ->
                    Logger.logException(throwable)
                    eflkResendEmailView.showSnackBar(StringUtil.getErrorMessage(throwable))
                }
            )

        this.disposable.b(disposable)
    }
}
