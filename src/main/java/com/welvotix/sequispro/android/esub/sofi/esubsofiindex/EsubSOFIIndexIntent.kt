/*
 * Inputs to the SOFI index stream: a reload by apply number with an optional esub, a premium
 * reload, and a review click.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiindex

import com.welvotix.sequispro.android.core.entity.EsubSOFI

sealed class EsubSOFIIndexIntent {
    data class Reload(val applyNumber: String, val esubSOFI: EsubSOFI?) : EsubSOFIIndexIntent()
    data class ReloadPremium(val applyNumber: String) : EsubSOFIIndexIntent()
    data class ClickReviewEsub(val esubSOFI: EsubSOFI) : EsubSOFIIndexIntent()
}
