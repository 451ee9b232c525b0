/*
 * Maps a successful save to a GoBack state with the saved form data and result -1, unlike the 0 of
 * a plain back click. The response itself is not read.
 */
package com.welvotix.sequispro.android.si.siinsured

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.CreateSIResponse

import io.reactivex.rxjava3.functions.Function

internal class SaveResponseFunction(
    private val formData: SIFormData
) : Function<CreateSIResponse, SIInsuredState> {

    override fun apply(t: CreateSIResponse): SIInsuredState {
        val stateData = formData
        return (
            SIInsuredState.GoBack(
                siFormData = stateData,
                result = -1
            )
        )
    }
}
