package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform

import androidx.lifecycle.G_2
import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType

class EsubMedicalFormItemViewModel : ViewModel() {

    /**
     * Both event holders live as long as this ViewModel, which survives configuration changes of
     * its screen.
     */
    val continueEvents = G_2<ContinueData>()

    val navigationEvents = G_2<Any>()

    data class ContinueData(val esubMedicalFormType: EsubMedicalFormType, val esub: Esub)
}
