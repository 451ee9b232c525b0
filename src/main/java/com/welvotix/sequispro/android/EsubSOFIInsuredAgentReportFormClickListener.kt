/*
 * Routes a click on the agent report form screen to one of three actions, chosen by the int passed
 * at construction: finish the activity with a result, post continue data to the item view model,
 * or dispatch a back intent to the form view model. Continue and back read the current form type
 * by indexing the activity's form type list with the view pager's current page, so the list and
 * the pager must stay aligned. Both return without doing anything while the activity has no
 * esubSOFI.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel

class EsubSOFIInsuredAgentReportFormClickListener(
    private val activity: EsubSOFIInsuredAgentReportFormActivity,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            ACTION_TYPE_BACK -> {
                activity.finishWithResult()
            }

            ACTION_TYPE_CONTINUE -> {
                val esubSOFI = activity.getEsubSOFI() ?: return
                // The cast throws ClassCastException if the list entry at the current page is not
                // an EsubSOFIInsuredAgentReportFormType; setting value directly on the LiveData
                // requires the main thread, where click callbacks run.
                activity.getItemViewModel().value.resultLiveData.value = EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData(
                    activity.getFormTypeList()[activity.getBinding().viewPager.currentItem] as EsubSOFIInsuredAgentReportFormType,
                    esubSOFI
                )
            }

            ACTION_TYPE_BACK_TO -> {
                val esubSOFI = activity.getEsubSOFI() ?: return
                // Back passes the whole list, the current page and the back-enabled flag, so the
                // view model itself picks where to go.
                activity.getViewModel().value.dispatch(
                    EsubSOFIInsuredAgentReportFormIntent.ClickBack(
                        esubSOFI,
                        activity.getFormTypeList(),
                        activity.getBinding().viewPager.currentItem,
                        activity.getBackEnabled()
                    )
                )
            }

            // Any other action type behaves like continue
            else -> {
                val esubSOFI = activity.getEsubSOFI() ?: return
                activity.getItemViewModel().value.resultLiveData.value = EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData(
                    activity.getFormTypeList()[activity.getBinding().viewPager.currentItem] as EsubSOFIInsuredAgentReportFormType,
                    esubSOFI
                )
            }
        }
    }

    /**
     * The constants are private, so callers pass the raw ints 0, 1 or 2; any other int falls to
     * the else branch.
     */
    companion object {
        private val ACTION_TYPE_BACK = 0
        private val ACTION_TYPE_CONTINUE = 1
        private val ACTION_TYPE_BACK_TO = 2
    }
}
