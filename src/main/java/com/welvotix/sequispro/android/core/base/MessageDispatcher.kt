/*
 * Runs on the main looper for BaseFragment's snack bar handler. Any message hides both cached
 * views and empties the text; returning true marks the message as handled.
 */
package com.welvotix.sequispro.android.core.base

import android.os.Handler
import android.os.Message

import androidx.core.view.isVisible

// Hides and clears the fragment's snack bar.
internal class MessageDispatcher(private val fragment: BaseFragment) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        fragment.snackBarView?.isVisible = false
        fragment.snackBarText?.isVisible = false
        fragment.snackBarText?.text = ""
        return true
    }
}
