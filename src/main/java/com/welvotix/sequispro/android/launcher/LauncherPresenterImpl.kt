/*
 * Routes the launch screen. start reads the stored credential and runs the root check off the main
 * thread, then on the main thread takes the root-finish path, opens home or opens login. track
 * turns notification data into a notification screen and opens it, and normalizeParams drops keys
 * not listed in NotificationKey. Subscriptions go into the shared CompositeDisposable, whose owner
 * disposes them.
 */
package com.welvotix.sequispro.android.launcher

import android.content.Intent
import com.google.gson.Gson
import com.welvotix.sequispro.android.LauncherActivity
import com.welvotix.sequispro.android.LauncherFinishRunnable
import com.welvotix.sequispro.android.LoginActivity
import com.welvotix.sequispro.android.NewMainActivity
import com.welvotix.sequispro.android.SequisProApplication
import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.core.entity.NotificationKey
import com.welvotix.sequispro.android.core.entity.NotificationScreenData
import com.welvotix.sequispro.android.core.sec.CheckRoot
import com.welvotix.sequispro.android.core.usecase.NotificationCheckerUsecase
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.login.usecase.CredentialUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class LauncherPresenterImpl(
    val activity: LauncherActivity,
    private val notificationChecker: NotificationCheckerUsecase,
    private val credentialUsecase: CredentialUsecase,
    private val checkRoot: CheckRoot,
    private val disposables: CompositeDisposable,
) : LauncherPresenter {

    private val uiScheduler = AndroidSchedulers.mainThread()
    private val networkScheduler = Schedulers.io()

    override fun start() {
        val disposable = credentialUsecase.getCredential()
            .onErrorReturnItem(Credential())
            .flatMap { credential ->
                // A debug run (the app's debug switch, SequisProApplication.debugEnabled) skips the root check.
                checkRoot.check { (activity.application as? SequisProApplication)?.debugEnabled == true }
                    .map {
                        Pair(credential, it)
                    }
            }
            .subscribeOn(networkScheduler)
            .observeOn(uiScheduler)
            .subscribe({ credentialResult ->
                val (credential, isRoot) = credentialResult
                    // A rooted device takes this path even when the credential is valid.
                    if (isRoot) {
                        activity.runOnUiThread(LauncherFinishRunnable(activity))
                    } else if (credential.isValid()) {
                        val goToHome = Intent(this.activity, NewMainActivity::class.java)
                        activity.startActivity(goToHome)
                        activity.finish()
                    } else {
                        val intent = Intent(this.activity, LoginActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK empties the task stack, so Back cannot
                        // return to earlier screens.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                        activity.finish()
                    }
            }) {
                // Only errors from the root check or later steps reach this handler, because
                // credential errors were already replaced; they are only logged, and no screen is
                // opened.
                Timber.e(it)
            }
        disposables.add(disposable)
    }

    override fun track(data: Map<String, Any?>) {
        var notification = NotificationScreenData()
        try {
            // The map is serialized to a JSON tree and then back to a string for the checker. If
            // this throws or the check returns null, the default NotificationScreenData is used.
            val gson = Gson().toJsonTree(data).asJsonObject
            notification = notificationChecker.check(Gson().toJson(gson)) ?: notification
        } catch (e: Exception){

        }
        activity.startActivity(ActivityUtil.createNotificationIntent(activity, notification))
        activity.finish()
    }

    override fun normalizeParams(data: Map<String, *>): LinkedHashMap<String, Any?> {
        val allowedKeys = NotificationKey.entries.map {
            it.value
        }
        // Map.filter returns a LinkedHashMap, so the cast holds and input key order is kept; for
        // example {a=1, x=2} with only x allowed gives {x=2}.
        return data.filter {
            allowedKeys.contains(it.key)
        } as LinkedHashMap<String, Any?>
    }
}
