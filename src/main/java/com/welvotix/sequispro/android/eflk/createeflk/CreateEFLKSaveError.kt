package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

/**
 * Logs a failed save and shows its message in a snackbar. The form is left as entered.
 */
class CreateEFLKSaveError(val presenter: CreateEFLKPresenterImpl) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        Logger.error(it)
        presenter.view.showSnackBar(StringUtil.getErrorMessage(it), 0)
    }
}
