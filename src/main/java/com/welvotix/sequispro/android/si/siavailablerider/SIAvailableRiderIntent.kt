/*
 * Intents sent to the available-rider screen: load riders for an SI and product, or continue with
 * the chosen rider.
 */
package com.welvotix.sequispro.android.si.siavailablerider

import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.RiderInfo

sealed class SIAvailableRiderIntent {
    data class Init(val siNumber: String, val productType: ProductType) : SIAvailableRiderIntent()
    /**
     * selectedRiderInfo may be null when continuing with no rider chosen.
     */
    data class ClickContinue(val selectedRiderInfo: RiderInfo?, val siNumber: String, val productType: ProductType) : SIAvailableRiderIntent()
}
