/*
 * Maps an UpdateType intent to an UpdateType result, which listen() copies into the state's type.
 */
package com.welvotix.sequispro.android.erecruitment.list

import io.reactivex.rxjava3.functions.Function

internal object ChangeTypeResult : Function<ListIntent.UpdateType, ListResult> {
    override fun apply(update: ListIntent.UpdateType): ListResult {
        return ListResult.UpdateType(update.type)
    }
}
