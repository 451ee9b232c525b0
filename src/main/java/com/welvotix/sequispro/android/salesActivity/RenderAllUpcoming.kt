/*
 * Renders the upcoming sales activities section. renderAllUpcoming takes the attributes of each
 * entry in the response and, only when that list has entries, passes it to
 * constraintlayoutAllupcoming. That layout puts an icon beside a heading, then a column of
 * activity rows with dividers between them. Below the rows come an optional row that calls the
 * shared SalesActContext and a thick background-colored divider that closes the section. No state
 * is kept between recompositions, so the output depends only on the arguments.
 */
package com.welvotix.sequispro.android.salesActivity

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SalesActActivity.SalesActContext
import com.welvotix.sequispro.android.core.entity.ActivityAttribute
import com.welvotix.sequispro.android.core.entity.GetAllUpcomingResponse
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun renderAllUpcoming(modifier: Modifier, allUpcoming: GetAllUpcomingResponse, context: SalesActContext){
    val items = allUpcoming.data.map { it.attributes }
    val arrayItems = items as ArrayList<ActivityAttribute>
    // An empty list emits nothing, not even the heading, so the whole section drops off the
    // screen.
    when(!arrayItems.isNullOrEmpty()){
        true -> constraintlayoutAllupcoming(modifier, arrayItems, context)
        else -> {}
    }
}

@SuppressLint("ResourceType")
@Composable
fun constraintlayoutAllupcoming(modifier: Modifier, arrayItems: ArrayList<ActivityAttribute>, context: SalesActContext){
    ConstraintLayout(modifier = modifier) {
        // The icon and title are constrained to each other: the icon is vertically centered on the
        // title, and the title starts 8dp after the icon and stretches up to a 24dp end margin.
        val (iconRef, titleRef, itemRef) = createRefs()
        Image(painter = painterResource(id = R.drawable.ic_message), contentDescription = null,
            modifier = Modifier.constrainAs(iconRef){
                start.linkTo(parent.start, 24.dp)
                top.linkTo(titleRef.top)
                bottom.linkTo(titleRef.bottom)
            }
        )

        Text(text = stringResource(id = R.string.upcoming),
            style = SequisProText.HeadingMedium,
            modifier = Modifier.constrainAs(titleRef){
                top.linkTo(parent.top)
                start.linkTo(iconRef.end, margin = 8.dp)
                end.linkTo(parent.end, margin = 24.dp)
                width = Dimension.fillToConstraints
            }
        )

        // At most five items are listed; the "see all" row shows when there are five or more
        val arrayItemsOut = arrayItems.take(5)
        // For example, 7 items give five rows plus the see-all row, exactly 5 items give five rows
        // plus the see-all row, and 3 items give three rows with no see-all row.
        val state = arrayItems.size >= 5

        Column(modifier = Modifier.constrainAs(itemRef){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(titleRef.bottom, margin = 16.dp)
            width = Dimension.fillToConstraints
        } ) {
            // Each row is followed by a 12dp spacer and a divider. The dividers under earlier rows
            // are inset 24dp like the rows, while the divider under the last shown row spans the
            // full width.
            arrayItemsOut.mapIndexed { index, item ->
                val last = index == arrayItemsOut.size - 1
                ActivityItem(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp), act = item, activity = context)
                Spacer(modifier = Modifier.height(12.dp))
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = if (last)0.dp else 24.dp),
                    color = SequisProColor.SurfaceGray
                )
            }

            when(state){
                true -> {
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The arguments here are fixed, so the call is the same whichever
                            // items were shown above.
                            context.openSalesActList("", "Semua Activity")
                        }
                        .padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(text = stringResource(R.string.see_all_2),
                            style = SequisProText.LabelSmall.copy(color = SequisProColor.Blue))
                        Spacer(modifier = Modifier.width(8.dp))
                        Image(painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = null)
                    }
                }
                else -> {}
            }
            // This divider is drawn whether or not the see-all row appears, and it separates the
            // section from whatever follows.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                color = SequisProColor.Background
            )
        }
    }
}
