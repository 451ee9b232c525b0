/*
 * Holds two observable values for one agent report form item: a bare entity, and a result that
 * pairs a form type with an entity.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType

/**
 * Both fields are public MutableLiveData, so anything holding this ViewModel can set them, and
 * active observers receive the latest value.
 */
class EsubSOFIInsuredAgentReportFormItemViewModel: ViewModel() {
    val continueLiveData = MutableLiveData<EsubSOFI>()
    val resultLiveData = MutableLiveData<ContinueData>()


    data class ContinueData(
        val esubSOFIInsuredAgentReportFormType: EsubSOFIInsuredAgentReportFormType,
        val esubSOFI: EsubSOFI
    )
}
