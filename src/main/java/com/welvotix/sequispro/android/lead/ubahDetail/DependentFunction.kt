/*
 * Turns a dependent update intent into its matching result, passing the dependent value through
 * unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object DependentFunction: Function<DetailEditIntent.UpdateDependent, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateDependent): DetailEditResult {
        return DetailEditResult.UpdateDependent(t.dependent)
    }

}
