/*
 * Only the success of the post matters. The response body is dropped and becomes
 * UpdateSubmitFinish, which sets submitFinish and clears loading and submitError.
 */
package com.welvotix.sequispro.android.createSalesActivity

import com.welvotix.sequispro.android.core.entity.PostSalesActivityResponse
import io.reactivex.rxjava3.functions.Function

internal object SubmitFinishMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val it = t as PostSalesActivityResponse
        return CreateSalesResult.UpdateSubmitFinish()
    }
}
