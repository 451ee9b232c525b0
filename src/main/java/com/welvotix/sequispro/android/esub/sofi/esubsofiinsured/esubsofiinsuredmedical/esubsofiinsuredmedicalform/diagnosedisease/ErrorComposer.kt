/*
 * Turns a throwable caught by a composer pipeline into a single Error state whose message comes
 * from StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function


internal class ErrorComposer(): Function<Any, List<EsubSOFIInsuredMedicalDiagnoseDiseaseState>> {

    override fun apply(throwable: Any): List<EsubSOFIInsuredMedicalDiagnoseDiseaseState> {
        val e = throwable as Throwable
        return listOf(EsubSOFIInsuredMedicalDiagnoseDiseaseState.Error(StringUtil.getErrorMessage(e)))
    }
}
