/*
 * Maps any Throwable from the intent stream to one Error state holding
 * StringUtil.getErrorMessage's text; listenTransformer uses it as the fallback after a failure.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer: Function<Throwable, List<EsubSOFIInsuredMedicalCancerBrainDiseaseState>> {
    override fun apply(throwable: Throwable): List<EsubSOFIInsuredMedicalCancerBrainDiseaseState> {
        return listOf(EsubSOFIInsuredMedicalCancerBrainDiseaseState.Error(StringUtil.getErrorMessage(throwable)))
    }
}
