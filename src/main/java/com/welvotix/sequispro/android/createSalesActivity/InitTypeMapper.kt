/*
 * Wraps the loaded SalesActivityTypeResponse in UpdateType. The reducer stores it as typeList and
 * fills in a default start time.
 */
package com.welvotix.sequispro.android.createSalesActivity

import com.welvotix.sequispro.android.core.entity.SalesActivityTypeResponse
import io.reactivex.rxjava3.functions.Function

internal object InitTypeMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val it = t as SalesActivityTypeResponse
        return CreateSalesResult.UpdateType(it)
    }
}
