/*
 * Shows an error from the ViewModel stream as a snackbar; the value must be a Throwable for the
 * cast to succeed.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer<T : Any>(
    private val activity: EsubInsuranceInfoAppliedActivity
): Consumer<T> {

    override fun accept(t: T) {
        val throwable = t as Throwable
        val errorMessage = StringUtil.getErrorMessage(throwable)
        activity.showSnackBar(errorMessage)
    }

}
