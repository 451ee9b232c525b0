/*
 * Screen intents; Init carries the selected month and box type.
 */
package com.welvotix.sequispro.android.fourbox.growth

sealed class FourBoxGrowthIntent {
    data class Init(
        val fourBoxGrowthParcelData: FourBoxGrowthParcelData
    ) : FourBoxGrowthIntent()
}
