/*
 * Builds a review panel as a single ConstraintLayout with a toolbar, a "your review" label, two
 * tappable rating rows, optional review text, a comment field, a submit button and an error
 * snackbar. The view only reads from ReviewState. Taps on a rating row go to ctx.updateStatus.
 * Comment edits and submission go as ReviewIntent values to the intents of the viewModel on
 * ctx._fragment. When _fragment is null, the back, comment and submit actions do nothing.
 */
package com.welvotix.sequispro.android.salesActivity.review

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import com.welvotix.sequispro.android.theme.widget.FormInputView

/**
 * Draws one frame from state. The enable flag is used only to pick the button label: update when
 * true, submit when false.
 */
@Composable
fun ReviewView(ctx : ReviewContext, state: ReviewState, enable: Boolean ) {
                        // Children are placed only through constrainAs links. Each top edge hangs
                        // off the previous element in the order toolbar, title, thumbUp,
                        // thumbDown, body, comment, btnSubmit, bottomSpace. Adding or removing an
                        // element means relinking the top of the element after it.
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
                        ) {
                            // Nine refs are destructured from createRefs. Each must go to exactly
                            // one constrainAs call, so a new child needs a new name here.
                            val (
                                toolbar,
                                title,
                                thumbUp,
                                thumbDown,
                                comment,
                                btnSubmit,
                                bottomSpace,
                                messager,
                                body
                            ) = createRefs()

                            // The toolbar is linked to top, start and end, so it spans the full
                            // width. Back calls dismissAllowingStateLoss on the fragment from ctx,
                            // if one is set.
                            ComposeTitleToolbarPresent(
                                modifier = Modifier.constrainAs(toolbar) {
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                                onClickBack = { ctx._fragment?.dismissAllowingStateLoss() },
                                title = stringResource(R.string.review_title),
                            )

                            // The label sits 24dp from the start, matching the start margin of the
                            // rows below it, and 16dp under the toolbar.
                            Text(
                                text = stringResource(R.string.review_your_review) ,
                                style = SequisProText.LabelMedium.copy(SequisProColor.Charcoal,),
                                modifier = Modifier
                                    .constrainAs(title) {
                                        start.linkTo(parent.start, margin = 24.dp)
                                        top.linkTo(toolbar.bottom, margin = 16.dp)
                                    }
                            )
                            // These are exact, case-sensitive matches against the same strings the
                            // rows pass to updateStatus. Any other status, including "Good",
                            // highlights neither row.
                            val goodSelect = state.status == "good"
                            val badSelect = state.status == "bad"
                            // Because of fillToConstraints, the row stretches between the 24dp
                            // margins on both sides, so the whole width is tappable and not just
                            // the icon and text.
                            Row(
                                modifier = Modifier
                                    .constrainAs(thumbUp){
                                        start.linkTo(parent.start, margin = 24.dp)
                                        end.linkTo(parent.end, margin = 24.dp)
                                        top.linkTo(title.bottom, margin = 6.dp)
                                        width = Dimension.fillToConstraints
                                    }
                                    .clickable {
                                        // Rating changes go through ctx, not through the viewModel
                                        // intents used for the comment and submit. Tapping an
                                        // already selected row sends the same value again.
                                        ctx.updateStatus("good")
                                    },
                                verticalAlignment = Alignment.CenterVertically
                            ){
                                // Only this first icon changes with the selection. It shows the
                                // select variant when status is "good".
                                Image(
                                    painter = painterResource(if(goodSelect) R.drawable.ic_thumbup_select else R.drawable.ic_thumbup),
                                    contentDescription = null,
                                    modifier = Modifier.width(34.dp).height(24.dp))
                                Spacer(modifier = Modifier.width(8.dp))
                                Image(
                                    painter = painterResource(R.drawable.ic_review_good),
                                    contentDescription = null)
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = stringResource(R.string.review_satisfied),
                                    style = SequisProText.LabelSmall.copy(SequisProColor.Gray,),
                                )
                            }
                            // This row is built the same way as thumbUp but sits 10dp below it.
                            // The two rows are separate children, so nothing in this view prevents
                            // both from appearing selected except status holding a single value.
                            Row(
                                modifier = Modifier
                                    .constrainAs(thumbDown){
                                        start.linkTo(parent.start, margin = 24.dp)
                                        end.linkTo(parent.end, margin = 24.dp)
                                        top.linkTo(thumbUp.bottom, margin = 10.dp)
                                        width = Dimension.fillToConstraints
                                    }
                                    .clickable {
                                        ctx.updateStatus("bad")
                                    },
                                verticalAlignment = Alignment.CenterVertically
                            ){
                                // This shows the select variant when status is "bad", using the
                                // same pair of drawables as the good row.
                                Image(
                                    painter = painterResource(if(badSelect) R.drawable.ic_thumbup_select else R.drawable.ic_thumbup),
                                    contentDescription = null,
                                    modifier = Modifier.width(34.dp).height(24.dp))
                                Spacer(modifier = Modifier.width(8.dp))
                                Image(
                                    painter = painterResource(R.drawable.ic_review_bad),
                                    contentDescription = null)
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = stringResource(R.string.review_unsatisfied),
                                    style = SequisProText.LabelSmall.copy(SequisProColor.Gray,),
                                )
                            }

                            // The review text shares its start edge with thumbDown, so it is
                            // indented 24dp without its own margin.
                            Text(
                                text = state.reviewText,
                                style = SequisProText.LabelMedium.copy(SequisProColor.Gray,),
                                modifier = Modifier
                                    .constrainAs(body) {
                                        start.linkTo(thumbDown.start)
                                        // When body is Gone, ConstraintLayout collapses it to a
                                        // point and drops its margin. The comment field then sits
                                        // 16dp under thumbDown; when body is visible, the gap is
                                        // 7dp plus the text height plus 16dp.
                                        top.linkTo(thumbDown.bottom, margin = 7.dp)
                                        // Only shown when there is text and the state asks for it
                                        visibility = if (state.reviewText.isNotBlank() && state.showReviewText) Visibility.Visible else Visibility.Gone
                                    }
                            )

                            // The field is controlled: it always shows state.description. An edit
                            // only appears once the intent below updates the state and this view
                            // is drawn again.
                            FormInputView(
                                modifier = Modifier.constrainAs(comment) {
                                    start.linkTo(parent.start, margin = 24.dp)
                                    end.linkTo(parent.end, margin = 24.dp)
                                    top.linkTo(body.bottom, margin = 16.dp)
                                    width = Dimension.fillToConstraints
                                },
                                title = stringResource(R.string.port_feed_back_label) ,
                                subtitle = stringResource(R.string.port_review_hint) ,
                                value = state.description,
                                error = "",
                                keyboardType = 3,
                                trailingIconRes = null,
                                onValueChange = { comm ->
                                    // Input longer than 256 characters is ignored
                                    if (comm.length <= 256) {
                                        // A rejected edit sends no intent, so the field keeps its
                                        // previous text. For example, pasting into a 250-character
                                        // comment to make 260 characters leaves the 250 characters
                                        // in place.
                                        ctx._fragment?.viewModel?.intents?.accept(ReviewIntent.DescriptionIntent(comm))
                                    }
                                },
                            )
                            // The button is 8dp under the comment field and spans the same 24dp
                            // margins.
                            ComposeButton(
                                modifier = Modifier
                                    .constrainAs(btnSubmit){
                                    start.linkTo(parent.start, margin = 24.dp)
                                    end.linkTo(parent.end, margin = 24.dp)
                                    top.linkTo(comment.bottom, margin = 8.dp)
                                    width = Dimension.fillToConstraints
                                },
                                onClick =  {
                                    ctx._fragment?.let {
                                        // The Submit intent reads the fragment's current
                                        // reviewState value and reviewTarget at tap time, not the
                                        // state parameter this frame was drawn with.
                                        it.viewModel.intents.accept(
                                            ReviewIntent.Submit(
                                                it.reviewState.value,
                                                it.reviewTarget,
                                            )
                                        )
                                    }
                                },
                                text = if(enable) stringResource(R.string.update) else stringResource(R.string.submit),
                            )
                            // This spacer is a 32dp-tall element linked only at its top and start.
                            // It reserves room below the button and anchors nothing else.
                            Spacer(
                                modifier = Modifier
                                    .constrainAs(bottomSpace) {
                                        start.linkTo(parent.start)
                                        top.linkTo(btnSubmit.bottom)
                                        height = Dimension.value(32.dp)
                                    }
                            )
            // The snackbar is composed only while errorServer has text. Its top links to the
            // toolbar 8dp down, and no other element links to messager. It overlays the label and
            // rows instead of pushing them down, and it is composed after them, so it draws above
            // them.
            if(state.errorServer.isNotEmpty()){
                ComposeSnackBarMessage(
                    modifier = Modifier
                        .constrainAs(messager){
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(toolbar.bottom, margin = 8.dp)
                        },

                    message  = state.errorServer,
                    )
            }
    }
}
