/*
 * Provides the base for bottom-sheet dialogs. It holds a CompositeDisposable that onDestroy
 * disposes; onDestroy is final, so subclasses cannot skip that step. showSnackBar reveals
 * R.id.snackbar_layout inside the fragment's view with nearWhite text and queues a delayed message
 * on the handler.
 */
package com.welvotix.sequispro.android.core.base

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase

import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.koin.android.ext.android.inject

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    val trackerUsecase: TrackerUsecase by inject()
    val disposables = CompositeDisposable()
    val compositeDisposable get() = disposables
    private var snackBarLayout: View? = null
    private var snackBarText: TextView? = null

    @SuppressLint("HandlerLeak")
    private val snackBarHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        // Every message falls into else and is consumed by returning true; the callback does not
        // change the views.
        when (it.what) {
            else -> true
        }
    })

    final override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    fun showSnackBar(text: String) {
        // view is null outside the fragment's view lifecycle, so the views found earlier are
        // reused then, or nothing is shown if none were found.
        view?.findViewById<View>(R.id.snackbar_layout)?.let {
            snackBarLayout = it
            it.findViewById<TextView>(R.id.snackbar_text)?.let {
                snackBarText = it
            }
        }

        snackBarLayout?.visibility = View.VISIBLE
        snackBarText?.visibility = View.VISIBLE
        snackBarText?.text = text
        snackBarText?.setTextColor(resources.getColor(R.color.nearWhite, null))

        // Removing first keeps only one delayed message of 5000 ms queued.
        snackBarHandler.removeMessages(0)
        snackBarHandler.sendEmptyMessageDelayed(0, 5000)
    }
}
