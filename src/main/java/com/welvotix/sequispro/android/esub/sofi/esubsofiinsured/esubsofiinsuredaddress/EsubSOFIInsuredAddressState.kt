/*
 * Lists the results the address screen can render. Loading and ErrorRetry carry no data, Error
 * carries a message, SubmitField the field list and Saved an EsubSOFI.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredAddressState {
    data object Loading : EsubSOFIInsuredAddressState()
    data object ErrorRetry : EsubSOFIInsuredAddressState()
    data class Error(
            val message: String
    ) : EsubSOFIInsuredAddressState()
    data class SubmitField(
            val fieldParams: List<FieldViewParam>
    ) : EsubSOFIInsuredAddressState()
    data class Saved(
            val esubSOFI: EsubSOFI
    ) : EsubSOFIInsuredAddressState()
}
