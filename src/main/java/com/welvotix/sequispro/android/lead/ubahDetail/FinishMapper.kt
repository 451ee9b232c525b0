/*
 * Maps a FinishSubmit intent to UpdateFinish(false) and ignores anything the intent carries.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object FinishMapper: Function<DetailEditIntent.FinishSubmit, DetailEditResult> {
    override fun apply(t: DetailEditIntent.FinishSubmit): DetailEditResult {
        return DetailEditResult.UpdateFinish(false)
    }

}
