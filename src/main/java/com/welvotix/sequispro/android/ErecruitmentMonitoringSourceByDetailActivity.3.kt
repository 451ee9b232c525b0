package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.paging.compose.collectAsLazyPagingItems
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.Locale

@Composable
fun ShowData(modifier: Modifier, state: ErecruitmentMonitoringSourceByDetailState, sourceType: String, baseActivity: BaseActivity) {
    // Nothing is rendered, not even the retry row, while the state has no pager.
    state.listPager?.let { pager ->

        val items = pager.pages.collectAsLazyPagingItems()

        LazyColumn(modifier = modifier) {
            items(items.itemCount) { index ->
                val item = items[index]
                // Null entries are paging placeholders for pages not yet loaded; they render
                // nothing until their data arrives.
                if (item != null) {
                    // The first item gets an 8dp spacer above it so the list does not start flush
                    // against the top.
                    if(index == 0) {
                        Divider(modifier = Modifier.fillMaxWidth(), color = Color.White, thickness = 8.dp)
                    }
                    ShowDetailItem(Modifier.fillMaxWidth(), item, sourceType)
                    // Between items the separator is 8dp space, a 1dp line and 8dp space. The last
                    // item gets only the trailing 8dp spacer, with no line below it.
                    if(index < items.itemCount - 1) {
                        Divider(modifier = Modifier.fillMaxWidth(), color = Color.White, thickness = 8.dp)
                        Divider(modifier = Modifier.fillMaxWidth(), color = SequisProColor.Divider, thickness = 1.dp)
                        Divider(modifier = Modifier.fillMaxWidth(), color = Color.White, thickness = 8.dp)
                    } else if (index == items.itemCount - 1) {
                        Divider(modifier = Modifier.fillMaxWidth(), color = Color.White, thickness = 8.dp)
                    }
                }
            }
            // This row is always appended after the paged items. Its retry action only clears the
            // activity's error state.
            item {
                showErrorWithRetry(modifier = Modifier.fillParentMaxSize(), onRetry = {
                    baseActivity.clearErrorCustomState()
                })
            }
        }
    }
}

@Composable
fun ShowDetailItem(modifier: Modifier, item: ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse, sourceType: String) {
    Column(modifier = modifier) {
        Text(modifier = Modifier.fillMaxWidth(), text = orDash(item.recruiterName), color = SequisProColor.Charcoal, textAlign = TextAlign.Start, style = SequisProText.HeadingMedium)
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val labelRef = createRef()
            val valueRef = createRef()
            // Label is vertically centered against the value text
            Text(
                modifier = Modifier.constrainAs(labelRef) {
                    top.linkTo(valueRef.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(valueRef.bottom)
                },
                text = stringResource(2132018731),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.BodySmall
            )
            // Missing NPK or recruitee name is dropped rather than shown as "null". For example,
            // NPK "123" with no name gives "123", not "123 - ".
            Text(
                modifier = Modifier.constrainAs(valueRef) {
                    top.linkTo(parent.top)
                    start.linkTo(labelRef.end, 4.dp)
                    end.linkTo(parent.end)
                    // The value takes only the width left after the label, so long text is cut
                    // with an ellipsis on a single line.
                    width = Dimension.fillToConstraints
                },
                text = orDash(listOfNotNull(item.npk, item.recruiteeName).joinToString(" - ")),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.BodySmall
            )
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = Color.White, thickness = 8.dp)
        // This is an exact, case-sensitive match, so other source types never show the source row.
        if (sourceType == "campaign") {
            // Each source goes on its own line with its first character upper-cased, so "referral"
            // becomes "Referral". Empty entries stay empty.
            ShowDetailSubItem(Modifier.fillMaxWidth(), stringResource(2132017511), orDash(item.recruiteeSource?.joinToString("\n") {
                if (it.isNotEmpty()) it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1) else it
            }), true)
        }
        ShowDetailSubItem(Modifier.fillMaxWidth(), stringResource(2132018521), orDash(item.npkCreatedDate?.let {
            try {
                // The timestamp is shifted into the device time zone before formatting, so the
                // shown day can differ from the server's day. Any parse failure shows "-".
                DateTime.parse(it).withZone(DateTimeZone.getDefault()).toString("dd MMMM YYYY")
            } catch (ex : Exception) {
                "-"
            }
        }), true)
        ShowDetailSubItem(Modifier.fillMaxWidth(), stringResource(2132017744), orDash(item.eflkId), true)
        ShowDetailSubItem(Modifier.fillMaxWidth(), stringResource(2132017743), orDash(item.eflkCreatedDate?.let {
            try {
                DateTime.parse(it).withZone(DateTimeZone.getDefault()).toString("dd MMMM YYYY")
            } catch (ex : Exception) {
                "-"
            }
        }), true)
        // The value holds only year and month, so only month and year are shown. This last row
        // passes false, so it adds no trailing spacer.
        ShowDetailSubItem(Modifier.fillMaxWidth(), stringResource(2132017933), orDash(item.firstProduction?.let {
            try {
                DateTime.parse(it, DateTimeFormat.forPattern("YYYY-MM")).withZone(DateTimeZone.getDefault()).toString("MMMM YYYY")
            } catch (ex : Exception) {
                "-"
            }
        }), false)
    }
}

@Composable
fun ShowDetailSubItem(modifier: Modifier, titleStr: String, contentStr: String, showDivider : Boolean) {
    Column(modifier = modifier) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val titleRef = createRef()
            val contentRef = createRef()
            Text(
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                text = titleStr,
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.CaptionSmall
            )
            // Content has no line limit and is end-aligned, so multi-line values wrap within the
            // width to the right of the title.
            Text(
                modifier = Modifier.constrainAs(contentRef) {
                    top.linkTo(parent.top)
                    start.linkTo(titleRef.end, 4.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                text = contentStr,
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.End,
                style = SequisProText.BodySmall
            )
        }
        if (showDivider){
            Divider(modifier = Modifier.fillMaxWidth(), color = Color.White, thickness = 8.dp)
        }
    }
}
