/*
 * Turns a name update intent into its matching result, passing the name through unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object NameMapper: Function<DetailEditIntent.UpdateName, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateName): DetailEditResult {
        return DetailEditResult.UpdateName(t.name)
    }

}
