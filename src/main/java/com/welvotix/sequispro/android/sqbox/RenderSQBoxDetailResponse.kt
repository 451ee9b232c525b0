package com.welvotix.sequispro.android.sqbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.welvotix.sequispro.android.FileActionHandler
import com.welvotix.sequispro.android.FileFetcher
import com.welvotix.sequispro.android.core.server.contract.SQBoxDetailAttribute
import com.welvotix.sequispro.android.core.server.contract.SQBoxDetailResponse
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButtonTag
import com.welvotix.sequispro.android.theme.widget.TextLink
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.base.AbstractDateTime
import ca.Logger

@Composable
fun RenderSQBoxDetailResponse(
    modifier: Modifier,
    state: SQBoxDetailResponse,
    editable: Boolean,
    fetcher: FileFetcher?,
    onAction: FileActionHandler?,
    snackBarMessage: (String) -> Unit,
    click: (String) -> Unit
) {

    // The whole detail scrolls as one column, so a long description or many files stay reachable.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The seventh reference is created but never constrained.
            val (
                title,
                date,
                divider,
                description,
                divider2,
                files,
                time,
                typeTag
            ) = createRefs()

            // Throws ClassCastException if the response attributes are not an
            // SQBoxDetailAttribute.
            val attributes = state.data.attributes as SQBoxDetailAttribute

            ComposeButtonTag(
                modifier = Modifier
                    .constrainAs(typeTag) {
                        top.linkTo(parent.top, 10.dp)
                        linkTo(
                            start = parent.start,
                            end = parent.end,
                            startMargin = 24.dp,
                            endMargin = 24.dp
                        )
                        // The tag wraps its text but never grows past the 24.dp margins. Between
                        // equal margins it stays centred.
                        width = Dimension.preferredWrapContent
                    },
                text = attributes.typeName,
                color = SQBoxColor.forId(attributes.typeId),
                fontColor = SequisProColor.Charcoal,
            )

            Text(
                text = attributes.title,
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start, 24.dp)
                    // The title sits below the type tag, so a longer tag pushes all the content
                    // below it down.
                    top.linkTo(typeTag.bottom, 8.dp)
                    end.linkTo(parent.end, 24.dp)
                    // fillToConstraints limits the title to the space between the margins, which
                    // is what lets Ellipsis cut off long titles.
                    width = Dimension.fillToConstraints
                },
                overflow = TextOverflow.Ellipsis,
                style = SequisProText.HeadingSmall
            )

            // Falls back to empty texts when the update date can't be parsed.
            val (formattedDate, formattedTime) = try {
                // Converting to the device's default zone makes the date and time show local time.
                // Both strings come from this one value, so they always match.
                val dateTime: AbstractDateTime =
                    DateTime.parse(attributes.updatedAt).withZone(DateTimeZone.getDefault())
                dateTime.toString("dd MMM YYYY") to dateTime.toString("HH:mm")
            } catch (e: Exception) {
                // The exception itself is not logged, only a fixed message.
                Logger.error("compose error %s", "error render date")
                "" to ""
            }

            Row(
                modifier = Modifier.constrainAs(date) {
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    top.linkTo(title.bottom, 12.dp)
                    width = Dimension.fillToConstraints
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131231064),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = formattedDate,
                    style = SequisProText.CaptionSmall.copy(color = SequisProColor.Gray)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(2131231238),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = formattedTime,
                    style = SequisProText.CaptionSmall.copy(color = SequisProColor.Gray)
                )
            }

            val descriptionText = attributes.description

            HorizontalDivider(
                modifier = Modifier.constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(date.bottom, 10.dp)
                    width = Dimension.fillToConstraints
                    // Gone only when the description is blank and there are files; it shows when a
                    // description exists, or when both the description and the file list are
                    // empty.
                    visibility =
                        if ((!descriptionText.isBlank() ||
                                !(state.data.attributes as SQBoxDetailAttribute).files.data.isEmpty()) &&
                            descriptionText.isBlank()
                        ) Visibility.Gone else Visibility.Visible
                },
                color = SequisProColor.Divider
            )

            TextLink(
                Modifier.constrainAs(description) {
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    // A Gone widget in ConstraintLayout has zero size and ignores its margins, but
                    // it still acts as an anchor. A hidden divider therefore still places the
                    // description just below the date row.
                    top.linkTo(divider.bottom, 10.dp)
                    width = Dimension.fillToConstraints
                    // A blank description takes no space, so the files section moves up toward the
                    // date row.
                    visibility = if (descriptionText.isBlank()) Visibility.Gone else Visibility.Visible
                },
                attributes.description,
                SequisProText.BodySmall,
                click
            )

            // With no files, divider2 and files are never constrained or drawn, and the layout
            // ends at the description.
            if (attributes.files.data.isNotEmpty()) {
                HorizontalDivider(
                    modifier = Modifier.constrainAs(divider2) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Anchored to the description even when it is Gone, so the files start
                        // close under the first divider.
                        top.linkTo(description.bottom, 16.dp)
                        width = Dimension.fillToConstraints
                        // A fixed 1.dp height keeps this divider a single line whatever its
                        // content reports.
                        height = Dimension.value(1.dp)
                    },
                    color = SequisProColor.Divider
                )

                Column(
                    modifier = Modifier.constrainAs(files) {
                        start.linkTo(parent.start, 24.dp)
                        end.linkTo(parent.end, 24.dp)
                        top.linkTo(divider2.bottom, 16.dp)
                        width = Dimension.fillToConstraints
                    }
                ) {
                    Text(
                        text = stringResource(2132017915),
                        style = SequisProText.CaptionSmall.copy(color = SequisProColor.Gray)
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Every file gets the parent's downloadable flag; no file can override it.
                    for (file in attributes.files.data) {
                        RenderFileDetail(
                            Modifier.fillMaxWidth(),
                            file.attributes,
                            fetcher,
                            onAction,
                            snackBarMessage,
                            attributes.downloadable
                        )
                    }
                }
            }
        }
    }
}
