/*
 * Holds the only intent, Reload, which carries the EsubSOFI whose insured forms get listed.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex

import com.welvotix.sequispro.android.core.entity.EsubSOFI

sealed class EsubSOFIInsuredIndexIntent {
    data class Reload(val sofi: EsubSOFI): EsubSOFIInsuredIndexIntent()
}
