/*
 * States the view can receive: ShowData with built index rows, Error with a message text, or
 * Loading.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex

import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam

sealed class EsubMedicalIndexState {
    data class ShowData(val items: ArrayList<EsubIndexViewParam>) : EsubMedicalIndexState()
    data class Error(val error: String) : EsubMedicalIndexState()
    class Loading : EsubMedicalIndexState()
}
