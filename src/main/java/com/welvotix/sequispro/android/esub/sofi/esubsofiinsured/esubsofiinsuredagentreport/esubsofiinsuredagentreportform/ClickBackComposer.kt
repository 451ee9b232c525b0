/*
 * Turns a back-button intent into the states that move the form pager one page back: a swipe to
 * the previous index, the button flags for that index, and the title of that page's form type.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform

import io.reactivex.rxjava3.functions.Function

internal class ClickBackComposer(
    private val viewModel: EsubSOFIInsuredAgentReportFormViewModelImpl
) : Function<EsubSOFIInsuredAgentReportFormIntent, List<EsubSOFIInsuredAgentReportFormState>> {

    override fun apply(t: EsubSOFIInsuredAgentReportFormIntent): List<EsubSOFIInsuredAgentReportFormState> {
        // The cast throws ClassCastException for any other intent, so this composer must only
        // receive ClickBack intents, which the ofType split in ComposerTransformer ensures.
        val clickBackEvent = t as EsubSOFIInsuredAgentReportFormIntent.ClickBack

        val currentIdx = clickBackEvent.currentIdx

        // At index 0 there is no earlier page, so an empty list is emitted and the screen keeps
        // its state; from index 3 the states target index 2.
        return if (currentIdx > 0) {
            // more than first index

            val prevIdx = currentIdx.dec()
            listOf(
                EsubSOFIInsuredAgentReportFormState.SwipeToIndex(
                    prevIdx,
                    true
                ),
                EsubSOFIInsuredAgentReportFormViewModelImpl.showButtonState(
                    viewModel,
                    prevIdx,
                    clickBackEvent.canSwitchPage
                ),
                EsubSOFIInsuredAgentReportFormViewModelImpl.showTitleState(
                    viewModel,
                    clickBackEvent.agentReportFormTypeList[prevIdx]
                )
            )
        } else {
            listOf()
        }
    }
}
