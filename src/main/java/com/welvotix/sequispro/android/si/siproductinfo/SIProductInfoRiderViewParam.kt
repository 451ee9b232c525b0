/*
 * Display state of one rider row; riderInfo is the key used to match rows when lists are diffed.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.entity.SIFormData

data class SIProductInfoRiderViewParam(
    val name: String,
    val isComplete: Boolean,
    val error: String,
    val siRider: SIFormData.SIRider?,
    val riderInfo: RiderInfo?,
)
