/*
 * Turns a failure while loading types into UpdateErrorInit carrying HttpUtil's error text. The
 * reducer stores that text as initError and clears loading.
 */
package com.welvotix.sequispro.android.createSalesActivity

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.functions.Function

internal object InitErrorMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val it = t as Throwable
        val er = HttpUtil.toErrorReturn(it)
        return CreateSalesResult.UpdateErrorInit(er.error)
    }
}
