package com.welvotix.sequispro.android.eflk.myeflk

import android.widget.Toast
import ca.d_2
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows the error's message as a short snackbar. A value that is not a Throwable makes the cast
 * throw.
 */
private class PdfErrorConsumer<T>(private val presenter: MyEFLKPresenterImpl) : Consumer<T> {
    override fun accept(t: T) {
        t as Throwable
        d_2.a.c(t)
        presenter.view.showSnackBar(
            StringUtil.getErrorMessage(t),
            Toast.LENGTH_SHORT
        )
    }
}
