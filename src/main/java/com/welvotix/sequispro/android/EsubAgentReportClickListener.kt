/*
 * Routes clicks on the agent report form screen by the action code fixed at construction. Code 0
 * closes the activity through finishWithResult. Code 2 dispatches a ClickBack intent to the screen
 * view model. Code 1, and any other value, pass ContinueData to the item view model's
 * stateLiveData through f. The listener keeps no state of its own: esub, formTypes, the view pager
 * position and canGoBack are all read from the activity at click time.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormIntent
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel

class EsubAgentReportClickListener(
    private val activity: EsubAgentReportFormActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
    when (action) {
        0 -> {
            activity.finishWithResult()
        }
        1 -> {
            // With no esub the click is dropped silently. The form type comes from the page now
            // shown; for example, currentItem 2 selects formTypes[2], so formTypes needs an entry
            // for every page position.
            val esub = activity.esub ?: return
            activity
                .itemViewModel
                .value
                .stateLiveData
                .f(
                    EsubAgentReportFormItemViewModel.ContinueData(
                        currentFormType = activity
                            .formTypes[activity
                            .binding
                            .viewPager
                            .currentItem
                        ],
                        esub = esub
                    )
                )
        }
        2 -> {
            // ClickBack carries the whole form type list, the current page index and the
            // activity's canGoBack flag, so the view model can decide where to go back from those
            // values.
            val esub = activity.esub ?: return
            activity
                .viewModel
                .value
                .dispatch(
                    EsubAgentReportFormIntent.ClickBack(
                        esub = esub,
                        listFormType = activity.formTypes,
                        currentPosition = activity
                            .binding
                            .viewPager
                            .currentItem,
                        canGoBack = activity
                            .canGoBack
                    )
                )
        }

        else -> {
            val esub = activity.esub ?: return
            activity
                .itemViewModel
                .value
                .stateLiveData
                .f(
                    EsubAgentReportFormItemViewModel.ContinueData(
                        currentFormType = activity
                            .formTypes[activity
                            .binding
                            .viewPager
                            .currentItem
                        ],
                        esub = esub
                    )
                )
        }
    }
    }
}
