/*
 * Wraps the loaded Agent in FinishInit. InitComposerFunction maps its agent stream through this,
 * including the blank Agent() default.
 */
package com.welvotix.sequispro.android.newmain.newsales

import com.welvotix.sequispro.android.core.entity.Agent
import io.reactivex.rxjava3.functions.Function

internal object FinishInitFunction : Function<Agent, NewSalesResult> {
    override fun apply(agent: Agent): NewSalesResult {
        return NewSalesResult.FinishInit(agent = agent)
    }
}
