/*
 * Wraps SI investments for the zip, turning an empty list into null, so traditional products and
 * failed requests both reach the converter as null.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.entity.GetSIInvestmentResponse

import io.reactivex.rxjava3.functions.Function

object EsubDetailInvestmentsMapper : Function<List<GetSIInvestmentResponse>, EsubDetailInvestments> {
    override fun apply(list: List<GetSIInvestmentResponse>): EsubDetailInvestments {
        return EsubDetailInvestments(
            listGetSIInvestmentResponse = list.ifEmpty { null }
        )
    }

}
