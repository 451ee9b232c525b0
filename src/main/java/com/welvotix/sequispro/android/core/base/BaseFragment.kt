/*
 * Gives fragments lazily injected use cases, a CompositeDisposable that is disposed when the
 * fragment is destroyed, access to the host's loading state, and a snack bar. The snack bar views
 * are looked up in the fragment's view on each call and cached in public fields. Auto-hide posts a
 * delayed message to a main-looper Handler whose MessageDispatcher hides and clears those cached
 * views.
 */
package com.welvotix.sequispro.android.core.base

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.usecase.UXCamUsecase

import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.koin.android.ext.android.inject

/**
 * A [BaseFragment] which has basic snackBar methods, show/hide dialogs
 */
abstract class BaseFragment : Fragment() {

    val trackerUsecase: TrackerUsecase by inject()
    private val uxCamUsecase: UXCamUsecase by inject()

    /**
     * Disposed in onDestroy; by RxJava's rule, anything added after that is disposed at once.
     */
    val disposables = CompositeDisposable()

    var snackBarView: View? = null
    var snackBarText: TextView? = null

    private val snackBarHandler: Handler =
        Handler(
            Looper.getMainLooper(),
            MessageDispatcher(this)
        )

    /**
     * Final, so a subclass cannot skip disposing the subscriptions.
     */
    final override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Does nothing when the host activity is not a BaseActivity.
     */
    fun showLoading(show: Boolean) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).showLoading(show)
        }
    }

    /**
     * Shows the snack bar with [message] in [textColorRes]; with [autoHide] it hides again after 5 seconds.
     */
    fun showSnackBarNotification(
        isVisible: Boolean,
        message: String,
        autoHide: Boolean,
        backgroundColorRes: Int,
        textColorRes: Int
    ) {
        // When the view is null, the views cached by an earlier call are used; if none were found,
        // every step below does nothing.
        view?.let {
            val snackBar = it.findViewById<View>(R.id.snackBarLayout)
            if (snackBar != null) {
                snackBarView = snackBar
                val textView = snackBar.findViewById<TextView>(R.id.snackBarText)
                if (textView != null) {
                    snackBarText = textView
                }
            }
        }
        snackBarView?.isVisible = true
        snackBarText?.isVisible = true
        snackBarText?.text = message
        snackBarText?.setTextColor(resources.getColor(textColorRes, null))
        snackBarView?.setBackgroundColor(resources.getColor(backgroundColorRes, null))
        if (autoHide) {
            snackBarHandler.apply {
                // Dropping the pending hide restarts the timer: calls at 0 s and 3 s hide the bar
                // at 8 s, not 5 s.
                removeMessages(0)
                sendEmptyMessageDelayed(0, 5000L)
            }
        }
    }

    fun showDefaultSnackBar(message: String) {
        showSnackBarNotification(
            isVisible = true,
            message = message,
            autoHide = true,
            backgroundColorRes = R.color.colorAlertError,
            textColorRes = R.color.text_secondary_reverse
        )
    }
}
