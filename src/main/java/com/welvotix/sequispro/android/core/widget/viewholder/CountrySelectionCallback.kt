/*
 * Applies a country code chosen in ChoosePhoneCountryDialog to one FieldPhoneNumber. It keeps the
 * previous code, stores the new one, copies value2 into error and rebinds the holder so the row
 * redraws. It then reports the previous code to the holder's callback.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import timber.log.Timber
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhoneCountryDialog
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber

class CountrySelectionCallback(
    private val field: FieldPhoneNumber,
    private val holder: ViewHolderFieldPhoneNumber
): ChoosePhoneCountryDialog.Callback {
    override fun onCountrySelected(countryCode: String) {
        Timber.d(
            "${CountrySelectionCallback::class.java.simpleName} onSelectedCountry countryCode=$countryCode call onContentChange"
        )
        val tmp = field.countryCode
        field.countryCode = countryCode
        field.error = field.value2
        holder.bind(field)
        holder.callback?.onValueChanged(field.fieldId, tmp)
    }
}
