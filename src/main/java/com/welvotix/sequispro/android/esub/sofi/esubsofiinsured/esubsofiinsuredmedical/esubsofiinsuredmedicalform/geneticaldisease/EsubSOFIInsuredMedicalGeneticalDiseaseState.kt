/*
 * Defines a closed set of states (loading, error text, a verified EsubSOFI or fields to submit),
 * so a `when` over this type must handle each one.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease

import com.welvotix.sequispro.android.core.entity.EsubSOFI

sealed class EsubSOFIInsuredMedicalGeneticalDiseaseState {
    /**
     * A plain class rather than an object, so two Loading instances are never equal.
     */
    class Loading : EsubSOFIInsuredMedicalGeneticalDiseaseState()
    data class Error(val error: String) : EsubSOFIInsuredMedicalGeneticalDiseaseState()
    data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredMedicalGeneticalDiseaseState()
    /**
     * Element type is unchecked (`List<*>`), so readers must cast each item.
     */
    data class SubmitField(val listFieldViewParam: List<*>) : EsubSOFIInsuredMedicalGeneticalDiseaseState()
}
