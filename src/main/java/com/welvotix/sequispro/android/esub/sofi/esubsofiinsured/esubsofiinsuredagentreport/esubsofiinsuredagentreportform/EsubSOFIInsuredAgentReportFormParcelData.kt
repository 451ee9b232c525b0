/*
 * Carries the four values an agent report form is opened with, which match Init except for the
 * form type list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform

import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import kotlinx.parcelize.Parcelize

@Parcelize
data class EsubSOFIInsuredAgentReportFormParcelData(
    val esubSOFI: EsubSOFI,
    val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
    val esubSOFIInsuredAgentReportFormType: EsubSOFIInsuredAgentReportFormType,
    val canSwitchPage: Boolean
) : Parcelable
