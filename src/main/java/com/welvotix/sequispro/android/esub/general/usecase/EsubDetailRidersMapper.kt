/*
 * Wraps SI riders for the zip, mapping an empty list, including the fallback after a failed
 * request, to null.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse

import io.reactivex.rxjava3.functions.Function

object EsubDetailRidersMapper : Function<List<GetSIRiderResponse>, EsubDetailRiders> {
    override fun apply(list: List<GetSIRiderResponse>): EsubDetailRiders {
        return EsubDetailRiders(
            listGetSIRiderResponse = list.ifEmpty { null }
        )
    }

}
