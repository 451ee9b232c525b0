/*
 * Reload, which carries an EsubSOFI, is the only intent, and the sealed parent keeps when checks
 * exhaustive.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist

import com.welvotix.sequispro.android.core.entity.EsubSOFI

sealed class EsubSOFIErrorListIntent {
    data class Reload(val esubSOFI: EsubSOFI) : EsubSOFIErrorListIntent()
}
