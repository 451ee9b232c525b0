/*
 * Pairs a rider with whether its row is currently selected.
 */
package com.welvotix.sequispro.android.si.siavailablerider

import com.welvotix.sequispro.android.core.entity.RiderInfo

data class SIAvailableRiderViewParam(val isSelected: Boolean, val riderInfo: RiderInfo)
