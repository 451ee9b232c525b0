/*
 * Models the three user actions the payer-address screen emits, each carrying the current Esub.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPayerAddressIntent {

    data class Init(val esub: Esub) : EsubPayerAddressIntent()

    /**
     * Besides the Esub, carries the field list last shown and the id of the edited field, so a
     * handler sees the whole form at once.
     */
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubPayerAddressIntent()

    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubPayerAddressIntent()

}
