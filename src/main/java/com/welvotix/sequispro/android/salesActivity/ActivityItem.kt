/*
 * Renders one sales activity as a clickable card row and maps activity type codes to tag colours.
 * ActivityItem lays out a coloured type tag, a grey subtype tag, the lead name, the title, and a
 * date and time line built from startAt in the device's time zone. Tapping the row calls
 * openDetail on the given SalesActContext. Tapping the "more" icon calls openOptions with the
 * activity id as a string. colorForType supplies the type tag's background, and any unlisted code
 * falls back to brown.
 */
package com.welvotix.sequispro.android.salesActivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SalesActActivity.SalesActContext
import com.welvotix.sequispro.android.core.entity.ActivityAttribute
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.TagButton
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@Composable
fun ActivityItem(modifier: Modifier, act: ActivityAttribute,activity:SalesActContext){
    // The type tag's background comes from colorForType, so a typeCode missing from its list
    // renders in LightBrown.
    val color = colorForType(act.typeCode)
    val divider = SequisProColor.Divider
    ConstraintLayout(modifier
        .clickable { activity.openDetail(act) }) {
        // The layout is stacked vertically: the tags at the top, lead below subType, title below
        // lead, and an icon, date, bullet and time row below title.
        val (type, subType, lead, title, icon, detail, bullet, timeRef, more) = createRefs()
        TagButton(Modifier.constrainAs(type) {
            top.linkTo(parent.top, margin = 10.dp)
            start.linkTo(parent.start)
        }, act.typeTitle, color, Color.White)
        TagButton(Modifier.constrainAs(subType) {
            top.linkTo(parent.top, margin = 10.dp)
            // The subtype tag sits between the type tag and the more icon, and bias 0f keeps it
            // left-aligned. preferredWrapContent lets it shrink inside that span, so a long
            // subtype cannot run under the more icon.
            linkTo(start = type.end, end = more.start, startMargin = 8.dp, endMargin = 4.dp, bias = 0f)
            width = Dimension.preferredWrapContent
        }, act.subTypeTitle, divider, SequisProColor.Charcoal)
        Text(
            modifier = Modifier.constrainAs(lead) {
                start.linkTo(parent.start)
                top.linkTo(subType.bottom, margin = 8.dp)
                end.linkTo(parent.end)
                // fillToConstraints stretches the text to the full row width, so with maxLines 1 a
                // long lead name is cut with an ellipsis instead of widening the row.
                width = Dimension.fillToConstraints
            },
            text = act.leadName.orDash(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.HeadingSmall
        )
        Text(
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start)
                top.linkTo(lead.bottom, margin = 4.dp)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            text = act.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.CaptionSmall.copy(color = SequisProColor.Gray)
        )
        // An unparseable start time leaves date and time empty.
        val dateTime = try {
            // The parsed instant is shifted to the device zone before formatting. For example, a
            // startAt of 01:30 at offset +00:00 shows as 08:30 on a device at UTC+7.
            DateTime.parse(act.startAt).withZone(DateTimeZone.getDefault())
        } catch (ex: Exception) {
            null
        }
        // "dd MMM yyyy" gives a two-digit day, a short month name and a four-digit year. "HH:mm"
        // on the next line is a 24-hour clock.
        val date: String? = dateTime?.toString("dd MMM yyyy")
        val time: String? = dateTime?.toString("HH:mm")
        Image(
            modifier = Modifier.constrainAs(icon){
                // Linking the icon's top and bottom to the date text centres it vertically on that
                // text.
                start.linkTo(title.start)
                top.linkTo(detail.top)
                bottom.linkTo(detail.bottom)
            },
            painter = painterResource(id = R.drawable.ic_event),
            contentDescription = null
        )
        Image(
            modifier = Modifier
                .constrainAs(more) {
                    end.linkTo(parent.end)
                    // The more icon is pushed 24dp down from the top, away from the tags it bounds
                    // on the right.
                    top.linkTo(parent.top, margin = 24.dp)
                }
                .padding(horizontal = 4.dp, vertical = 4.dp)
                .clickable {
                    activity.openOptions(act.id.toString())
                },
            painter = painterResource(id = R.drawable.ic_more),
            contentDescription = null
        )
        Text(
            modifier = Modifier.constrainAs(detail){
                // Both the date and the time hang directly from the title's bottom, with no
                // margin.
                top.linkTo(title.bottom)
                start.linkTo(icon.end, margin = 4.dp)
            },
            text = date ?: "",
            style = SequisProText.CaptionSmall.copy(color = SequisProColor.Gray)
        )
        Image(
            modifier = Modifier.constrainAs(bullet){
                // The bullet sits 18dp after the date and is centred on the time text, which
                // follows 4dp later.
                start.linkTo(detail.end, margin = 18.dp)
                top.linkTo(timeRef.top)
                bottom.linkTo(timeRef.bottom)
            },
            painter = painterResource(id = R.drawable.ic_bullet),
            contentDescription = null
        )
        Text(
            modifier = Modifier.constrainAs(timeRef){
                top.linkTo(title.bottom)
                start.linkTo(bullet.end, margin = 4.dp)
            },
            text = time?:"",
            style = SequisProText.CaptionSmall.copy(color = SequisProColor.Gray)
        )
    }
}

/**
 * Matching is exact and case-sensitive, so "Payment" or an empty code falls to the else branch.
 * create_lead and create_spaj are the only codes that share a colour.
 */
fun colorForType(type: String): Color {
    return when (type) {
        "follow_up",
        -> SequisProColor.LightRed
        "update_lead",
        -> SequisProColor.LightOrange
        "payment",
        -> SequisProColor.LightTeal
        "sales_presentation",
        -> SequisProColor.LightYellow
        "appointment",
        -> SequisProColor.LightGreen
        "create_lead",
        "create_spaj"
        -> SequisProColor.LightCyan
        "create_si",
        -> SequisProColor.LightIndigo
        "cold_call",
        -> SequisProColor.LightBlue
        else
        -> SequisProColor.LightBrown

    }
}
