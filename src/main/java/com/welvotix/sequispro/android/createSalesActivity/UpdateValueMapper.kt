/*
 * Copies the field key and value into UpdateValue. The reducer treats TIPE and TGLMulai specially.
 */
package com.welvotix.sequispro.android.createSalesActivity

import io.reactivex.rxjava3.functions.Function

internal object UpdateValueMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val it = t as CreateSalesIntent.UpdateValue
        return CreateSalesResult.UpdateValue(it.type, it.value) as Any
    }
}
