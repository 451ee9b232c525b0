/*
 * Draws contest cards for a list. ContestListItem takes one GetContestListResponse and asks
 * ContestUtil for a won flag (hasResults) and a status (parseListStatus, which may be null). These
 * two values choose the banner drawable, the icons, the colours and which info block appears. When
 * showChevron is set, the card adds a progress bar and a badge placed by the average progress of
 * all results. When showDivider is set and results exist, a results section renders one
 * ContestResultItem per result. ContestListItemPlaceholder is a shimmering skeleton with the same
 * fixed height and banner height as the card header.
 */
package com.welvotix.sequispro.android.contest

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.Shimmer
import com.valentinilk.shimmer.shimmer
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Renders one contest card: a fixed-height header plus an optional results section below it, the
 * whole card clickable through onClick. Both showDivider and showChevron default to false, so by
 * default the card is just the banner, title and info block.
 */
@Composable
fun ContestListItem(
    modifier: Modifier,
    getContestListResponse: GetContestListResponse,
    showDivider: Boolean = false,
    showChevron: Boolean = false,
    onClick: () -> Unit
) {
    // The context is captured here because getString is called later inside the try block, not
    // from a composable string lookup.
    val context = LocalContext.current
    // Shared by the header constraint below, where the scope has its own height property and so
    // needs this.height to tell them apart.
    val height = 162.dp
    // When true, the info area shows the gift and period rows; otherwise it shows a single icon
    // and fallback text.
    val contestWon = ContestUtil.hasResults(getContestListResponse)
    // A nullable status, which the banner, icon and colour choices below each handle separately.
    val listStatus = ContestUtil.parseListStatus(getContestListResponse)
    ConstraintLayout(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(16.dp))
            .clickable { onClick() }
    ) {
        // The results reference is only constrained when the results section is composed;
        // otherwise it stays unused.
        val (header, results) = createRefs()
        // The header is held at 162.dp. Its children split that height: an 84.dp banner, then an
        // optional bar, then the info box stretched to the bottom.
        ConstraintLayout(
            modifier = Modifier.constrainAs(header) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                this.height = Dimension.value(height)
            }
        ) {
            // The progressBar and progressBadge references are constrained only when showChevron
            // is true.
            val (background, progressBar, info, progressBadge) = createRefs()
            Box(
                modifier = Modifier
                    .height(84.dp)
                    .constrainAs(background) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            ) {
                // The drawable depends only on listStatus, and the image is cropped to fill the
                // 84.dp banner.
                Image(
                    painter = painterResource(
                        when (listStatus) {
                            // A contest with no parsed status uses the same banner as a FINISHED
                            // one.
                            null -> 2131231255
                            ContestStatus.ON_GOING -> 2131231256
                            ContestStatus.UPCOMING -> 2131231254
                            ContestStatus.FINISHED -> 2131231255
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = getContestListResponse.attributes?.title ?: "",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.Center),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 1,
                    style = SequisProText.LabelLarge
                )
            }

            // Average progress over all results of the contest
            val averageProgress = getContestListResponse.attributes?.results?.let { resultList ->
                if (resultList.isEmpty()) {
                    // An empty list returns 0 before dividing, because averaging zero results
                    // would be 0.0 / 0 and yield NaN. Otherwise the progress values are summed as
                    // doubles and divided by the count. For example, results with progress 0.2 and
                    // 0.6 average to 0.4.
                    0f
                } else {
                    (resultList.sumOf { ContestUtil.parseProgress(it).toDouble() } / resultList.size).toFloat()
                }
            } ?: 0f

            // The bar sits directly under the banner, and its fill shows the averaged progress.
            if (showChevron) {
                LinearProgressIndicator(
                    progress = averageProgress,
                    modifier = Modifier.constrainAs(progressBar) {
                        top.linkTo(background.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    color = SequisProColor.Teal,
                    trackColor = Color.White
                )
            }

            Box(
                modifier = Modifier.constrainAs(info) {
                    // The info box anchors to the bar only when it exists. The progressBar
                    // reference has no constraints when the bar is not composed.
                    top.linkTo(if (showChevron) progressBar.bottom else background.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
            ) {
                // The won layout has two rows: the gift text with a teal icon, then the contest
                // period.
                if (contestWon) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(2131231095),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = SequisProColor.Teal
                            )
                            Spacer(Modifier.width(6.dp))
                            Text(
                                text = getContestListResponse.attributes?.gift ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                color = SequisProColor.Teal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = SequisProText.CaptionSmall
                            )
                        }
                        Spacer(Modifier.height(8.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = if (listStatus == ContestStatus.UPCOMING) {
                                    painterResource(2131231159)
                                } else {
                                    painterResource(2131231029)
                                },
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = Color.Unspecified
                            )
                            Spacer(Modifier.width(6.dp))
                            // Starts empty so the Text below still renders if parsing throws.
                            var period = ""
                            try {
                                // Both periods are parsed with a year-month pattern, so any day or
                                // time part in the input would fail the parse and leave period
                                // empty.
                                val start = DateTime.parse(
                                    getContestListResponse.attributes?.startPeriod,
                                    DateTimeFormat.forPattern("YYYY-MM")
                                )
                                val end = DateTime.parse(
                                    getContestListResponse.attributes?.endPeriod,
                                    DateTimeFormat.forPattern("YYYY-MM")
                                )
                                // UPCOMING shows a formatted string resource holding only the
                                // start month and year. Other statuses collapse the range in three
                                // ways. When start and end share the month and year, only the end
                                // is shown. When the year matches but the months differ, the start
                                // month, a dash and the end month with year are shown. When the
                                // years differ, both dates carry their own year.
                                period = if (listStatus == ContestStatus.UPCOMING) {
                                    context.getString(2132019135, start.toString("MMMM YYYY"))
                                } else if (start.year == end.year) {
                                    if (start.monthOfYear == end.monthOfYear) {
                                        end.toString("MMMM YYYY")
                                    } else {
                                        start.toString("MMMM") + " - " + end.toString("MMMM YYYY")
                                    }
                                } else {
                                    start.toString("MMMM YYYY") + " - " + end.toString("MMMM YYYY")
                                }
                            } catch (e: Exception) {
                                // Missing or malformed period: show no period text
                            }
                            Text(
                                text = period,
                                modifier = Modifier.fillMaxWidth(),
                                color = if (listStatus == ContestStatus.UPCOMING) SequisProColor.LightGray else SequisProColor.Teal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = SequisProText.CaptionSmall
                            )
                        }
                    }
                } else {
                    // The fallback info row has a gray icon and a string resource of up to two
                    // lines.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(2131231142),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = SequisProColor.LightGray
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(
                            text = stringResource(2132017623),
                            modifier = Modifier.fillMaxWidth(),
                            color = SequisProColor.LightGray,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = SequisProText.BodySmall
                        )
                    }
                }
            }

            // The badge is vertically centred on the bar. Its horizontal position comes from bias
            // = averageProgress: 0 puts it at the start, 1 at the end, and 0.4 places it 40% of
            // the way across the free space.
            if (showChevron) {
                Icon(
                    painter = painterResource(2131231241),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(SequisProColor.Teal)
                        .padding(6.dp)
                        .constrainAs(progressBadge) {
                            top.linkTo(progressBar.top)
                            bottom.linkTo(progressBar.bottom)
                            linkTo(start = parent.start, end = parent.end, bias = averageProgress)
                        },
                    tint = Color.Unspecified
                )
            }
        }

        // The results section needs both the flag and at least one result. A null or empty list
        // hides it even when showDivider is true.
        if (showDivider && !getContestListResponse.attributes?.results.isNullOrEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(results) {
                        top.linkTo(header.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            ) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = SequisProColor.LightGray
                )
                // Spacing runs divider, 12.dp, heading, 12.dp, the result rows, then 16.dp at the
                // bottom.
                Spacer(Modifier.height(12.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = stringResource(2132019163),
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Teal,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = SequisProText.LabelMedium
                    )
                    Spacer(Modifier.height(12.dp))
                    // Read again here so the size check in the loop uses the same list being
                    // iterated.
                    val resultList = getContestListResponse.attributes?.results
                    resultList?.forEachIndexed { index, result ->
                        ContestResultItem(Modifier.fillMaxWidth(), result)
                        // Gaps go only between rows, never after the last one, so three results
                        // produce two 8.dp spacers.
                        if (index < resultList.size - 1) {
                            Spacer(Modifier.height(8.dp))
                        }
                    }
                }
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Skeleton shown in place of a card. It matches the 162.dp height, the 16.dp rounded border and
 * the 84.dp banner block, so swapping in the real card does not shift the layout.
 */
@Composable
fun ContestListItemPlaceholder(
    modifier: Modifier,
) {
    // Shimmer is applied on the outer column and again on inner containers, so every nested block
    // carries the effect.
    Column(
        modifier = modifier
            .height(162.dp)
            .clip(RoundedCornerShape(16.dp))
            .shimmer()
            .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(16.dp))
    ) {
        Shimmer(
            Modifier
                .fillMaxWidth()
                .height(84.dp)
        )
        // This weighted spacer and the one at the end share the space left below the banner
        // equally. The two placeholder rows therefore sit vertically centred in that space.
        Spacer(Modifier.weight(1f))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .shimmer()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .shimmer(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each row mimics an info row: a 14.dp square standing in for the icon, then a bar
                // filling the remaining width.
                Shimmer(Modifier.size(14.dp))
                Spacer(Modifier.width(6.dp))
                Shimmer(
                    Modifier
                        .weight(1f)
                        .height(14.dp)
                )
            }
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .shimmer(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Shimmer(Modifier.size(14.dp))
                Spacer(Modifier.width(6.dp))
                Shimmer(
                    Modifier
                        .weight(1f)
                        .height(14.dp)
                )
            }
        }
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Renders one result as a one-line label over a rounded progress bar whose fill comes from
 * ContestUtil.parseProgress, the same value the card averages.
 */
@Composable
fun ContestResultItem(
    modifier: Modifier,
    result: GetContestListResponse.Result
) {
    Column(modifier = modifier) {
        // A null title shows as a dash. A null current or target becomes an empty string, and a
        // null numberFormat is passed as an empty string. All of these go through
        // ContestUtil.formatValue, so the label always reads "title: current/target" in formatted
        // form.
        val title = result.title ?: "-"
        val current = result.current ?: ""
        val formattedCurrent = ContestUtil.formatValue(current, result.numberFormat ?: "")
        val target = result.target ?: ""
        val formattedTarget = ContestUtil.formatValue(target, result.numberFormat ?: "")
        Text(
            text = "$title: $formattedCurrent/$formattedTarget",
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Teal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.CaptionSmall
        )
        Spacer(Modifier.height(4.dp))
        LinearProgressIndicator(
            progress = ContestUtil.parseProgress(result),
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Teal,
            trackColor = SequisProColor.LightGray,
            strokeCap = StrokeCap.Round
        )
    }
}
