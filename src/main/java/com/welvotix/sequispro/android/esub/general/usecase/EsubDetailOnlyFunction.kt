/*
 * An Rx mapping step that casts an Esub detail response and builds the converter's result from
 * that response alone.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.server.contract.GetEsubDetailResponse

import io.reactivex.rxjava3.functions.Function

internal class EsubDetailOnlyFunction(
    private val usecase: EsubGeneralUsecaseImpl
) : Function<Any, Any> {

    override fun apply(getEsubDetailResponse: Any): Any {

        // This unchecked cast throws ClassCastException if the upstream emits any other type.
        getEsubDetailResponse as GetEsubDetailResponse

        // Only the detail response is passed; the eleven other arguments are null.
        return usecase.objectConverterUsecase.toEsub(
            getEsubDetailResponse,
            null, null, null, null, null,
            null, null, null, null, null, null
        )
    }
}
