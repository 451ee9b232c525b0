/*
 * Builds the opening states of the form pager. It finds the starting form type in the list and
 * emits a swipe to that index with the flag false, plus that page's button and title states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform

import io.reactivex.rxjava3.functions.Function

internal class InitComposer(
    private val viewModel: EsubSOFIInsuredAgentReportFormViewModelImpl
) : Function<EsubSOFIInsuredAgentReportFormIntent, List<EsubSOFIInsuredAgentReportFormState>> {

    override fun apply(t: EsubSOFIInsuredAgentReportFormIntent): List<EsubSOFIInsuredAgentReportFormState> {
        val initEvent = t as EsubSOFIInsuredAgentReportFormIntent.Init

        val agentReportFormTypeList = initEvent.agentReportFormTypeList
        // The starting type must be in the list; otherwise indexOf returns -1 and the lookup of
        // agentReportFormTypeList[initIdx] throws IndexOutOfBoundsException.
        val initIdx = agentReportFormTypeList.indexOf(initEvent.esubSOFIInsuredAgentReportFormType)
        return listOf(
            EsubSOFIInsuredAgentReportFormState.SwipeToIndex(
                initIdx,
                false
            ),
            EsubSOFIInsuredAgentReportFormViewModelImpl.showButtonState(
                viewModel,
                initIdx,
                initEvent.canSwitchPage
            ),
            EsubSOFIInsuredAgentReportFormViewModelImpl.showTitleState(
                viewModel,
                agentReportFormTypeList[initIdx]
            )
        )
    }
}
