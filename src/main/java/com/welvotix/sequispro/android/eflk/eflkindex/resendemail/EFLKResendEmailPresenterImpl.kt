/*
 * Drives the resend-email screen by running use case calls on the io scheduler and delivering
 * their results on the Android main thread. Each method builds one Rx chain. The chain shows the
 * view's loader on subscribe and hides it in doFinally. It reports the outcome to the view and
 * adds the subscription to the shared CompositeDisposable, so that its owner can cancel pending
 * calls.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.resendemail

import com.welvotix.sequispro.android.EFLKResendEmailActivity
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class EFLKResendEmailPresenterImpl(
    val eflkResendEmailView: EFLKResendEmailActivity,
    private val usecase: EFLKUsecase,
    private val disposable: CompositeDisposable
) : EFLKResendEmailPresenter {
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.io()

    override fun resendEmail(recipientEmail: String?) {
        // Sends recipientEmail through the use case's deleteEflk call. subscribeOn moves that work
        // to io, and observeOn brings the callbacks back to the main thread so that they can touch
        // the view.
        val peek = usecase.deleteEflk(recipientEmail)
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .doOnSubscribe { eflkResendEmailView.showLoading(true) }
        // doFinally runs after success, after error and on disposal, so the loader is hidden on
        // every exit path.
        val disposable = peek.doFinally {
                eflkResendEmailView.showLoading(false)
            }
            .subscribe(
                {
                    eflkResendEmailView.onSuccessResendEmail()
                },
                { throwable ->
                    Timber.e(throwable)
                    // The error is logged, and the user sees the message that StringUtil derives
                    // from it.
                    eflkResendEmailView.showSnackBar(StringUtil.getErrorMessage(throwable))
                }
            )

        // The this qualifier is needed because the local val named disposable shadows the field.
        this.disposable.add(disposable)
    }

    override fun resendVerification(reason: String?, comment: String) {
        // Builds the same chain as resendEmail but for saveEflkNote with reason and comment. On
        // success only the loader is hidden.
        val peek = usecase.saveEflkNote(reason, comment)
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .doOnSubscribe { eflkResendEmailView.showLoading(true) }
        val disposable = peek.doFinally {
                eflkResendEmailView.showLoading(false)
            }
            .subscribe(
                {
                },
                { throwable ->
                    Timber.e(throwable)
                    eflkResendEmailView.showSnackBar(StringUtil.getErrorMessage(throwable))
                }
            )

        this.disposable.add(disposable)
    }
}
