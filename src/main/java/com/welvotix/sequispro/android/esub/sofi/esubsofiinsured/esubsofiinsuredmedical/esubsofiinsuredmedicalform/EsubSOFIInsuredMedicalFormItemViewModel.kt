/*
 * A ViewModel with no logic of its own, holding two LiveData values: verifiedEvent pairs a medical
 * form type with an EsubSOFI through ContinueData, and verifiedResult holds an EsubSOFI alone.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType

internal class EsubSOFIInsuredMedicalFormItemViewModel : ViewModel() {
    val verifiedEvent: MutableLiveData<ContinueData> = MutableLiveData()
    val verifiedResult = MutableLiveData<EsubSOFI>()

    data class ContinueData(
        val esubSOFIInsuredMedicalFormType: EsubSOFIInsuredMedicalFormType,
        val esubSOFI: EsubSOFI,
    )
}
