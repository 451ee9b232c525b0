/*
 * Draws one leaderboard entry: a rank number, the region name, the achieved amount with its signed
 * gap to the target, a progress bar, and a pill showing the percentage of target reached next to a
 * target label. Null achieved or target values are read as 0.0. Every figure derived from the
 * target shows "-" when the target is not positive, so no division by zero happens. All amounts
 * are formatted with the entry's own numberFormat, or an empty pattern when that is null.
 */
package com.welvotix.sequispro.android.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import kotlin.math.abs

/**
 * The index is printed as given with a trailing period, so the caller decides whether ranks start
 * at 0 or 1.
 */
@Composable
fun renderLeaderboard(
    modifier: Modifier,
    data: GetLeaderboardListResponse.Data,
    index: Int,
) {
    Row(
        modifier = modifier,
    ) {
        // A minimum width of 24dp keeps short ranks such as "1." and "9." taking the same space,
        // so the names beside them line up.
        Text(
            modifier = Modifier.widthIn(min = 24.dp),
            text = "$index.",
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Center,
            style = SequisProText.HeadingLarge,
        )
        // weight(1f) gives this column all the row width left after the rank.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null region name shows as blank, and a long name is cut to one ellipsized line.
            Text(
                text = data.regionName ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Charcoal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.HeadingLarge,
            )
            // Falling back to 0.0 lets all the arithmetic below work on non-null doubles.
            val achieved: Double = data.achieved ?: 0.0
            val target: Double = data.target ?: 0.0
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text =
                        NumberUtil.formatNumberString(
                            achieved.toString(),
                            data.numberFormat ?: "",
                        ),
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.LabelMedium,
                )
                // Equality counts as not below, so reaching the target exactly shows "+" in Teal.
                // For example, target 100 and achieved 80 give "-" plus the formatted 20.0 in Red,
                // while achieved 120 gives "+" plus 20.0 in Teal.
                val isBelowTarget = achieved < target
                // The gap uses abs(target - achieved) with an explicit sign, so the formatter only
                // ever receives a non-negative amount.
                val differenceText: String =
                    if (target > 0.0) {
                        val sign = if (isBelowTarget) "-" else "+"
                        sign + NumberUtil.formatNumberString(abs(target - achieved).toString(), data.numberFormat ?: "")
                    } else {
                        "-"
                    }
                val differenceColor: Color =
                    when {
                        isBelowTarget -> SequisProColor.Red
                        else -> SequisProColor.Teal
                    }
                Text(
                    text = differenceText,
                    color = differenceColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.BodyLarge,
                )
            }
            Spacer(
                modifier = Modifier.height(6.dp),
            )
            // The bar is clamped, so 150 achieved against 100 fills it completely while the pill
            // below still reads above 100; a target of zero or less leaves it empty.
            LinearProgressIndicator(
                // share of the target reached, within 0..1
                progress = { if (target > 0.0) (achieved / target).toFloat().coerceIn(0f, 1f) else 0f },
                modifier =
                    Modifier
                        .fillMaxWidth(1f)
                        .height(4.dp),
                color = SequisProColor.Teal,
                trackColor = SequisProColor.SurfaceGray,
            )
            Spacer(
                modifier = Modifier.height(6.dp),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The ratio times 100 is passed to formatDecimal with 1 as the second argument and
                // is not clamped. For example, 45 of 60 gives 75.0 before formatting, and the "%"
                // is appended even when the value is "-".
                val channelText = "${
                    if (target > 0) {
                        NumberUtil.formatDecimal(
                            ((achieved / target).toFloat() * 100).toDouble(),
                            1,
                        )
                    } else {
                        "-"
                    }
                }%"
                // RoundedCornerShape(100) rounds the corners by 100 percent, which turns the Teal
                // background into a pill behind the white text.
                Text(
                    modifier =
                        Modifier
                            .background(
                                color = SequisProColor.Teal,
                                shape = RoundedCornerShape(100),
                            ).padding(horizontal = 4.dp),
                    text = channelText,
                    color = Color.White,
                    style = SequisProText.BodyLarge,
                )
                Spacer(
                    modifier = Modifier.width(4.dp),
                )
                // The localized Target label is followed by the formatted target, or by "-" when
                // the target is zero or negative.
                val targetText =
                    "${stringResource(R.string.Target)} ${
                        when {
                            target > 0.0 -> NumberUtil.formatNumberString(target.toString(), data.numberFormat ?: "")
                            else -> "-"
                        }
                    }"
                Text(
                    text = targetText,
                    color = SequisProColor.Gray,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.BodyLarge,
                )
            }
        }
    }
}
