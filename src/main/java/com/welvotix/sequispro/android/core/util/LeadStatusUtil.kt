/*
 * Maps lead status keys to a display string resource and a color, with a gray fallback for keys it
 * does not know.
 */
package com.welvotix.sequispro.android.core.util

import androidx.compose.ui.graphics.Color
import com.welvotix.sequispro.android.core.R as CoreR
import com.welvotix.sequispro.android.theme.SequisProColor

object LeadStatusUtil {
    val statusMap: Map<String, MapData> = mapOf(
        "available" to MapData(CoreR.string.status_available, SequisProColor.Teal),
        "taken" to MapData(CoreR.string.status_taken, SequisProColor.Gray),
        "rejected" to MapData(CoreR.string.status_rejected, SequisProColor.Red),
        "converted" to MapData(CoreR.string.status_converted, SequisProColor.Teal)
    )

    fun getStatusData(status: String): MapData {
        // The lookup is exact and case-sensitive, so any other key, including an empty one, gets
        // Gray with a fixed string id.
        return statusMap[status] ?: MapData(2132019094, SequisProColor.Gray)
    }

    data class MapData(
        val stringId: Int,
        val color: Color
    )
}
