/*
 * Logs an error with Timber and shows the message from StringUtil.getErrorMessage in a short
 * snackbar on the presenter's view.
 */
package com.welvotix.sequispro.android.eflk.myeflk

import android.widget.Toast
import timber.log.Timber
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Consumer

internal class PdfErrorConsumer<T : Any>(private val presenter: MyEFLKPresenterImpl) : Consumer<T> {
    override fun accept(t: T) {
        // At runtime T must be a Throwable, or this cast throws ClassCastException.
        t as Throwable
        Timber.e(t)
        presenter.view.showSnackBar(
            StringUtil.getErrorMessage(t),
            Toast.LENGTH_SHORT
        )
    }
}
