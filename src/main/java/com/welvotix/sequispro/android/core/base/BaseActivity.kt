/*
 * Provides the common base for screens. It holds a CompositeDisposable for Rx subscriptions that
 * onDestroy disposes, and it marks a notification as read when the starting or a later intent
 * carries a non-empty "set_read_notification_id" extra. finish() is final, so every subclass
 * follows its rule: a task root other than the main, login, launcher or force-update screen first
 * restarts LauncherActivity in a fresh task. Helpers keep a single loading dialog, hide the
 * keyboard, and show a snack bar found lazily in the layout that a delayed handler message hides
 * after five seconds.
 */
package com.welvotix.sequispro.android.core.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity

import com.welvotix.sequispro.android.ForceUpdateActivity
import com.welvotix.sequispro.android.LauncherActivity
import com.welvotix.sequispro.android.LoginActivity
import com.welvotix.sequispro.android.NewMainActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.usecase.NotificationUsecase
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.usecase.UXCamUsecase
import com.welvotix.sequispro.android.core.widget.dialog.LoadingDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import org.koin.android.ext.android.inject

import timber.log.Timber

/**
 * When animateTransitions is true, onCreate and finish apply the transition animation pairs;
 * subclasses set it through the constructor.
 */
abstract class BaseActivity(var animateTransitions: Boolean = false) : AppCompatActivity() {
    companion object

    private val notificationUsecase: NotificationUsecase by inject()
    val trackerUsecase: TrackerUsecase by inject()
    protected val uxCamUsecase: UXCamUsecase by inject()
    /**
     * Disposed in onDestroy; after that, RxJava's CompositeDisposable disposes any subscription
     * added to it at once.
     */
    val disposables = CompositeDisposable()
    val compositeDisposable get() = disposables
    private val pendingMessages = mutableListOf<Any>()
    /**
     * These three are cached when showSnackBarNotification finds R.id.snackbar_layout and stay
     * null if the layout has none.
     */
    private var snackBarLayout: View? = null
    private var snackBarText: TextView? = null
    private var snackBarBackground: View? = null

    // Hides the snack bar when the delayed timeout message arrives
    @SuppressLint("HandlerLeak")
    private val snackBarHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        // Any message, whatever its what value, hides and clears the bar; returning true marks it
        // handled.
        snackBarLayout?.visibility = View.GONE
        snackBarText?.visibility = View.GONE
        snackBarText?.text = ""
        true
    })

    fun setNotificationAsRead(notificationId: String) {
        // The request runs on the io scheduler and success is ignored; errors are only logged, and
        // the subscription is tracked so onDestroy cancels it.
        disposables.add(notificationUsecase.markNotificationRead(notificationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                Consumer {
                    Timber.e(it)
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (animateTransitions) overridePendingTransition(R.anim.not_move, R.anim.slide_in_left)

        // takeIf drops empty ids, so an empty extra sends no request.
        intent?.getStringExtra("set_read_notification_id")?.takeIf { it.isNotEmpty() }?.let {
            setNotificationAsRead(it)
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Same check as onCreate, for an intent delivered to this instance while it is already
        // running.
        intent.getStringExtra("set_read_notification_id")?.takeIf { it.isNotEmpty() }?.let {
            setNotificationAsRead(it)
        }
    }

    final override fun finish() {
        // For example, a detail screen that is the only activity in its task starts
        // LauncherActivity before closing, so the task is not left empty; the four listed screens
        // are exempt.
        if (isTaskRoot && this !is NewMainActivity
            && this !is LoginActivity
            && this !is LauncherActivity
            && this !is ForceUpdateActivity
        ) {
            Intent(this, LauncherActivity::class.java).let {
                // NEW_TASK together with CLEAR_TASK replaces the current task with a new one
                // rooted at LauncherActivity.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(it)
            }
        }
        super.finish()
        // The closing animation is set after super.finish() so that it applies to this close.
        if (animateTransitions) overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Hides the soft keyboard of the focused view; does nothing when no view has focus.
     */
    fun dismissKeyboard() {
        currentFocus?.let {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    fun finishScreen(result: Int) {
        // setResult must run before finish for the caller to receive the code.
        setResult(result)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up button goes through finish(), so it follows the same relaunch rule.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        pendingMessages.clear()
    }

    var loadingDialog: LoadingDialog? = null
    /**
     * Keeps at most one LoadingDialog: show=true while one exists does nothing, and show=false
     * with none only resets the field to null.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            if (loadingDialog == null) {
                LoadingDialog().also {
                    loadingDialog = it
                    supportFragmentManager.beginTransaction().apply {
                        add(0, it, "loading")
                        // Container id 0 adds the dialog fragment without a parent view;
                        // commitAllowingStateLoss does not throw after onSaveInstanceState, but
                        // the transaction may be lost on restore.
                        commitAllowingStateLoss()
                    }
                }
            }
        } else {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    fun logI(message: String) = Timber.i(message)

    /** Adds the subscription to this screen's disposables, released in onDestroy. */
    fun Disposable.autoDispose() = disposables.add(this)

    /**
     * The views are looked up only while any of them is still null; visibility, text and colors
     * are set on every call. With timeout true, a pending hide is removed and a new one is posted
     * 5000 ms later, so repeated calls restart the five-second window. With timeout false, any
     * hide posted by an earlier call still fires.
     */
    fun showSnackBarNotification(visible: Boolean, text: String, timeout: Boolean = true, @ColorRes bgColor: Int = R.color.buttonGreen, @ColorRes textColor: Int) {
        if (snackBarLayout == null || snackBarText == null || snackBarBackground == null) {
            findViewById<View>(R.id.snackbar_layout)?.let {
                snackBarLayout = it
                it.findViewById<TextView?>(R.id.snackbar_text)?.let {
                    snackBarText = it
                }
                it.findViewById<View?>(R.id.snackbar_background)?.let {
                    snackBarBackground = it
                }
            }
        }

        snackBarLayout?.visibility = if (visible) View.VISIBLE else View.GONE
        snackBarText?.visibility = if (visible) View.VISIBLE else View.GONE
        snackBarText?.text = text

        snackBarText?.setTextColor(resources.getColor(textColor, null))
        snackBarBackground?.setBackgroundColor(resources.getColor(bgColor, null))

        if (timeout) {
            snackBarHandler.removeMessages(0)
            snackBarHandler.sendEmptyMessageDelayed(0, 5000)
        }
    }
}
