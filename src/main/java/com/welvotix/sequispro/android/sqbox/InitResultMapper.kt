/*
 * Wraps the fetched type list, unchanged, in an InitResult for the reducer.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.functions.Function

internal object InitResultMapper : Function<List<Any>,SQBoxResult> {
    override fun apply(type: List<Any>): SQBoxResult {
        return SQBoxResult.InitResult(type)
    }

}
