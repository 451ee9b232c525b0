/*
 * Maps an id string to one of ten theme colours, cycling through keys 1 to 10 by the id's numeric
 * value. Ids that cannot be parsed as an Int fall back to key 1.
 */
package com.welvotix.sequispro.android.sqbox

import androidx.compose.ui.graphics.Color
import com.welvotix.sequispro.android.theme.SequisProColor

object SQBoxColor {
    private val colorMap: Map<Int, Color> = mapOf(
        1 to SequisProColor.LightTeal,
        2 to SequisProColor.LightCyan,
        3 to SequisProColor.LightBlue,
        4 to SequisProColor.LightIndigo,
        5 to SequisProColor.Divider,
        6 to SequisProColor.LightRed,
        7 to SequisProColor.LightGreen,
        8 to SequisProColor.LightOrange,
        9 to SequisProColor.LightBrown,
        10 to SequisProColor.LightYellow,
    )

    fun colorForId(id: String): Color {
        return colorMap[
                try {
                    // The modulo gives 0 to 9 for non-negative ids, and 0 is then moved to 10:
                    // "23" gives 3, and "20" gives 10.
                    var x = id.toInt() % colorMap.size
                    if (x == 0) {
                        x = colorMap.size
                    }
                    x
                } catch (e: Exception) {
                    // Ids such as "abc", or numbers too large for an Int, fail to parse and land
                    // here, on key 1.
                    1
                }
        ]!!
    }
}
