/*
 * Shows a snackbar on the fragment with the message that StringUtil builds from the error; input
 * that is not a Throwable throws ClassCastException.
 */
package com.welvotix.sequispro.android.findlead.list.active

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Consumer

class ReloadErrorConsumer(val presenter: ActivePresenterImpl) : Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).run {
            presenter.activeView.showSnackBar(StringUtil.getErrorMessage(this), 0)
        }
    }
}
