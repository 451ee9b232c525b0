/*
 * Shows each error from the view model stream as a snackbar, with StringUtil turning the Throwable
 * into text.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Consumer

internal class EsubReviewIndexErrorConsumer(private val activity: EsubReviewIndexActivity) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        activity.showSnackBar(StringUtil.getErrorMessage(it), 0)
    }
}
