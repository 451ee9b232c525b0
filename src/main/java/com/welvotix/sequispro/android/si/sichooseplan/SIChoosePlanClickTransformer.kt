/*
 * Picks one click composer for the choose-plan intent stream by kind: 0 uses the plan-click
 * composer, 1 uses the PDF-click composer, and any other value uses the back-click composer.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SIChoosePlanClickTransformer(
    val kind: Int
) : ObservableTransformer<SIChoosePlanIntent, SIChoosePlanState> {

    override fun apply(upstream: Observable<SIChoosePlanIntent>): ObservableSource<SIChoosePlanState> {
        return when (kind) {
            0 -> upstream.j(SIChoosePlanViewModelImplClickPlanComposer)
            1 -> upstream.j(SIChoosePlanViewModelImplClickPdfComposer)
            else -> upstream.j(SIChoosePlanViewModelImplClickBackComposer)
        }
    }
}
