/*
 * Draws one upcoming sales activity as a tappable row: a colored type tag and a neutral subtype
 * tag on top, then the lead name and title on one ellipsized line each, then the start date and
 * time in the device's default zone. Tapping the row or the separator icon calls
 * OptionFragmentShow, which opens an option dialog fragment for that activity. All pieces sit in
 * one ConstraintLayout. The tags, lead and title stack vertically, and the date and time pieces
 * chain horizontally under the title.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SalesActListActivityGetSalesActContext
import com.welvotix.sequispro.android.core.entity.ActivityAttribute
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.salesActivity.OptionFragment
import com.welvotix.sequispro.android.salesActivity.colorForType
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButtonTag
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@Composable
fun ActivityItemUpcoming(
    modifier: Modifier,
    act: ActivityAttribute,
    activity: SalesActListActivityGetSalesActContext
) {
    val typeColor = colorForType(act.typeCode)
    val labelColor = SequisProColor.Divider

    // Keyed on both activity and act, so the same lambda is reused across recompositions until
    // either input changes.
    val onClick = remember(activity, act) {
        { OptionFragmentShow(activity, act) }
    }

    ConstraintLayout(modifier = modifier.clickable(onClick = onClick)) {
        // References can be linked before their composable is declared, as the calendar icon links
        // to dateText further down.
        val (typeTag, subType, lead, titleText, calendarIcon, dateText, clockIcon, timeText, moreIcon) = createRefs()

        ComposeButtonTag(
            modifier = Modifier.constrainAs(typeTag) {
                top.linkTo(parent.top, margin = 10.dp)
                start.linkTo(parent.start)
            },
            text = act.typeTitle,
            color = typeColor,
        )

        ComposeButtonTag(
            modifier = Modifier.constrainAs(subType) {
                top.linkTo(parent.top, margin = 10.dp)
                // A bias of 0 keeps the subtype tag right after the type tag instead of centring
                // it between the type tag and the separator icon.
                linkTo(
                    start = typeTag.end,
                    end = moreIcon.start,
                    startMargin = 8.dp,
                    endMargin = 4.dp,
                    bias = 0f
                )
                // The tag wraps its text, but it is clamped to the gap before the separator icon,
                // so a long subtype shrinks instead of overlapping.
                width = Dimension.preferredWrapContent
            },
            text = act.subTypeTitle,
            color = labelColor,
        )

        Text(
            modifier = Modifier.constrainAs(lead) {
                start.linkTo(parent.start)
                top.linkTo(subType.bottom, margin = 8.dp)
                end.linkTo(parent.end)
                // Spanning parent start to end gives the text a fixed width, which the ellipsis
                // needs to take effect.
                width = Dimension.fillToConstraints
            },
            text = act.leadName.orDash(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.HeadingSmall,
        )

        Text(
            modifier = Modifier.constrainAs(titleText) {
                start.linkTo(parent.start)
                top.linkTo(lead.bottom, margin = 4.dp)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            text = act.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray),
        )

        // An unparsable start time leaves both date and time empty
        val dateTime = try {
            // Joda parses an ISO 8601 string and keeps its offset, and withZone only shifts the
            // display zone. For example, a value ending in T10:00:00Z shows 17:00 on a device set
            // to UTC+7.
            DateTime
                .parse(act.startAt)
                .withZone(DateTimeZone.getDefault())
        } catch (ex: Exception) {
            null
        }

        // The pattern uses the default locale, so the month abbreviation follows the device
        // language.
        val startAtDate = dateTime?.toString("dd MMM yyyy")
        val startAtTime = dateTime?.toString("HH:mm")

        Image(
            painter = painterResource(id = R.drawable.ic_calendar),
            contentDescription = null,
            modifier = Modifier.constrainAs(calendarIcon) {
                start.linkTo(titleText.start)
                // Linking both top and bottom to the date text centres the icon vertically on that
                // line.
                top.linkTo(dateText.top)
                bottom.linkTo(dateText.bottom)
            }
        )

        Image(
            painter = painterResource(id = R.drawable.ic_seperator),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(moreIcon) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, margin = 24.dp)
                }
                .padding(horizontal = 4.dp, vertical = 4.dp)
                .clickable { OptionFragmentShow(activity, act) }
        )

        Text(
            modifier = Modifier.constrainAs(dateText) {
                top.linkTo(titleText.bottom)
                start.linkTo(calendarIcon.end, margin = 4.dp)
            },
            text = startAtDate ?: "",
            style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray),
        )

        Image(
            painter = painterResource(id = R.drawable.ic_clockcircle),
            contentDescription = null,
            modifier = Modifier.constrainAs(clockIcon) {
                // The clock's position depends on the width of the date text. With an empty date,
                // the clock sits 18dp after the calendar icon's 4dp gap.
                start.linkTo(dateText.end, margin = 18.dp)
                top.linkTo(timeText.top)
                bottom.linkTo(timeText.bottom)
            }
        )

        Text(
            modifier = Modifier.constrainAs(timeText) {
                top.linkTo(titleText.bottom)
                start.linkTo(clockIcon.end, margin = 4.dp)
            },
            text = startAtTime ?: "",
            style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray),
        )
    }
}

private fun OptionFragmentShow(activity: SalesActListActivityGetSalesActContext, attribute: ActivityAttribute) {
    val newFragment = OptionFragment()
    val args = Bundle()
    // The id is stored as a string under this key, so the fragment must read it back as a string.
    args.putString("optionFragment_id", attribute.id.toString())
    newFragment.arguments = args

    val fragmentManager = activity.activity.supportFragmentManager
    // DialogFragment.show commits a fragment transaction on this manager under the tag "option".
    newFragment.show(fragmentManager, "option")
}
