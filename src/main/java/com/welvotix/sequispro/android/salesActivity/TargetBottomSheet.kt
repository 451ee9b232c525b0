/*
 * Builds the weekly targets section of a bottom sheet: a header row with an expand or collapse
 * toggle, and a body chosen from the screen state. TargetBottomSheet picks the body from
 * SalesActivityState. A non-blank error shows an error box with retry, loading shows gray
 * placeholders, and otherwise RenderTarget shows the results. RenderTarget keeps entries with a
 * positive weekly target, builds a week-range label and lays the entries out column by column in a
 * two-column grid. Each entry is drawn by RendertargetItem with a Bar. Data only flows in from the
 * state, and user actions go back through the activity's trackShowTarget and retry.
 */
package com.welvotix.sequispro.android.salesActivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.AchievementAttribute
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.TagButton
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import com.welvotix.sequispro.android.SalesActActivity.SalesActContext
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import kotlin.math.min

/**
 * Draws a 4dp rounded gray track with a teal fill on top of it. Both boxes share the same parent,
 * so the fill's width is measured against the full track width.
 */
@Composable
fun Bar(
    modifier: Modifier,
    progress: Float,
    ) {
    val barHeight = 4.dp
    val shape = RoundedCornerShape(barHeight)
    ConstraintLayout(
        modifier = modifier,
    ) {
        val (track, fill) = createRefs()
        Box(
            modifier = Modifier
                .constrainAs(track) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(barHeight)
                }
                .background(SequisProColor.LightGray, shape),
        )
        Box(
            modifier = Modifier
                .constrainAs(fill) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    // Linking both edges gives the fill the whole parent as its reference, and
                    // bias 0 pins a narrower fill to the start edge, so it grows left to right.
                    linkTo(parent.start, parent.end, bias = 0f)
                    // Percent is a fraction of the parent width. For example, 0.6 fills 60%, and
                    // anything above 1 such as 1.4 is capped at 1, so the fill never runs past the
                    // track.
                    width = Dimension.percent(min(1f, progress))
                    height = Dimension.value(barHeight)
                }
                .background(SequisProColor.Teal, shape),
        )
    }
}

/**
 * Gray skeleton that mirrors RendertargetItem's layout while data loads. It has a 52x22 tag block
 * at top left, a 48x16 count block at the end centered on the tag, and a full-width 4dp bar under
 * the tag.
 */
@Composable
fun LoadingItem() {
    ConstraintLayout(
        modifier = Modifier
    ) {
        val (tag, count, bar) = createRefs()
        Box(
            modifier = Modifier
                .background(SequisProColor.Gray)
                .clip(RoundedCornerShape(4.dp))
                .constrainAs(tag) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    width = Dimension.value(52.dp)
                    height = Dimension.value(22.dp)
                }
        )
        Box(
            modifier = Modifier
                .background(SequisProColor.Gray)
                .clip(RoundedCornerShape(4.dp))
                .constrainAs(count) {
                    end.linkTo(parent.end)
                    top.linkTo(tag.top)
                    bottom.linkTo(tag.bottom)
                    width = Dimension.value(48.dp)
                    height = Dimension.value(16.dp)
                }
        )
        Box(
            modifier = Modifier
                .background(SequisProColor.Gray)
                .clip(RoundedCornerShape(4.dp))
                .constrainAs(bar) {
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    top.linkTo(tag.bottom, 4.dp)
                    // The 4dp bottom margin leaves a small gap under each placeholder, since the
                    // grid itself only spaces columns horizontally.
                    bottom.linkTo(parent.bottom, 4.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(4.dp)
                }
        )
    }
}

/**
 * Placeholder for the loaded body: a gray block standing in for the week label, then a fixed grid
 * of skeleton entries.
 */
@Composable
fun LoadingTarget(
    modifier: Modifier
    ) {
    Column(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .width(110.dp)
                .height(14.dp)
                .background(SequisProColor.Gray)
        )
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        // Six placeholders in two fixed columns give three rows, regardless of how many targets
        // will arrive.
        val placeholders = 1..6
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            items(placeholders.toList()) {
                LoadingItem()
            }
        }
    }
}

/**
 * Shows the week label and the progress grid for the loaded achievement data.
 */
@Composable
fun RenderTarget(
    modifier: Modifier,
    state: SalesActivityState
    ) {
    // Only entries whose weekly target is above zero are shown. This also keeps RendertargetItem
    // from dividing by zero.
    val targets = ArrayList<AchievementAttribute>(state.achievement.data.map { it.attributes }).filter { it.targetPerWeek > 0 }

    // If parsing either meta date throws, the label falls back to the header, a colon and a
    // trailing space, with no range. Both dates are shifted to the device's default time zone
    // before formatting, so the shown day can differ from the stored value. The start shows day
    // and month, and the end adds the year.
    val metaTitle =
        "${stringResource(id = R.string.week_header)}:".let { title ->
            return@let try {
                val start = DateTime.parse(state.achievement.meta.beginnningWeek).withZone(
                    DateTimeZone.getDefault())
                val end = DateTime.parse(state.achievement.meta.endOfWeek).withZone(DateTimeZone.getDefault())

                "$title ${start.toString("dd MMM")} - ${end.toString("dd MMM YYYY")}"
            } catch (e: Exception) {
                "$title "
            }
        }

    Column(
        modifier = modifier
    ) {
        Text(
            text = metaTitle,
            style = SequisProText.LabelTiny
        )

        Spacer(modifier = Modifier.height(10.dp))

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // This is the ceiling of half the count: 5 targets give 3 rows and 4 give 2, so the
            // left column holds the first `rows` targets.
            val rows = (targets.size + 1) / 2
            items(targets.indices.toList()) { index ->
                // items are laid out column by column: the left column first, then the right one
                val position = index % 2 * rows + index / 2
                RendertargetItem(Modifier.fillMaxWidth(), targets[position])
            }
        }
    }
}

/**
 * One grid entry: a colored type tag with an icon and a "done/target" count on the same line, and
 * a progress bar beneath.
 */
@Composable
fun RendertargetItem(
    modifier: Modifier,
    attr: AchievementAttribute,
    ) {
    val title = attr.typeTitle
    // Color and icon both come from the type code, so entries of the same type look alike.
    val color = colorForType(attr.typeCode)
    val icon = iconResForType(attr.typeCode)

    ConstraintLayout(
        modifier = modifier
    ) {
        val (tag, image, count, bar, spacer) = createRefs()
        // The ratio of done to weekly target; 3 of 5 gives 0.6. Results above 1, such as 7 of 5
        // giving 1.4, are drawn as a full bar by Bar's cap.
        val progress = minOf(
            attr.doneTarget.toFloat()/attr.targetPerWeek.toFloat(),
            attr.targetPerWeek.toFloat()
        )

        TagButton(
            Modifier.constrainAs(tag) {
                // The tag runs from the parent start to 4dp before the icon. Bias 0 keeps it
                // left-aligned, and preferredWrapContent lets a long title shrink instead of
                // overlapping the icon.
                linkTo(parent.start, image.start, endMargin = 4.dp, bias = 0f)
                top.linkTo(parent.top)
                width = Dimension.preferredWrapContent
            },
            title,
            color, Color.White,
        )

        Text(
            text = "${attr.doneTarget}/${attr.targetPerWeek}",
            modifier = Modifier.constrainAs(count) {
                end.linkTo(parent.end)
                top.linkTo(tag.top)
                bottom.linkTo(tag.bottom)
            },
            style = SequisProText.BodySmall,
        )

        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {
                // The icon is anchored 4dp left of the count text, so its position moves with the
                // count's width.
                end.linkTo(count.start, 4.dp)
                top.linkTo(count.top)
                bottom.linkTo(count.bottom)
                width = Dimension.value(16.dp)
                height = Dimension.value(16.dp)
            },
        )

        Bar(
            Modifier.constrainAs(bar) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(tag.bottom, 8.dp)
                width = Dimension.fillToConstraints
            },
            progress
        )

        // The 12dp spacer under the bar makes the vertical gap between grid rows, because the grid
        // only sets horizontal spacing.
        Spacer(
            modifier = Modifier.constrainAs(spacer) {
                top.linkTo(bar.bottom)
                start.linkTo(parent.start)
                width = Dimension.value(1.dp)
                height = Dimension.value(12.dp)
            }
        )
    }
}

/**
 * Header and body of the targets bottom sheet. The caller supplies the scaffold state that this
 * code toggles, and the activity that receives the tracking and retry calls.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TargetBottomSheet(
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    state: SalesActivityState,
    activity: SalesActContext
) {
    // Read during composition, so a change in the sheet state recomposes the header and swaps both
    // the description text and the caret icon.
    val expanded = bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded
    val icon = if (expanded) {
        R.drawable.ic_caret_up_pro
    } else {
        R.drawable.ic_caret_down_pro
    }

    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        val (title, toggle, content) = createRefs()

        Text(
            text = stringResource(R.string.target_header),
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start, 24.dp)
                top.linkTo(parent.top, 16.dp)
            },
            style = SequisProText.HeadingSmall,
        )

        // A coroutine scope is required because expand and partialExpand are suspend functions,
        // and the click handler itself is not.
        val scope = rememberCoroutineScope()
        Row(
            modifier = Modifier
                .constrainAs(toggle) {
                    end.linkTo(parent.end, 24.dp)
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                }
                .clickable {
                    scope.launch {
                        // The state is read again at click time rather than using `expanded`. The
                        // show event is tracked only when opening from a non-expanded state, and
                        // before the expand call is made.
                        if (bottomSheetScaffoldState.bottomSheetState.currentValue != SheetValue.Expanded) {
                            activity.trackShowTarget()
                        }
                        // The click toggles the sheet: an expanded sheet goes back to its partial
                        // height, and any other state expands it.
                        if (bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
                            bottomSheetScaffoldState.bottomSheetState.partialExpand()
                        } else {
                            bottomSheetScaffoldState.bottomSheetState.expand()
                        }
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = if (expanded)
                    stringResource(R.string.target_description_expanded)
                else
                    stringResource(R.string.target_description_collapsed),
                style = SequisProText.LabelSmall.copy(color = SequisProColor.Charcoal)
            )

            Spacer(modifier = Modifier.width(8.dp))

            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(SequisProColor.Charcoal)
            )
        }

        // The error is checked first, so a non-blank error wins even while loading is true. The
        // error box has a fixed 186dp height, and its retry action is delegated to activity.retry.
        if (state.error.isNotBlank()) {
            showErrorWithRetry(
                Modifier.constrainAs(content) {
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    top.linkTo(title.bottom, 16.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(186.dp)
                }
            ) {
                activity.retry()
            }
        } else if (state.loading) {
            // Placeholders appear only when there is no error and loading is true.
            LoadingTarget(
                Modifier.constrainAs(content) {
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    top.linkTo(title.bottom, 16.dp)
                    width = Dimension.fillToConstraints
                }
            )
        } else {
            // All three branches constrain the same `content` reference. Only one branch is
            // composed per pass, so the reference is always bound exactly once, below the title.
            RenderTarget(
                Modifier.constrainAs(content) {
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    top.linkTo(title.bottom, 16.dp)
                    width = Dimension.fillToConstraints
                },
                state,
            )
        }
    }

}
