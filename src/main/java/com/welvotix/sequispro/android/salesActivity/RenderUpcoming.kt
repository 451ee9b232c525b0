/*
 * Draws one upcoming-activity group: an icon and title header for the group's type, up to five of
 * its activities with dividers, an optional see-more link, and a thick bottom separator.
 * RenderUpcoming unwraps the response attributes and lays out the header and list with
 * ConstraintLayout. It hands each activity and the SalesActContext to ActivityItem, and the
 * see-more link calls back into the same context. iconResForType picks the header's drawable.
 */
package com.welvotix.sequispro.android.salesActivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SalesActActivity.SalesActContext
import com.welvotix.sequispro.android.core.entity.DataTypeAttribute
import com.welvotix.sequispro.android.core.entity.UpcomingResponseAttribute
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun RenderUpcoming(
    modifier: Modifier,
    upcoming: DataTypeAttribute<UpcomingResponseAttribute>,
    context: SalesActContext
) {
    val upcomingData = upcoming.attributes
    // Each list entry is unwrapped to its attributes, so the code below works on plain activity
    // objects rather than their wrappers.
    val upcomingAttributes = upcomingData.activities.data.map {
        it.attributes
    }

    ConstraintLayout(
        modifier = modifier
    ) {
        val upcomingIcon = createRef()
        val upcomingTitle = createRef()
        val upcomingItem = createRef()

        // The icon's top and bottom are tied to the title's, which centres it vertically on the
        // title row.
        Image(
            painter = painterResource(id = iconResForType(upcomingData.typeCode)),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(upcomingIcon) {
                    start.linkTo(parent.start, margin = 24.dp)
                    top.linkTo(upcomingTitle.top)
                    bottom.linkTo(upcomingTitle.bottom)
                }
        )
        // fillToConstraints makes the title fill the space from 8dp past the icon's end to 24dp
        // before the parent's end, so long titles wrap instead of overflowing.
        Text(
            text = upcomingData.typeTitle,
            style = SequisProText.BodyLarge,
            modifier = Modifier
                .constrainAs(upcomingTitle) {
                    top.linkTo(parent.top)
                    start.linkTo(upcomingIcon.end, margin = 8.dp)
                    end.linkTo(parent.end, margin = 24.dp)
                    width = Dimension.fillToConstraints
                },
        )

        val activities = upcomingAttributes
        // At most five rows are drawn, and the link shows at five or more activities: 7 activities
        // give 5 rows plus the link, while 3 give 3 rows and no link.
        val visibleActivities = activities.take(5)
        val showSeeMore = activities.size >= 5

        // Upcoming Data Activities
        Column(
            modifier = Modifier
                .constrainAs(upcomingItem) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(upcomingTitle.bottom, margin = 16.dp)
                    width = Dimension.fillToConstraints
                }
        ) {
            visibleActivities.mapIndexed { index, activity ->
                val isLast = index == visibleActivities.size - 1
                ActivityItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    act = activity,
                    activity = context
                )
                // The last divider spans the full width
                val dividerModifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (isLast) 0.dp else 24.dp)
                Spacer(modifier = Modifier.height(12.dp))
                Divider(modifier = dividerModifier, color = SequisProColor.SurfaceGray)
            }
            if (showSeeMore) {
                // activities.first() cannot throw here because this branch runs only with at least
                // five activities. The lambda is remembered against activities and context, so one
                // instance is reused across recompositions until either changes. The list opened
                // uses the first activity's type code and title, not the group's.
                val callbackOnSeeMoreActList = remember(activities, context) {
                    {
                        val first = activities.first()
                        val typeCode = first.typeCode
                        val typeTitle = first.typeTitle
                        context.openSalesActList(typeCode = typeCode, title = typeTitle)
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = callbackOnSeeMoreActList)
                        .padding(vertical = 10.dp),
                ) {
                    Text(
                        text = stringResource(R.string.see_more),
                        style = SequisProText.LabelSmall.copy(color = SequisProColor.Blue),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_filter_list),
                        contentDescription = null
                    )
                }
            }
            // This 8dp-tall divider in the background colour closes the group whether or not the
            // link is shown.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                color = SequisProColor.Background
            )
        }
    }
}

/**
 * Type codes are matched exactly and case-sensitively; any unlisted code gets the generic activity
 * icon.
 */
fun iconResForType(type: String): Int {
    return when (type) {
        "follow_up" -> R.drawable.ic_sales_act_follow_up_24dp
        "appointment" -> R.drawable.ic_sales_act_appointment_24dp
        "payment" -> R.drawable.ic_sales_act_payment_24dp
        "create_spaj" -> R.drawable.ic_sales_act_create_spaj_24dp
        "create_lead" -> R.drawable.ic_create_lead
        "create_si" -> R.drawable.ic_create_si
        "update_lead" -> R.drawable.ic_edit_lead
        "cold_call" -> R.drawable.ic_cold_call_24dp
        "sales_presentation" -> R.drawable.ic_sales_act_sales_presentation
        else -> R.drawable.ic_sales_act_activity_24dp
    }
}
