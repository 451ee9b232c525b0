/*
 * Draws one row of a finished sales-activity list in Compose. It shows a type tag, a subtype tag,
 * the lead name, the activity title, the start date and hour, a review area and a bottom divider.
 * Each value comes from a FinishedListAttribute, and each tap is passed to SalesActivityContext
 * through openActDetail, openOptions or openReview. The rateStatus string picks the layout:
 * "not_review" adds an options image and a filled review button, and any other value shows the
 * KomentarAktivitas card. KomentarAktivitas turns "good" or "bad" into an icon, a coloured label
 * and an optional description.
 */
package com.welvotix.sequispro.android.salesActivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.FinishedListAttribute
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonTag
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@Composable
internal fun FinishActivityItem(
    modifier: Modifier,
    act: FinishedListAttribute,
    activityContext: SalesActivityContext
) {
    // The tag colour comes from colorForType, keyed on typeCode after it passes through orDash, so
    // a null code still gets a colour.
    val color = colorForType(act.typeCode.orDash())
    val subTypeColor = SequisProColor.Divider
    ConstraintLayout (
        modifier = modifier.clickable {
            activityContext.openActDetail(act.id.toString())
        }.padding(horizontal = 24.dp)
    ) {
        // commentDescRef is bound in both branches below, once to the comment card and once to the
        // review button, so the divider and the title's end constraint can anchor on it either
        // way.
        val (codeRef, subTypeCodeRef, titleRef, subtitleRef, commentDescRef, dividerRef, optionRef, dateRef) = createRefs()
        ComposeButtonTag(text = act.typeTitle.orDash(),
            modifier = Modifier.constrainAs(codeRef) {
                top.linkTo(parent.top, 10.dp)
                start.linkTo(parent.start)
            },
            color = color
        )

        ComposeButtonTag(text = act.subTypeTitle.orDash(),
            modifier = Modifier.constrainAs(subTypeCodeRef) {
                top.linkTo(parent.top, 10.dp)
                // A bias of 0f keeps the subtype tag pressed against the type tag, 8dp after it.
                // preferredWrapContent lets the tag shrink when the space before optionRef is
                // narrower than its text.
                linkTo(
                    start = codeRef.end,
                    end = optionRef.start,
                    startMargin = 8.dp,
                    endMargin = 4.dp,
                    bias = 0f
                )
                width = Dimension.preferredWrapContent
            },
            color = subTypeColor
        )
        Text(text = act.leadName.orDash(),
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start)
                top.linkTo(subTypeCodeRef.bottom, margin = 8.dp)
                end.linkTo(parent.end)
                // fillToConstraints makes the name span the full row width, and with maxLines 1
                // and Ellipsis, long names are cut with an ellipsis instead of wrapping.
                width = Dimension.fillToConstraints
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.HeadingSmall
        )

        Text(text = act.title,
            modifier = Modifier.constrainAs(subtitleRef) {
                start.linkTo(parent.start)
                top.linkTo(titleRef.bottom, margin = 4.dp)
                // Leave room for the review button when the activity is not reviewed yet
                end.linkTo(if (act.rateStatus == "not_review") commentDescRef.start else parent.end)
                width = Dimension.fillToConstraints
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray),
        )

        LazyRow(
            modifier = Modifier.constrainAs(dateRef) {
                top.linkTo(subtitleRef.bottom)
                start.linkTo(parent.start)
                // This uses the same end rule as the title, so the date row also stops at the
                // review button's start when the activity is unreviewed.
                end.linkTo(if (act.rateStatus == "not_review") commentDescRef.start else parent.end)
                width = Dimension.fillToConstraints
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // startAt is parsed by Joda and shifted into the device's default zone. For example, a
            // value at 10:00 with a +00:00 offset on a +07:00 device shows as 17:00. Any exception
            // becomes null, and both labels then show empty strings.
            val time = try {
                DateTime.parse(act.startAt).withZone(DateTimeZone.getDefault())
            } catch (e: Exception) {
                null
            }
            // "dd MMM yyyy" gives a two-digit day, a short month name in the default locale and a
            // four-digit year. "HH:mm" gives the hour on a 24-hour clock.
            val date = time?.toString("dd MMM yyyy")
            val hour = time?.toString("HH:mm")
            // Two 4dp spacers give an 8dp lead before the date, and the three spacers after it
            // leave a 12dp gap before the hour.
            item { Spacer(modifier = Modifier.width(4.dp)) }
            item { Spacer(modifier = Modifier.width(4.dp)) }
            item {
                Text(
                    text = date ?: "",
                    style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray)
                )
            }
            item { Spacer(modifier = Modifier.width(4.dp)) }
            item { Spacer(modifier = Modifier.width(4.dp)) }
            item { Spacer(modifier = Modifier.width(4.dp)) }
            item {
                Text(
                    text = hour ?: "",
                    style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray)
                )
            }
        }

        // The options image is placed only for unreviewed activities. Its own click handler opens
        // the options for this activity's id.
        if (act.rateStatus == "not_review") {
            Image(
                painter = painterResource(id = 2131231237),
                contentDescription = null,
                modifier = Modifier.constrainAs(optionRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, margin = 24.dp)
                }
                    .padding(horizontal = 4.dp, vertical = 4.dp)
                    .clickable {
                        activityContext.openOptions(act.id.toString())
                    }
            )
        }

        if (act.rateStatus != "not_review") {
            // For a status other than "not_review", a full-width comment card is placed 10dp below
            // the date row. It receives reviewDesc as its body and rateStatus as its subtitle key.
            KomentarAktivitas(modifier = Modifier.constrainAs(commentDescRef) {
                top.linkTo(dateRef.bottom, margin = 10.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
                text = act.reviewDesc,
                subtitle = act.rateStatus
            )
        } else {
            ComposeButton(
                modifier = Modifier.constrainAs(commentDescRef) {
                    end.linkTo(parent.end)
                    // The button's bottom is lined up with the date row's bottom, so it sits at
                    // the right edge beside the title and date.
                    bottom.linkTo(dateRef.bottom)
                },
                type = ComposeButtonType.SMALL_FILLED,
                onClick = {
                    activityContext.openReview(
                        act.id.toString(),
                        act.rateStatus.orEmpty(),
                        act.reviewDesc.orEmpty()
                    )
                },
                text = stringResource(R.string.ff_common_review).replaceFirstChar { it.uppercase() }
            )
        }

        Divider(
            modifier = Modifier.constrainAs(dividerRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The divider sits 8dp under whichever view holds commentDescRef, so it follows
                // the taller comment card when one is shown.
                top.linkTo(commentDescRef.bottom, margin = 8.dp)
            },
            color = SequisProColor.SurfaceGray
        )
    }
}

@Composable
private fun KomentarAktivitas(
    modifier: Modifier,
    text: String?,
    subtitle: String?,
    onClick: (() -> Unit)? = null,
) {
    // A 2dp rounded border with 12dp inner padding frames the title, the rating label and the
    // optional description.
    ConstraintLayout(
        modifier
            .border(2.dp, SequisProColor.SurfaceGray, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        val (titleRef, subtitleRef, descriptionRef, iconRef, actionRef) = createRefs()

        // Only "good" and "bad" produce an icon and label text. Any other value, including null,
        // gives no icon and an empty label, and the title then stretches to the parent end.
        val icon: Int? = when(subtitle) {
            "bad" -> R.drawable.ic_thumbs_down_fill
            "good" -> R.drawable.ic_thumbs_up_fill
            else -> null
        }
        val title = stringResource(R.string.ff_common_your_comment)
        val subtitleValue = when (subtitle) {
            "bad" -> stringResource(R.string.ff_common_super_bad)
            "good" -> stringResource(R.string.ff_common_would_be_great)
            else -> ""
        }
        // Red is used only for "bad". Every other value, including unknown ones, uses teal.
        val subtitleColor = if (subtitle == "bad") SequisProColor.Red else SequisProColor.Teal

        Text(text = title, modifier = Modifier.constrainAs(titleRef) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(if (icon != null) iconRef.start else parent.end)
            width = Dimension.fillToConstraints
        },
            style = SequisProText.BodyLarge
        )

        if (icon != null) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.constrainAs(iconRef) {
                    // The icon is a fixed 16dp square, 4dp left of the rating label and centred on
                    // it vertically by its top and bottom links.
                    end.linkTo(subtitleRef.start, margin = 4.dp)
                    top.linkTo(subtitleRef.top)
                    bottom.linkTo(subtitleRef.bottom)
                    width = Dimension.value(16.dp)
                    height = Dimension.value(16.dp)
                }
            )
        }

        Text(text = subtitleValue, modifier = Modifier.constrainAs(subtitleRef) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        },
            style = SequisProText.SubheadingSmall.copy(color = subtitleColor)
        )

        // The description is laid out only when text is non-null and non-empty, so no 10dp gap
        // appears under the title otherwise.
        if (!text.isNullOrEmpty()) {
            Text(text = text?.orEmpty() ?: "", modifier = Modifier.constrainAs(descriptionRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(titleRef.bottom, margin = 10.dp)
                width = Dimension.fillToConstraints
            },
                style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray)
            )
        }

        if (onClick != null) {
            ComposeButton(modifier = Modifier.constrainAs(actionRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The action button goes 10dp below the description when there is one, or below
                // the title otherwise, so it never refers to an unplaced description.
                top.linkTo(
                    if (!text.isNullOrEmpty()) descriptionRef.bottom else titleRef.bottom,
                    margin = 10.dp
                )
                width = Dimension.fillToConstraints
            }, text = stringResource(R.string.ff_common_review).replaceFirstChar { it.uppercase() },
                type = ComposeButtonType.NORMAL_OUTLINED,
                onClick = onClick
            )
        }
    }
}

@Preview
@Composable
fun PreviewFinishActivityItem() {
    // An object with an empty body compiles only because SalesActivityContext declares no abstract
    // members, so every callback in the preview uses the interface's own bodies.
    FinishActivityItem(
        modifier = Modifier,
        act = FinishedListAttribute(
            1,
            "Test Activity",
            "Test Lead",
            "This is a review desc",
            "good",
            "FUP",
            "Follow up phone", null, null, null, null
        ),
        activityContext = object : SalesActivityContext {}
    )
}
