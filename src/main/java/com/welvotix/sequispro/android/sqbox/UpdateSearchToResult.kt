/*
 * Maps a search update intent to a result carrying the same search text.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.functions.Function

internal object  UpdateSearchToResult : Function<SQBoxIntent.UpdateSearch, SQBoxResult> {
    override fun apply(it: SQBoxIntent.UpdateSearch): SQBoxResult {
        return SQBoxResult.UpdateResultSearch(it.search)
    }

}
