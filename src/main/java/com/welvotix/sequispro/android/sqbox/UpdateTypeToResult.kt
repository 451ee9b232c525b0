/*
 * Maps a type update intent to a result carrying the same type value.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.functions.Function

internal object  UpdateTypeToResult : Function<SQBoxIntent.UpdateType,SQBoxResult> {
    override fun apply(it: SQBoxIntent.UpdateType): SQBoxResult {
        return SQBoxResult.UpdateResultType(it.type)
    }

}
