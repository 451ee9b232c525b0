/*
 * Carries the tapped production monitoring row to the reducer, which maps its type and configures
 * exMonUsecase before navigating.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplOnClickProductionMonitoringItemMapper :
    Function<NewHomeIntent.OnClickProductionMonitoringItem, NewHomeResult> {
    override fun apply(t: NewHomeIntent.OnClickProductionMonitoringItem): NewHomeResult {
        val item = t
        return NewHomeResult.FinishOnClickProductionMonitoringItem(item.productionMonitoringItem)
    }
}
