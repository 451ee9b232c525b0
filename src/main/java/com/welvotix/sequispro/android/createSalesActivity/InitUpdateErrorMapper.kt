/*
 * Turns a failure while loading an existing activity into UpdateErrorInit carrying HttpUtil's
 * error text, the same result the Init path uses.
 */
package com.welvotix.sequispro.android.createSalesActivity

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.functions.Function

internal object InitUpdateErrorMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val it = t as Throwable
        val er = HttpUtil.toErrorReturn(it)
        return CreateSalesResult.UpdateErrorInit(er.error)
    }
}
