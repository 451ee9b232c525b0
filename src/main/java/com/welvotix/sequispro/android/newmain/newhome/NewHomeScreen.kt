/*
 * Renders the home dashboard from a NewHomeState and sends user actions back to NewHomeViewModel.
 * NewHomeScreen watches the state's nextActions list. It turns each refresh request into a
 * view-model intent and each GoTo request into an explicit activity launch, then dispatches
 * ResetNextAction so the same requests are not handled twice. The other composables are stateless
 * building blocks: cards for a taken lead, the agent, a notification and production monitoring,
 * each given data and click lambdas, plus shimmer placeholders shaped like those cards.
 * Pull-to-refresh restarts loading by dispatching Init, and the body is handed to
 * NewHomeScreenContent with the launchers.
 */
package com.welvotix.sequispro.android.newmain.newhome

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.Benefit
import com.welvotix.sequispro.android.core.entity.NotificationShort
import com.welvotix.sequispro.android.core.entity.TakenLead
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.util.BenefitUtil
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.util.LeadStatusUtil
import com.welvotix.sequispro.android.core.util.NotificationCategoryUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType
import com.welvotix.sequispro.android.theme.widget.ComposeLabel
import com.welvotix.sequispro.android.theme.widget.ComposePieChartItem
import com.welvotix.sequispro.android.theme.widget.composePieChart
import com.welvotix.sequispro.android.theme.widget.Shimmer
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.launch

/**
 * Shows one taken lead as a clickable block: the name with an optional referral icon, a status
 * label, the joined benefit names and, when the lead can be contacted, WhatsApp and phone buttons.
 * A tap anywhere on the block calls onClickActiveLead, while each of the two buttons calls its own
 * lambda.
 */
@Composable
fun LeadCard(
        modifier: Modifier,
        takenLead: TakenLead,
        listBenefit: List<Benefit>,
        onClickActiveLead: () -> Unit,
        onClickWhatsapp: () -> Unit,
        onClickPhone: () -> Unit
) {
    // Clickable is chained after the caller's modifier, so whatever the caller put there (size,
    // padding, background) wraps the tap area rather than sitting inside it.
    Column(
            modifier =
                    modifier.clickable {
                        onClickActiveLead.invoke()
                    }
    ) {
        // The left column takes all the width except the trailing dashed-line icon and its 8dp
        // gap.
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.weight(1f)) {
                Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // This inner row holds the name and the referral icon and takes the width left
                    // after the status text, so a long name is squeezed before the status label
                    // is.
                    Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f, fill = false) lets the name shrink to fit but not stretch, so
                        // the referral icon sits right after the name instead of being pushed to
                        // the far edge.
                        Text(
                                text = takenLead.name,
                                modifier = Modifier.weight(1f, fill = false),
                                style = SequisProText.BodySmall,
                        )
                        // Both the spacer and the icon are inside the condition, so a lead that is
                        // not referred leaves no 8dp gap after its name.
                        if (takenLead.referred) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Icon(
                                    painter = painterResource(R.drawable.ic_referral_triangle),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = Color.Unspecified
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // LeadStatusUtil maps the raw status string to a string resource and a colour,
                    // and both the label text and its colour come from that mapping.
                    val statusData = LeadStatusUtil.getStatusData(takenLead.status)
                    Text(
                            text = stringResource(statusData.stringId),
                            color = LeadStatusUtil.getStatusData(takenLead.status).color,
                            style = SequisProText.CaptionSmall,
                    )
                }
                // joinBenefitNames resolves takenLead.benefitIds against listBenefit into one
                // display string. The product_name prefix and a space are added only when that
                // string is non-empty, so an empty result shows an empty line rather than a bare
                // prefix.
                var benefits = BenefitUtil.joinBenefitNames(takenLead.benefitIds, listBenefit)
                if (benefits.isNotEmpty()) {
                    benefits = stringResource(R.string.product_name) + " " + benefits
                }
                Text(
                        text = benefits,
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Gray,
                        style = SequisProText.BodySmall
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                    painter = painterResource(R.drawable.bg_dashed_line),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 16.dp),
                    tint = Color.Unspecified
            )
        }
        // Both contact buttons are hidden when mobileNumber is empty. They are also hidden when
        // the raw status equals exactly "rejected", which is a case-sensitive string comparison.
        if (takenLead.mobileNumber.isNotEmpty() && takenLead.status != "rejected") {
            Row(
                    modifier = Modifier.fillMaxWidth(),
            ) {
                // The WhatsApp button overrides the filled colours with light gray and charcoal,
                // while the phone button keeps the SMALL_FILLED defaults.
                ComposeButton(
                        text = stringResource(R.string.whatsapp),
                        leadingIcon = R.drawable.ic_whatsafpp,
                        type = ComposeButtonType.SMALL_FILLED,
                        containerColor = SequisProColor.LightGray,
                        textColor = SequisProColor.Charcoal,
                        onClick = onClickWhatsapp,
                )
                Spacer(modifier = Modifier.width(8.dp))
                ComposeButton(
                        type = ComposeButtonType.SMALL_FILLED,
                        text = stringResource(R.string.phone_number),
                        leadingIcon = R.drawable.ic_phone,
                        onClick = onClickPhone
                )
            }
        }
    }
}

/**
 * Loading placeholder for a lead row: two text-height bars, then a 56dp block where the contact
 * buttons would be.
 */
@Composable
fun LeadItemShimmer(modifier: Modifier) {
    Column(modifier = modifier) {
        Shimmer(Modifier.size(200.dp, 14.dp))
        Spacer(modifier = Modifier.height(8.dp))
        Shimmer(Modifier.size(100.dp, 14.dp))
        Spacer(modifier = Modifier.height(18.dp))
        Shimmer(Modifier.fillMaxWidth().height(56.dp))
    }
}

/**
 * Shows the agent's name and licence expiry, plus a tappable find-agent row when
 * agent.whitelistFindAgent is true. A tap on that row calls onClickActiveLead.
 */
@Composable
fun AgentCard(modifier: Modifier, agent: Agent, onClickActiveLead: () -> Unit) {
    Column(modifier = modifier) {
        Text(
                text = agent.name,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Charcoal,
                style = SequisProText.HeadingSmall
        )
        Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                    painter = painterResource(R.drawable.ic_agent),
                    contentDescription = null,
                    tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                    text = stringResource(R.string.agent_license_valid_until),
                    modifier = Modifier,
                    color = SequisProColor.Gray,
                    style = SequisProText.CaptionSmall
            )
            Spacer(modifier = Modifier.width(8.dp))
            // licenseExpiredDate is shown exactly as given, with no date formatting here.
            Text(
                    text = agent.licenseExpiredDate,
                    modifier = Modifier,
                    color = SequisProColor.Gray,
                    style = SequisProText.CaptionSmall
            )
        }
        // Without the whitelist flag nothing after the licence row is drawn, including the 16dp
        // gap.
        if (agent.whitelistFindAgent) {
            Spacer(modifier = Modifier.height(16.dp))
            // The rounded gray background is drawn before the padding, so it covers the full row,
            // and the padding then insets the icon and text by 16dp, 12dp, 8dp and 12dp.
            Row(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .background(
                                            color = SequisProColor.LightGray,
                                            shape = RoundedCornerShape(8.dp)
                                    )
                                    .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                                    .clickable {
                                        onClickActiveLead.invoke()
                                    },
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                        painter = painterResource(R.drawable.ic_find_agent),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The two resource strings are joined by one space, the first in teal and the
                // second in gray. weight(1f) lets the text fill the space between the two icons.
                Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = SequisProColor.Teal)) {
                                append(stringResource(R.string.click))
                            }
                            append(" ")
                            withStyle(SpanStyle(color = SequisProColor.Gray)) {
                                append(stringResource(R.string.here))
                            }
                        },
                        modifier = Modifier.weight(1f),
                        style = SequisProText.CaptionSmall
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                        painter = painterResource(R.drawable.bg_dashed_line),
                        contentDescription = null,
                        tint = Color.Unspecified
                )
            }
        }
    }
}

/**
 * Loading placeholder with two identical groups. Each group has a full-width bar followed by three
 * rows indented 24dp: a 150dp bar plus a bar filling the rest, then a single filling bar, then a
 * single 150dp bar.
 */
@Composable
fun HomeShimmer(modifier: Modifier) {
    Column(
            modifier = modifier,
    ) {
        Shimmer(Modifier.fillMaxWidth().height(14.dp))
        Spacer(modifier = Modifier.height(4.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.width(24.dp))
            Shimmer(Modifier.size(150.dp, 14.dp))
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives this bar whatever width is left after the 24dp indent, the 150dp
            // bar and the 16dp gap. In a row 360dp wide that leaves 170dp.
            Shimmer(Modifier.weight(1f).height(14.dp))
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.width(24.dp))
            Shimmer(Modifier.weight(1f).height(14.dp))
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.width(24.dp))
            Shimmer(Modifier.size(150.dp, 14.dp))
        }
        Spacer(modifier = Modifier.height(16.dp))
        Shimmer(Modifier.fillMaxWidth().height(14.dp))
        Spacer(modifier = Modifier.height(4.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.width(24.dp))
            Shimmer(Modifier.size(150.dp, 14.dp))
            Spacer(modifier = Modifier.width(16.dp))
            Shimmer(Modifier.weight(1f).height(14.dp))
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.width(24.dp))
            Shimmer(Modifier.weight(1f).height(14.dp))
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.width(24.dp))
            Shimmer(Modifier.size(150.dp, 14.dp))
        }
    }
}

/**
 * Loading placeholder for a list of leads. A header row holds a 200dp bar and a 47dp bar, followed
 * by 250dp and 150dp bars. After a full-width bar the same block repeats once.
 */
@Composable
fun LeadListShimmer(modifier: Modifier) {
    Column(
            modifier = modifier,
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Shimmer(Modifier.size(200.dp, 14.dp))
            // The weighted spacer pushes the 47dp bar to the end edge and leaves the middle of the
            // row empty.
            Spacer(modifier = Modifier.weight(1f))
            Shimmer(Modifier.size(47.dp, 14.dp))
        }
        Spacer(modifier = Modifier.height(8.dp))
        Shimmer(Modifier.size(250.dp, 14.dp))
        Spacer(modifier = Modifier.height(8.dp))
        Shimmer(Modifier.size(150.dp, 14.dp))
        Spacer(modifier = Modifier.height(8.dp))
        // Only width is set here, so this bar's height comes from whatever Shimmer applies by
        // itself.
        Shimmer(Modifier.fillMaxWidth())
        Row(modifier = Modifier.fillMaxWidth()) {
            Shimmer(Modifier.size(200.dp, 14.dp))
            Spacer(modifier = Modifier.weight(1f))
            Shimmer(Modifier.size(47.dp, 14.dp))
        }
        Spacer(modifier = Modifier.height(8.dp))
        Shimmer(Modifier.size(250.dp, 14.dp))
        Spacer(modifier = Modifier.height(8.dp))
        Shimmer(Modifier.size(150.dp, 14.dp))
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Shows one notification as a tappable block whose look depends on read state. Unread items get a
 * tinted background, a teal dot, heavier date and title styles and a charcoal body.
 */
@Composable
fun NotificationItem(
        modifier: Modifier,
        notificationShort: NotificationShort,
        onClick: () -> Unit,
) {
    // Any non-empty readAt, whatever its format, counts as read. An empty readAt means unread.
    val isRead = notificationShort.readAt.isNotEmpty()
    // Clickable comes before background and padding, so the tap area covers the tinted background
    // and the 24dp by 10dp padding as well.
    Column(
            modifier =
                    modifier.clickable { onClick.invoke() }
                            .background(
                                    when (isRead) {
                                        true -> Color.White
                                        false -> SequisProColor.Teal.copy(alpha = 0.047058824f)
                                    }
                            )
                            .padding(horizontal = 24.dp, vertical = 10.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.weight(1f)) {
                Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null categoryName shows an empty label, and a null categoryCode is passed
                    // to getCategoryColor as an empty string.
                    ComposeLabel(
                            text = notificationShort.categoryName ?: "",
                            color =
                                    NotificationCategoryUtil.getCategoryColor(
                                            notificationShort.categoryCode.orEmpty()
                                    ),
                    )
                    // The weighted spacer pushes the date to the end of the row, away from the
                    // category label.
                    Spacer(modifier = Modifier.weight(1f))
                    // The "dd MMM" pattern gives a day and a short month, for example "05 Mar" in
                    // an English locale.
                    Text(
                            text = DateUtil.formatDateTime(2, notificationShort.sentAt, "dd MMM"),
                            style = if (isRead) SequisProText.CaptionSmall else SequisProText.LabelTiny,
                            color =
                                    if (isRead) SequisProColor.Gray
                                    else SequisProColor.Charcoal
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                    painter = painterResource(R.drawable.bg_dashed_line),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 16.dp),
                    tint = Color.Unspecified
            )
        }
        Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
        ) {
            // The dot and its gap appear only for unread items, so an unread title starts 14dp
            // further right (6dp dot plus 8dp gap) than a read one.
            if (!isRead) {
                // Unread marker
                Box(
                        modifier =
                                Modifier.size(6.dp)
                                        .clip(CircleShape)
                                        .background(SequisProColor.Teal)
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The title is cut to a single line with an ellipsis whatever its length.
            Text(
                    text = notificationShort.title,
                    style = if (isRead) SequisProText.BodySmall else SequisProText.LabelSmall,
                    color = SequisProColor.Charcoal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The body is clipped to two lines with an ellipsis unless categoryCode is exactly "eflk",
        // in which case it shows in full. A null categoryCode does not equal "eflk" and so gets
        // two lines.
        Text(
                text = notificationShort.shortBody,
                style = if (isRead) SequisProText.BodySmall else SequisProText.BodySmall,
                color =
                        if (isRead) SequisProColor.Gray
                        else SequisProColor.Charcoal,
                overflow = TextOverflow.Ellipsis,
                maxLines =
                        if (notificationShort.categoryCode == "eflk")
                                Int.MAX_VALUE
                        else 2
        )
    }
}

/**
 * Loading placeholder for a horizontal row of agent cards. It has a 24dp start gap, then two
 * bordered 280dp columns 10dp apart, each with bars laid out like a card.
 */
@Composable
fun AgentCardShimmer(
        modifier: Modifier,
) {
    Row(
            modifier = modifier,
    ) {
        Spacer(modifier = Modifier.width(24.dp))
        // Each column has a fixed 280dp width, and its height comes from the row that the caller's
        // modifier sizes.
        Column(
                modifier =
                        Modifier.width(280.dp)
                                .shimmer()
                                .border(
                                        BorderStroke(1.dp, SequisProColor.LightGray),
                                        RoundedCornerShape(12.dp)
                                )
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Shimmer(Modifier.padding(horizontal = 24.dp).size(56.dp, 14.dp))
            // This weighted spacer absorbs the column's leftover height, pushing the bars below it
            // toward the bottom. The gap above therefore grows with the height the caller gives.
            Spacer(modifier = Modifier.weight(1f))
            Shimmer(Modifier.padding(horizontal = 24.dp).size(145.dp, 14.dp))
            Spacer(modifier = Modifier.height(12.dp))
            Shimmer(Modifier.padding(horizontal = 24.dp).size(182.dp, 14.dp))
            Spacer(modifier = Modifier.height(12.dp))
            Shimmer(Modifier.padding(horizontal = 24.dp).fillMaxWidth().height(1.dp))
            Spacer(modifier = Modifier.height(12.dp))
            Shimmer(Modifier.padding(horizontal = 24.dp).size(145.dp, 14.dp))
            Spacer(modifier = Modifier.height(12.dp))
            Shimmer(Modifier.padding(horizontal = 24.dp).size(182.dp, 14.dp))
            Spacer(modifier = Modifier.height(12.dp))
            // This bottom block spans the full 280dp with no horizontal padding, unlike the
            // 24dp-inset bars above it.
            Shimmer(Modifier.fillMaxWidth().height(48.dp))
        }
        Spacer(modifier = Modifier.width(10.dp))
        // The second column's border rounds only its start corners, so its end side stays square.
        Column(
                modifier =
                        Modifier.width(280.dp)
                                .shimmer()
                                .border(
                                        BorderStroke(1.dp, SequisProColor.LightGray),
                                        RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp)
                                )
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Shimmer(Modifier.padding(horizontal = 24.dp).size(56.dp, 14.dp))
            Spacer(modifier = Modifier.weight(1f))
            Shimmer(Modifier.padding(horizontal = 24.dp).size(145.dp, 14.dp))
            Spacer(modifier = Modifier.height(12.dp))
            Shimmer(Modifier.padding(horizontal = 24.dp).size(182.dp, 14.dp))
            Spacer(modifier = Modifier.height(12.dp))
            // Same as the divider bar in the first column, with height and fillMaxWidth in the
            // other order. Both give a 1dp bar across the width inside the padding.
            Shimmer(Modifier.padding(horizontal = 24.dp).height(1.dp).fillMaxWidth())
            Spacer(modifier = Modifier.height(12.dp))
            Shimmer(Modifier.padding(horizontal = 24.dp).size(145.dp, 14.dp))
            Spacer(modifier = Modifier.height(12.dp))
            Shimmer(Modifier.padding(horizontal = 24.dp).size(182.dp, 14.dp))
            Spacer(modifier = Modifier.height(12.dp))
            Shimmer(Modifier.fillMaxWidth().height(48.dp))
        }
    }
}

/**
 * Shows one production monitoring item: a title row with a tappable comparison link, a pie chart
 * of two percentages, two legend rows split by a divider, and a footer with totalActualPaid. Only
 * the link text calls onClick.
 */
@Composable
fun ProductionMonitoringCard(
        modifier: Modifier,
        productionMonitoringItem: NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItem,
        onClick: () -> Unit
) {
    // The outline uses 12dp corners. The footer background below uses the same 12dp radius on its
    // bottom corners so it fits inside that outline.
    Column(
            modifier = modifier.border(1.dp, SequisProColor.LightGray, RoundedCornerShape(12.dp)),
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            // One line, an ellipsis and weight(1f) make a long title give way instead of pushing
            // the link text off the card.
            Text(
                    text = productionMonitoringItem.title,
                    modifier = Modifier.weight(1f),
                    style = SequisProText.LabelMedium,
                    color = SequisProColor.Charcoal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                    text = stringResource(R.string.target_sales_comparison_title),
                    modifier = Modifier.clickable { onClick.invoke() },
                    style = SequisProText.CaptionSmall,
                    color = SequisProColor.Teal
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The slice values come from traditionalPercentage and unitLinkPercentage. The legend colours
        // below reuse the same two colours, so the pie and legend match.
        composePieChart(
                Modifier.fillMaxWidth().height(100.dp),
                listOf(
                        ComposePieChartItem(
                                productionMonitoringItem.traditionalPercentage,
                                SequisProColor.Gray
                        ),
                        ComposePieChartItem(productionMonitoringItem.unitLinkPercentage, SequisProColor.Teal)
                )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // One modifier value serves both legend rows, so they share the same width and 24dp
        // insets.
        val legendModifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
        // The first legend row pairs the gray dot and the target label with the traditional ratio
        // and actual-paid strings. The second pairs teal and the sales label with the unit link
        // values. Both are passed as preformatted strings.
        MonitoringLegendItem(
                legendModifier,
                SequisProColor.Gray,
                stringResource(R.string.target),
                productionMonitoringItem.traditionalRatio,
                productionMonitoringItem.traditionalActualPaid
        )
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                thickness = 1.dp,
                color = SequisProColor.Divider
        )
        Spacer(modifier = Modifier.height(8.dp))
        MonitoringLegendItem(
                legendModifier,
                SequisProColor.Teal,
                stringResource(R.string.sales),
                productionMonitoringItem.unitlinkRatio,
                productionMonitoringItem.unitlinkActualPaid
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Footer row: the sisa_produksi label sits on the start side and totalActualPaid fills the
        // remaining width, end-aligned and cut to one line with an ellipsis.
        Row(
                modifier =
                        Modifier.fillMaxWidth()
                                .background(
                                        SequisProColor.SurfaceGray,
                                        RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
                                )
                                .padding(horizontal = 24.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                    text = stringResource(R.string.sisa_produksi),
                    style = SequisProText.CaptionSmall,
                    color = SequisProColor.Charcoal,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                    text = productionMonitoringItem.totalActualPaid,
                    modifier = Modifier.weight(1f),
                    style = SequisProText.LabelMedium,
                    color = SequisProColor.Charcoal,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
            )
        }
    }
}

/**
 * Draws one legend line: a coloured dot with a title, the percent string beneath it, and the value
 * end-aligned in the remaining width.
 */
@Composable
fun MonitoringLegendItem(
        modifier: Modifier,
        color: Color,
        title: String,
        percent: String,
        value: String
) {
    Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
                modifier = Modifier,
        ) {
            Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                        modifier =
                                Modifier.size(8.dp)
                                        .clip(CircleShape)
                                        .background(color)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                        text = title,
                        style = SequisProText.CaptionSmall,
                        color = SequisProColor.Gray,
                )
            }
            // The 12dp start padding equals the 8dp dot plus the 4dp gap, so the percent text
            // lines up under the title rather than under the dot.
            Text(
                    text = percent,
                    modifier = Modifier.padding(start = 12.dp),
                    style = SequisProText.CaptionSmall,
                    color = color,
                    textAlign = TextAlign.End
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The value takes all the width left after the dot column and the 8dp gap, so long amounts
        // are ellipsized on one line instead of wrapping.
        Text(
                text = value,
                modifier = Modifier.weight(1f),
                style = SequisProText.BodySmall,
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
        )
    }
}

/**
 * Top-level home screen that reacts to the state's one-shot nextActions, wraps the content in
 * pull-to-refresh and passes everything on to NewHomeScreenContent. It needs a hosting
 * BaseActivity, otherwise nothing is drawn and no screen is launched.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewHomeScreen(
        modifier: Modifier,
        newHomeViewModel: NewHomeViewModel,
        newHomeState: NewHomeState,
        navigator: DrawerState,
        trackerUsecase: TrackerUsecase,
        notificationLauncher: ActivityResultLauncher<Intent>,
        activeLeadItemLauncher: ActivityResultLauncher<Intent>,
        activityLauncher: ActivityResultLauncher<Intent>
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // as? yields null when the context is not a BaseActivity. In that case every GoTo action is
    // skipped and the content block is not composed.
    val activity = context as? BaseActivity
    // The state is remembered so the indicator position survives recomposition and can be hidden
    // from the refresh coroutine.
    val pullToRefreshState = rememberPullToRefreshState()
    // Acts once on the state's one-shot requests: a refresh goes back to the view model as its
    // intent, a GoTo opens its screen; then the requests are cleared.
    LaunchedEffect(newHomeState.nextActions) {
        // Returning early on an empty list means ResetNextAction is dispatched only after there
        // was something to act on, so clearing the list does not set off another reset.
        if (newHomeState.nextActions.isEmpty()) return@LaunchedEffect
        // Actions run in list order within one pass. If nextActions holds RefreshAgent and then
        // GoToCompleteProfile, the refresh intent is dispatched before the activity launches, and
        // both happen before the reset.
        newHomeState.nextActions.forEach { action ->
            when (action) {
                NewHomeState.NextAction.RefreshAgent -> newHomeViewModel.dispatch(NewHomeIntent.RefreshAgent)
                NewHomeState.NextAction.RefreshLeaderboard -> newHomeViewModel.dispatch(NewHomeIntent.RefreshLeaderboard)
                NewHomeState.NextAction.RefreshContest -> newHomeViewModel.dispatch(NewHomeIntent.RefreshContest)
                NewHomeState.NextAction.RefreshActiveLead -> newHomeViewModel.dispatch(NewHomeIntent.RefreshActiveLead)
                NewHomeState.NextAction.RefreshProductionMonitoring ->
                    newHomeViewModel.dispatch(NewHomeIntent.RefreshProductionMonitoring)
                NewHomeState.NextAction.RefreshNotification -> newHomeViewModel.dispatch(NewHomeIntent.RefreshNotification)
                // Targets are named by class-name strings, so renaming or moving one of those
                // activities still compiles but throws ActivityNotFoundException when launched.
                NewHomeState.NextAction.GoToCompleteProfile -> activity?.let {
                    activityLauncher.launch(Intent().setClassName(it, "com.welvotix.sequispro.android.CompleteProfileActivity"))
                }
                NewHomeState.NextAction.GoToProductionMonitoringDetail -> activity?.let {
                    activityLauncher.launch(Intent().setClassName(it, "com.welvotix.sequispro.android.ExMonIndexActivity"))
                }
                is NewHomeState.NextAction.GoToActiveLead -> activity?.let {
                    // FindLeadActivity receives the action's tab under the "page_idx" extra, and
                    // its result comes back through activeLeadItemLauncher rather than
                    // activityLauncher.
                    activeLeadItemLauncher.launch(
                        Intent().setClassName(it, "com.welvotix.sequispro.android.FindLeadActivity").putExtra("page_idx", action.tab)
                    )
                }
                is NewHomeState.NextAction.GoToNotificationScreenData -> activity?.let {
                    notificationLauncher.launch(ActivityUtil.createNotificationIntent(it, action.data))
                }
                is NewHomeState.NextAction.GoToNotificationDetailNotValid -> activity?.let {
                    // Unlike the ScreenData case, where ActivityUtil builds the intent, this
                    // variant opens NotificationDetailActivity directly with viewParam under
                    // "notification_data". Both results return through notificationLauncher.
                    notificationLauncher.launch(
                        Intent().setClassName(it, "com.welvotix.sequispro.android.NotificationDetailActivity")
                            .putExtra("notification_data", action.viewParam)
                    )
                }
            }
        }
        // This dispatch changes nextActions, which is the effect's key, so the effect restarts
        // once and leaves at the early return when the new list is empty.
        newHomeViewModel.dispatch(NewHomeIntent.ResetNextAction)
    }
    // isRefreshing is fixed at false, so the indicator does not follow data loading. onRefresh
    // dispatches Init and then animates the indicator away within the same coroutine.
    PullToRefreshBox(
            isRefreshing = false,
            onRefresh = {
                coroutineScope.launch {
                    newHomeViewModel.dispatch(NewHomeIntent.Init)
                    pullToRefreshState.animateToHidden()
                }
            },
            modifier = modifier,
            state = pullToRefreshState
    ) {
        // The home content needs the hosting screen to start the screens it links to.
        activity?.let {
            // Besides the non-null activity, the content gets the same coroutine scope, drawer
            // state and three launchers used here, so its results come back through the same
            // channels.
            NewHomeScreenContent(
                modifier = Modifier.fillMaxSize(),
                scope = coroutineScope,
                drawerState = navigator,
                activity = it,
                onLaunch = activityLauncher,
                state = newHomeState,
                viewModel = newHomeViewModel,
                onNotify = notificationLauncher,
                trackerUsecase = trackerUsecase,
                activityResultLauncher = activeLeadItemLauncher,
            )
        }
    }
}
