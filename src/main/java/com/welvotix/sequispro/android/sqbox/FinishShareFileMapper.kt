/*
 * Maps a FinishShareFile intent to the FinishShareFile result, which the reducer uses to clear the
 * shared file and its error.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.functions.Function

class FinishShareFileMapper private constructor() : Function<Any, SQBoxDetailResult> {

    companion object {
        val instance = FinishShareFileMapper()
    }

    override fun apply(t: Any): SQBoxDetailResult {
        t as SQBoxDetailIntent.FinishShareFile

        return SQBoxDetailResult.FinishShareFile
    }

}
