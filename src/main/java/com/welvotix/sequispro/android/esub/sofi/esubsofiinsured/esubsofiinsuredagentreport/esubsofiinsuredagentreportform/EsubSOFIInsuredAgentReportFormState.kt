/*
 * Lists every result the agent report form logic can emit, covering the title, button flags,
 * loading, paging, saving, finishing and errors.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform

import com.welvotix.sequispro.android.core.entity.EsubSOFI

sealed class EsubSOFIInsuredAgentReportFormState {

    data class Error(
        val error: String
    ) : EsubSOFIInsuredAgentReportFormState()

    data class FinishWithResult(
        val esubSOFI: EsubSOFI
    ) : EsubSOFIInsuredAgentReportFormState()

    data class ShowTitle(
        val title: String
    ) : EsubSOFIInsuredAgentReportFormState()

    /**
     * Three independent flags, one for each button named.
     */
    data class ShowButton(
        val back: Boolean,
        val saveContinue: Boolean,
        val save: Boolean
    ) : EsubSOFIInsuredAgentReportFormState()

    /**
     * Declared as an object because it carries no data, so every Loading is the same instance.
     */
    object Loading: EsubSOFIInsuredAgentReportFormState()

    /**
     * The smoothScroll flag travels with the target index, so each move states whether it should
     * be smooth.
     */
    data class SwipeToIndex(
        val index: Int,
        val smoothScroll: Boolean
    ) : EsubSOFIInsuredAgentReportFormState()

    /**
     * FinishWithResult and SaveEsubInsured both carry only an entity, so only the class tells them
     * apart.
     */
    data class SaveEsubInsured(
        val esubSOFI: EsubSOFI
    ) : EsubSOFIInsuredAgentReportFormState()
}
