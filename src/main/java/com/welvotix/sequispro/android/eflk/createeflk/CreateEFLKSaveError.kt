/*
 * Handles a failed save by logging the throwable with Timber and showing
 * StringUtil.getErrorMessage's text in the view's snackbar.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class CreateEFLKSaveError(val presenter: CreateEFLKPresenterImpl) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        Timber.e(it)
        presenter.view.showSnackBar(StringUtil.getErrorMessage(it), 0)
    }
}
