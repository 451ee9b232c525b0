/*
 * Defines the outputs of the self-data stream: a Loading marker, an Error with a message, a
 * SubmitField holding a FieldViewParam list, and SaveEsub and Saved, each carrying an EsubSOFI.
 * ErrorTransformer emits its Error inside a list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredSelfDataState {
    object Loading: EsubSOFIInsuredSelfDataState()
    data class Error(val error: String): EsubSOFIInsuredSelfDataState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>): EsubSOFIInsuredSelfDataState()
    data class SaveEsub(val esubSOFI: EsubSOFI): EsubSOFIInsuredSelfDataState()
    data class Saved(val esubSOFI: EsubSOFI): EsubSOFIInsuredSelfDataState()

}
