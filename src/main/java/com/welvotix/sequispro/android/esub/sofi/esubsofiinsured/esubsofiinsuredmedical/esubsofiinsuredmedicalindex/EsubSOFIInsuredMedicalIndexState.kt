package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex

sealed class EsubSOFIInsuredMedicalIndexState {
    /**
     * Being a plain class, distinct Loading instances are never equal to each other.
     */
    class Loading : EsubSOFIInsuredMedicalIndexState()

    data class ShowData(
        val listEsubSOFIInsuredMedicalIndexData: ArrayList<EsubSOFIInsuredMedicalIndexItemViewModel>
    ) : EsubSOFIInsuredMedicalIndexState()

    data class Error(
        val error: String
    ) : EsubSOFIInsuredMedicalIndexState()
}
