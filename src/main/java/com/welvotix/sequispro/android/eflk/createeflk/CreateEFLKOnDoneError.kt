package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

/**
 * Logs a failed leader reload and shows its message. The form is left unchanged.
 */
class CreateEFLKOnDoneError(val presenter: CreateEFLKPresenterImpl) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        Logger.error(it)
        presenter.view.showSnackBar(StringUtil.getErrorMessage(it), 0)
    }
}
