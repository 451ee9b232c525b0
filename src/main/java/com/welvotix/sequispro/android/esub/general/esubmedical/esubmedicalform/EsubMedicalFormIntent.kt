/*
 * Defines the three intents of the medical form screen. Each carries the Esub, the ordered list of
 * form types and whether pages may be switched.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType

sealed class EsubMedicalFormIntent {

    data class Init(val esub: Esub, val medicalFormTypeList: List<EsubMedicalFormType>, val esubMedicalFormType: EsubMedicalFormType, val canSwitchPage: Boolean) : EsubMedicalFormIntent()

    /**
     * currentIdx is the position of the current form in medicalFormTypeList.
     */
    data class ClickBack(val esub: Esub, val medicalFormTypeList: List<EsubMedicalFormType>, val currentIdx: Int, val canSwitchPage: Boolean) : EsubMedicalFormIntent()

    /**
     * Holds both the Esub before verification and the Esub after it.
     */
    data class CurrentFormVerified(val oldEsub: Esub, val newEsub: Esub, val medicalFormTypeList: List<EsubMedicalFormType>, val currentIdx: Int, val canSwitchPage: Boolean) : EsubMedicalFormIntent()
}
