/*
 * Turns a successful SI save response into a single GoBack state carrying the saved form data and
 * Activity.RESULT_OK; the response content itself is not read.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import android.app.Activity

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.CreateSIResponse

import io.reactivex.rxjava3.functions.Function

class ClickContinueResultMapper(val formData: SIFormData): Function<CreateSIResponse, List<SIPolicyHolderState>> {
    override fun apply(t: CreateSIResponse): List<SIPolicyHolderState> {
        return listOf(
            SIPolicyHolderState.GoBack(
                formData, result = Activity.RESULT_OK
            )
        )
    }
}
