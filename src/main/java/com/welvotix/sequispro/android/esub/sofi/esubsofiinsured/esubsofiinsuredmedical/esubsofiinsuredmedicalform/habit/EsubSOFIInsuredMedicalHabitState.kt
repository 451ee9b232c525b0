/*
 * Lists the results the habit view model sends to the view: the field params to show, a verified
 * EsubSOFI, an error message, or a loading marker.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalHabitState {
  data class SubmitField(val listFieldViewParam : List<FieldViewParam>)
    : EsubSOFIInsuredMedicalHabitState()
  data class Verified(val esubSOFI: EsubSOFI)
    : EsubSOFIInsuredMedicalHabitState()
  data class Error(val error : String)
    : EsubSOFIInsuredMedicalHabitState()
  /**
   * A plain class, not a data class, so two Loading instances compare by identity.
   */
  class Loading : EsubSOFIInsuredMedicalHabitState()
}
