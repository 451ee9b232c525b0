/*
 * Turns a nickname update intent into its matching result, passing the nickname through unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object NicknameFunction: Function<DetailEditIntent.UpdateNickname, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateNickname): DetailEditResult {
        return DetailEditResult.UpdateNickname(t.nickname)
    }

}
