/*
 * Defines the intents the sub-index screen accepts; only Reload exists, carrying the SOFI entity
 * and insured form type that ReloadComposer reads.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredSubIndexIntent {
    data class Reload(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ) : EsubSOFIInsuredSubIndexIntent()
}
