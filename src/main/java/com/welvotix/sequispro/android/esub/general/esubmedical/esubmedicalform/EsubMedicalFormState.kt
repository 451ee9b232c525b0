/*
 * Lists every state the medical form screen can render: loading, an error message, which buttons
 * to show, a title, a page to swipe to, an Esub to save, and finishing with an Esub as the result.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubMedicalFormState {
    object Loading: EsubMedicalFormState()
    data class Error(val error: String): EsubMedicalFormState()
    data class ShowButton(
        val back: Boolean,
        val saveContinue: Boolean,
        val save: Boolean
    ): EsubMedicalFormState()
    data class ShowTitle(
        val title: String
    ): EsubMedicalFormState()
    data class SwipeToIndex(
        val index: Int,
        val animate: Boolean
    ): EsubMedicalFormState()

    data class SaveEsub(
        val esub: Esub
    ): EsubMedicalFormState()

    data class FinishWithResult(val esub: Esub): EsubMedicalFormState()

}
