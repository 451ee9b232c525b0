/*
 * Serves as a single callback for two jobs, chosen by the integer given at construction. In mode 0
 * it takes a form continue event, stores its esub on the fragment and, only for the women-only
 * EPCIP rider form with a non-null esub, dispatches a save with the fragment's current field list.
 * Every other mode works as a text validator that returns an empty string for acceptable input and
 * otherwise a fixed string resource.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip

import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

// type 0 handles the form's continue event on the fragment; any other type builds a field's error message
class EsubMedicalEPCIPInvoker(
    private val owner: Any,
    private val type: Int
) : Function1<Any, Any?> {

    override fun invoke(it: Any): Any? {
        return when (type) {
            0 -> {
                val continueData = it as EsubMedicalFormItemViewModel.ContinueData
                val esub = continueData.esub
                // If owner is not the fragment, this cast throws ClassCastException; after it,
                // owner is smart-cast, so the fragment's members can be used below.
                owner as EsubMedicalEPCIPFragment
                // The esub is stored even when the form type does not match or the esub is null,
                // so the fragment always holds the latest value from the event.
                owner.esub = esub
                if (continueData.esubMedicalFormType == EsubMedicalFormType.WOMENONLY_RIDER_EPCIP &&
                    esub != null
                ) {
                    owner
                        .epcipViewModelLazy
                        .dispatchIntent(
                            EsubMedicalEPCIPIntent.ClickSave(
                                lastListFieldViewParams = owner.fieldViewParams,
                                esub = esub
                            )
                        )
                }
                // Returning Unit still gives the caller a value, because the function's return
                // type is Any?.
                Unit
            }
            else -> {
                val string = it as String
                // Empty or whitespace-only text, such as "  ", gets the error message; any other
                // text returns "", which means no error.
                if (string.isNotBlank()) ""
                else (owner as EsubMedicalEPCIPViewModelImpl).resources.getString(
                    2132018893
                )
            }
        }
    }
}
