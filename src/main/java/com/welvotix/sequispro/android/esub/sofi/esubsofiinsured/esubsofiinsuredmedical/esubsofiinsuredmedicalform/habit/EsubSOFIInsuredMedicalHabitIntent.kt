/*
 * Lists the actions the habit form sends to its view model. Every action carries the EsubSOFI and
 * the insured form type. ClickSave and OnFieldContentChange also carry the latest field view
 * params, and OnFieldContentChange adds the id of the field that changed.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredMedicalHabitIntent {
  data class Init(
    val esubSOFI: EsubSOFI,
    val esubSOFIInsuredFormType: EsubSOFIInsuredFormType)
    : EsubSOFIInsuredMedicalHabitIntent()

  data class ClickSave(
    val esubSOFI: EsubSOFI,
    val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
    val lastListFieldViewParam : List<FieldViewParam>)
    : EsubSOFIInsuredMedicalHabitIntent()

  data class OnFieldContentChange(
    val esubSOFI: EsubSOFI,
    val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
    val lastListFieldViewParam : List<FieldViewParam>,
    val changedFieldId : Int) : EsubSOFIInsuredMedicalHabitIntent()
}
