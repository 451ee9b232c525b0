package com.welvotix.sequispro.android.core.util

import androidx.compose.ui.graphics.Color
import com.welvotix.sequispro.android.theme.SequisProColor

object NotificationCategoryUtil {

    // Keys must stay unique because a repeated key keeps only its last pair. Colours may
    // repeat, e.g. aep and my_activity.
    val categoryMap: Map<String, Color> = mapOf(
        "erecruitment" to SequisProColor.LightTeal,
        "eflk" to SequisProColor.LightCyan,
        "find_agent" to SequisProColor.LightBlue,
        "aep" to SequisProColor.LightIndigo,
        "other" to SequisProColor.Divider,
        "spaj" to SequisProColor.LightRed,
        "payment" to SequisProColor.LightGreen,
        "sqbox" to SequisProColor.LightOrange,
        "my_activity" to SequisProColor.LightIndigo,
        "contest" to SequisProColor.LightTeal,
    )

    // Lookup is exact and case-sensitive: "SPAJ" misses "spaj". Unknown categories fall back
    // to LightYellow.
    fun getCategoryColor(category: String): Color = categoryMap[category] ?: SequisProColor.LightYellow
}
