/*
 * Defines the three inputs the agent report form reacts to as data classes, so two intents with
 * equal contents compare equal. All three carry the agent report form type list and the
 * canSwitchPage flag, and differ in which entity values and which position they carry.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

/**
 * Sealed, so a `when` over these intents can be exhaustive without an else branch. The list is
 * untyped (`List<EsubSOFIInsuredAgentReportFormType>`), so items must be cast before use.
 */
sealed class EsubSOFIInsuredAgentReportFormIntent {
    /**
     * Names one form type directly, together with the insured form type, where the other two
     * intents carry an index instead.
     */
    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val agentReportFormTypeList: List<EsubSOFIInsuredAgentReportFormType>,
        val esubSOFIInsuredAgentReportFormType: EsubSOFIInsuredAgentReportFormType,
        val canSwitchPage: Boolean
    ) : EsubSOFIInsuredAgentReportFormIntent()

    /**
     * Carries the entity twice, as oldEsubSOFI and newEsubSOFI, so both versions reach whatever
     * handles this intent.
     */
    data class CurrentFormVerified(
        val oldEsubSOFI: EsubSOFI,
        val newEsubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val agentReportFormTypeList: List<EsubSOFIInsuredAgentReportFormType>,
        val currentIdx: Int,
        val canSwitchPage: Boolean
    ) : EsubSOFIInsuredAgentReportFormIntent()

    /**
     * The only intent with neither an insured form type nor a second entity.
     */
    data class ClickBack(
        val esubSOFI: EsubSOFI,
        val agentReportFormTypeList: List<EsubSOFIInsuredAgentReportFormType>,
        val currentIdx: Int,
        val canSwitchPage: Boolean
    ) : EsubSOFIInsuredAgentReportFormIntent()
}
