/*
 * Runs when saveFamily's request is subscribed and turns the view's loading indicator on; the
 * presenter's doFinally turns it off.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createfamily

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class ShowLoadingConsumer(
    private val presenter: EFLKCreateFamilyPresenterImpl
) : Consumer<Disposable> {

    override fun accept(it: Disposable) {
        presenter.eflkCreateFamilyView.showLoading(true)
    }
}
