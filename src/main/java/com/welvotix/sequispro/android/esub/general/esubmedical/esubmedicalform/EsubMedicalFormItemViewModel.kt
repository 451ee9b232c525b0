/*
 * Holds two LiveData event channels on a ViewModel: continueEvents posts a form type with its
 * Esub, and navigationEvents posts values of any type.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType

class EsubMedicalFormItemViewModel : ViewModel() {

    val continueEvents = MutableLiveData<ContinueData>()

    val navigationEvents = MutableLiveData<Any>()

    data class ContinueData(val esubMedicalFormType: EsubMedicalFormType, val esub: Esub)
}
