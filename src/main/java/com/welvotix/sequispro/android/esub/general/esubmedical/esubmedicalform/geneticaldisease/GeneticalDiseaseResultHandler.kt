/*
 * Acts as a function whose behavior is chosen by type. Types 0 and 1 check a string field and
 * return either an error message or an empty string. Any other type takes continue data from the
 * form view model, stores its esub on the fragment and may start a save.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

/**
 * Type also fixes what owner must be: the view model for 0 and 1, the fragment otherwise. A mismatch
 * throws ClassCastException at the cast.
 */
class GeneticalDiseaseResultHandler(val owner: Any, val type: Int) : Function1<Any, Any> {

    override fun invoke(input: Any): Any {
        return when (type) {
            0 -> {
                val value = input as String
                val vm = this.owner as EsubMedicalGeneticalDiseaseViewModelImpl
                // isBlank treats whitespace-only text like empty text, so "  " yields the
                // empty-field error, and any other text returns the empty string.
                if (value.isBlank()) {
                    vm.resourceUsecase.getString( R.string.error_field_is_empty)
                } else ""
            }
            1 -> {
                val value = input as String
                val vm = this.owner as EsubMedicalGeneticalDiseaseViewModelImpl
                if (value.isBlank()) {
                    vm.resourceUsecase.getString( R.string.error_field_is_empty)
                } else ""
            }
            else -> {
                val data = input as EsubMedicalFormItemViewModel.ContinueData
                val esub = data.esub
                val fragment = this.owner as EsubMedicalGeneticalDiseaseFragment
                // The fragment's esub is overwritten before the check, so it also becomes null
                // when the data carries no esub.
                fragment.esub = esub
                // Only continue data for the genetical disease form that has an esub dispatches a
                // save. Data for other form types changes nothing but the esub assignment above.
                if (data.esubMedicalFormType == EsubMedicalFormType.GENETICAL_DISEASE && esub != null) {
                    val esubMedicalGeneticalDiseaseViewModelImpl = fragment.viewModel.value
                    val list = fragment.selectedFields
                    // The save intent carries whatever selectedFields the fragment holds at this
                    // moment.
                    esubMedicalGeneticalDiseaseViewModelImpl.dispatchIntent(EsubMedicalGeneticalDiseaseIntent.ClickSave(esub, list))
                }
                // This branch must still produce a value because invoke returns Any.
                Unit
            }
        }
    }
}
