/*
 * Handles a failed master-list load by logging the throwable and showing a snackbar on the
 * presenter's view with the message StringUtil builds from it.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createfamily

import timber.log.Timber

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Consumer

internal class ErrorConsumer(
    private val presenter: EFLKCreateFamilyPresenterImpl
) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        Timber.e(e)
        presenter.eflkCreateFamilyView.showSnackBar(StringUtil.getErrorMessage(e))
    }
}
