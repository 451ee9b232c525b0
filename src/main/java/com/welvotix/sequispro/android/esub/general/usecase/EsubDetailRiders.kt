/*
 * Holds SI riders, null when there are none or the request failed.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse

data class EsubDetailRiders(
    val listGetSIRiderResponse: List<GetSIRiderResponse>?
)
