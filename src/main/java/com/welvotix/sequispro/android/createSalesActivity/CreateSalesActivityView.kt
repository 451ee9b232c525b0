/*
 * Renders the create-or-view screen for a sales activity from a state object and routes user
 * actions back through a context object. The id in the state decides the mode: a blank id shows
 * the create labels, and any other id shows the view and claim labels. A non-blank initError
 * replaces the form and button with a retry panel. A non-blank submitError overlays a red banner
 * at the top of the screen, whichever branch is shown.
 */
package com.welvotix.sequispro.android.createSalesActivity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent

@Composable
fun CreateSalesActivityView(
    context: SalesActivityContext,
    state: CreateSalesActState
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // Each reference names one child so that the constraint blocks below can link children to
        // one another, such as the list to the toolbar and the button.
        val topBarRef = createRef()
        val rclActivityRef = createRef()
        val buttonRef = createRef()
        val guideTopActivityRef = createRef()
        val textErrorRef = createRef()
        // reference created but not attached to any child
        createRef()
        val guideDownFooter = createRef()

        ComposeTitleToolbarPresent(
            modifier = Modifier.constrainAs(topBarRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            onClickBack = { context.onClose() },
            title = if (state.id.isBlank()) {
                stringResource(R.string.buat_aktvitas)
            } else {
                stringResource(R.string.lihat_activity)
            }
        )

        // When initError is non-blank, only the retry panel is laid out under the toolbar. The
        // divider, list and button refs are then left unattached.
        if (state.initError.isNotBlank()) {
            showErrorWithRetry(
                modifier = Modifier.constrainAs(textErrorRef) {
                    top.linkTo(topBarRef.bottom, margin = 12.dp)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    // With both height and width set to fillToConstraints, the panel stretches
                    // from 12dp below the toolbar to the bottom and full width.
                    height = Dimension.fillToConstraints
                }.background(Color.White, RectangleShape),
                onRetry = context.retry
            )
        } else {
            // The scroll state is remembered across recompositions, so the scroll offset survives.
            // Its value is the scroll offset in pixels, starting at 0.
            val scrollState = rememberScrollState()
            // the divider only shows once the list has been scrolled
            val isDividerVisible = scrollState.value > 0
            Divider(
                modifier = Modifier.constrainAs(guideTopActivityRef) {
                    start.linkTo(parent.start)
                    // The divider's bottom is linked to the list's top, so it sits directly on
                    // that edge.
                    bottom.linkTo(rclActivityRef.top)
                    // Invisible hides the divider but still keeps it in the layout, so nothing
                    // shifts when it appears.
                    visibility = if (isDividerVisible) Visibility.Visible else Visibility.Invisible
                },
                color = SequisProColor.SurfaceGray
            )

            Column(
                modifier = Modifier.constrainAs(rclActivityRef) {
                    // The list is stretched vertically between the toolbar, with a 12dp gap, and
                    // the top of the button. Its height therefore shrinks to whatever space the
                    // button leaves, and the form scrolls inside that area.
                    top.linkTo(topBarRef.bottom, margin = 12.dp)
                    bottom.linkTo(buttonRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }.verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SalesActivityListForm(
                    context = context,
                    state = state
                )
            }

            // The button is pinned 41dp above the bottom edge with 24dp side insets. This
            // placement sets the lower edge of the scrolling list.
            ComposeButton(
                modifier = Modifier.constrainAs(buttonRef) {
                    bottom.linkTo(parent.bottom, margin = 41.dp)
                    start.linkTo(parent.start, margin = 24.dp)
                    end.linkTo(parent.end, margin = 24.dp)
                    width = Dimension.fillToConstraints
                },
                onClick = {
                    context.onBuatAct()
                },
                text = if (state.id.isBlank()) {
                    stringResource(R.string.buat_aktvitas)
                } else {
                    stringResource(R.string.klaim_aktivitas)
                }
            )
        }

        // The banner is linked to the parent's top and composed after the other children. It
        // therefore draws over the toolbar instead of pushing content down, and it stays on screen
        // for as long as submitError is non-blank.
        if (state.submitError.isNotBlank()) {
            Surface(
                modifier = Modifier.constrainAs(guideDownFooter) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                },
                color = SequisProColor.Red,
                content = {
                    Text(
                        text = state.submitError,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(horizontal = 24.dp, vertical = 8.dp),
                        style = SequisProText.LabelTiny.copy(color = Color.White)
                    )
                }
            )
        }
    }
}
