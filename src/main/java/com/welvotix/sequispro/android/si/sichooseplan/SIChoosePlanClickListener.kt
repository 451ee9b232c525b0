/*
 * Handles taps in the choose-plan list by reading the SIChoosePlanViewParam stored as the tapped
 * view's tag. It then sends an intent to the activity's view model, which it reaches through
 * adapter.callback.activity. Kind 0 sends ClickPdf with the tag's pdfUrl, and any other kind sends
 * ClickPlan.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import android.view.View

import com.welvotix.sequispro.android.SIChoosePlanActivity

class SIChoosePlanClickListener(
    val adapter: SIChoosePlanAdapter,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A view whose tag is null or of another type is ignored, so nothing is sent until
                // the tag holds a view param.
                if (view.tag !is SIChoosePlanViewParam) return
                adapter.callback.activity.viewModel.trySendIntent(
                    SIChoosePlanIntent.ClickPdf(
                        pdfUrl = (view.tag as SIChoosePlanViewParam).pdfUrl
                    )
                )
            }
            else -> {
                if (view.tag !is SIChoosePlanViewParam) return
                val viewParam = view.tag as SIChoosePlanViewParam
                // Only plans without an error can be chosen
                if (viewParam.error.isNotEmpty()) return
                val activity: SIChoosePlanActivity = adapter.callback.activity
                // ClickPlan carries the activity's whole listPlanViewParam along with the chosen
                // plan code, not just the tapped item.
                activity.viewModel.trySendIntent(
                    SIChoosePlanIntent.ClickPlan(
                        planCode = viewParam.planCode,
                        viewParams = activity.listPlanViewParam
                    )
                )
            }
        }
    }
}
