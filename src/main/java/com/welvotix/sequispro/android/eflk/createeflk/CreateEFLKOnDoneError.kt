/*
 * Handles a failed leader lookup after a recruiter is picked by logging the throwable with Timber
 * and showing StringUtil.getErrorMessage's text in a snackbar.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class CreateEFLKOnDoneError(val presenter: CreateEFLKPresenterImpl) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        Timber.e(it)
        presenter.view.showSnackBar(StringUtil.getErrorMessage(it), 0)
    }
}
