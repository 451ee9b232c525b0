/*
 * Lists the outcomes of handling the insured self-data actions: a loading marker, an error text,
 * an Esub that is saved or to be saved, or a field list.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubInsuredSelfDataState {
    /**
     * A single shared instance, since it carries no data.
     */
    object Loading : EsubInsuredSelfDataState()

    data class Error(val error: String) : EsubInsuredSelfDataState()
    data class Saved(val esub: Esub) : EsubInsuredSelfDataState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubInsuredSelfDataState()
    data class SaveEsub(val esub: Esub) : EsubInsuredSelfDataState()

}
