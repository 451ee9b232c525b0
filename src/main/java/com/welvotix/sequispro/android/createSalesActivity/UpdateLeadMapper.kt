/*
 * Wraps the chosen lead in UpdateLeadData. The reducer stores it and rechecks the current values
 * against it.
 */
package com.welvotix.sequispro.android.createSalesActivity

import io.reactivex.rxjava3.functions.Function

internal object UpdateLeadMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val it = t as CreateSalesIntent.UpdateLead
        return CreateSalesResult.UpdateLeadData(it.leadData)
    }
}
