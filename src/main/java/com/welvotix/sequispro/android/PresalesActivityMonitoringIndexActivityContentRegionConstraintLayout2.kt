/*
 * Lays out the region panel of the monitoring screen inside a ConstraintLayout: a two-row table
 * with the current and target counts, next to an 80dp percentage chart with the formatted progress
 * value in its middle. Each call reads the scope's helper hash, resets the scope, creates fresh
 * references and composes the children, then calls remeasure if the hash has changed. The table
 * column is constrained by Region111, which adds no links, and the chart box by Region131, which
 * holds it at the parent's end. Progress is read from the shared FloatRef each time this composes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welvotix.sequispro.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import kotlin.jvm.internal.Ref

/**
 * scope must be the ConstraintLayoutScope of the enclosing layout. progress is a plain Ref and not
 * Compose state, so writing to its element does not trigger recomposition; a new value only shows
 * when something else recomposes this block.
 */
class `PresalesActivityMonitoringIndexActivityContentRegionConstraintLayout2` (private val scope: ConstraintLayoutScope, private val remeasure: () -> Unit, private val current: Int, private val target: Int, private val activity: PresalesActivityMonitoringIndexActivity, private val progress: Ref.FloatRef) {


    @Composable
    operator fun invoke() {

        // The hash is taken before reset so that, once the children have declared their
        // constraints, a change in helpers can be detected below.
        val cs = scope.helpersHashCode
        // Clears the references and helpers from the previous composition, so createRefs hands out
        // references in the same order each time.
        scope.reset()

        with(scope) {
            // The first reference goes to the count table and the second to the chart box.
            val (title_percent, content) = createRefs()


                    Column(modifier = Modifier.padding(vertical = 8.dp).constrainAs(title_percent, PresalesActivityMonitoringIndexActivityContentRegion111)) {


                        // top bar //
                        Row(modifier = Modifier.fillMaxWidth().height(32.dp).background(SequisProColor.LightTeal, RoundedCornerShape(topStart = 4.dp)), verticalAlignment = Alignment.CenterVertically) {

                            // The label row and the value text both use weight 1f with fill, so
                            // each half takes the same width on either side of the 1dp white
                            // divider.
                            Row(modifier = Modifier.weight(1f, true).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                                Icon(painter = painterResource(2131231180), contentDescription = null, modifier = Modifier.size(16.dp))
                                Spacer(modifier = Modifier.width(6.dp))
                                Text(text = stringResource(2132018664), color = SequisProColor.Charcoal, textAlign = TextAlign.Start, style = SequisProText.LabelSmall)
                            }

                            Spacer(modifier = Modifier.width(1.dp).fillMaxHeight().background(Color.White, RectangleShape))
                            Text(text = current.toString(), modifier = Modifier.weight(1f, true).padding(horizontal = 12.dp), color = SequisProColor.Charcoal, textAlign = TextAlign.Start, style = SequisProText.BodySmall)

                        }
                        // The 1dp white gap separates the two rows. The top row rounds only
                        // topStart and the bottom row only bottomStart, so together they read as
                        // one block with rounded left corners.
                        Spacer(modifier = Modifier.height(1.dp).background(Color.White, RectangleShape))

                        Row(
                            modifier = Modifier.fillMaxWidth().height(32.dp).background(SequisProColor.LightTeal, RoundedCornerShape(bottomStart = 4.dp)), verticalAlignment = Alignment.CenterVertically) {
                            Row(modifier = Modifier.weight(1f, true).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                                Icon(painter = painterResource(2131230992), contentDescription = null, modifier = Modifier.size(16.dp))
                                Spacer(modifier = Modifier.width(6.dp))
                                Text(text = stringResource(2132018077), color = SequisProColor.Charcoal, textAlign = TextAlign.Start, style = SequisProText.LabelSmall)
                            }
                            Spacer(modifier = Modifier.width(1.dp).fillMaxHeight().background(Color.White, RectangleShape))
                            Text(text = target.toString(), modifier = Modifier.weight(1f, true).padding(horizontal = 12.dp), color = SequisProColor.Charcoal, textAlign = TextAlign.Start, style = SequisProText.BodySmall)
                        }
                    }

            // A fixed 80dp square. Region131 links it to the parent's top, end and bottom.
            Box(modifier = Modifier.size(80.dp).constrainAs(content, PresalesActivityMonitoringIndexActivityContentRegion131)) {
                // A Box draws its children in order, so this 50dp white strip on the right sits
                // behind the chart drawn after it.
                Box(modifier = Modifier.align(Alignment.CenterEnd).fillMaxHeight().width(50.dp).background(Color.White, RectangleShape))
                // The chart fills the whole box and receives the raw progress value. The label
                // column below is drawn on top of it.
                activity.PercentageChart(Modifier.fillMaxSize(), progress.element)
                Column(modifier = Modifier.fillMaxWidth().align(Alignment.Center)) {
                    Text(text = stringResource(2132018723), modifier = Modifier.fillMaxWidth(), color = SequisProColor.Charcoal, textAlign = TextAlign.Center, style = SequisProText.LabelSmall)

                    // Appends " %" to whatever NumberUtil.formatDecimal returns for the progress
                    // value with 1 as its second argument. For example, a result of "42.5" is
                    // shown as "42.5 %".
                    val output = NumberUtil.formatDecimal(progress.element, 1).plus(" %")
                    // Limited to one line with an ellipsis, so a long value is cut off rather than
                    // wrapping inside the 80dp box.
                    Text(text = output, modifier = Modifier.fillMaxWidth(), color = SequisProColor.Teal, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1, style = SequisProText.Highlight)
                }
            }
        }


        // A different hash means the helpers changed during this composition, so the layout is
        // asked to measure again. Without this it would keep the constraints from before.
        if (scope.helpersHashCode != cs)
            remeasure()
    }
}
