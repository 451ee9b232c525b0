/*
 * After a successful save, sends one tracking event and navigates to the EFLK page with a fixed
 * success message; the emitted String itself is not read.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import io.reactivex.rxjava3.functions.Consumer

class CreateEFLKSaveSuccess(val saveType: Int?, val presenter: CreateEFLKPresenterImpl) : Consumer<String> {

    override fun accept(t: String) {
        // Any saveType other than null or 0 sends the erecruitment event; null or 0 sends the
        // plain save_form-eflk event.
        if (saveType != null && saveType != 0) {
            presenter.view.sendEFLKTracking("my_eflk-create_form",
                    "save_form-eflk-erecruitment",
                    "my_eflk")
        } else {
            presenter.view.sendEFLKTracking("my_eflk-create_form",
                    "save_form-eflk",
                    "my_eflk")
        }

        val message = presenter.resourceUsecase.getString(2132019021)
        presenter.view.navigateToEFLKPage(message)
    }
}
