/*
 * Turns any failure in the habit intent stream into one Error state whose text comes from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorFunction :
  Function<Throwable, List<EsubSOFIInsuredMedicalHabitState>> {
  override fun apply(exception: Throwable): List<EsubSOFIInsuredMedicalHabitState> {
    return listOf(
      EsubSOFIInsuredMedicalHabitState.Error(StringUtil.getErrorMessage(exception))
    )
  }
}
