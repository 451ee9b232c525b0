/*
 * Shows any Throwable from the waiting-period state stream in the fragment's default snackbar,
 * using text from StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Consumer

internal class ErrorConsumer(
    private val fragment: EsubMedicalWaitingPeriodFragment
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {

        fragment.showDefaultSnackBar(StringUtil.getErrorMessage(t))
    }
}
