/*
 * Builds the composables of the detail screen. PolisDetailView sets up a Scaffold and, from
 * PolisDetailState, shows a skeleton while loading, the data layout when polisDetail is present,
 * or a retry button otherwise. PolisDetailViewData stacks PolisDetailInfo above a horizontal row
 * of CardPDF cards from PolisDetailPDFCard, and each card tap passes that card's number to its
 * callback. The skeleton composables repeat this layout with Divider-colored boxes, so the loading
 * screen has the same shape as the loaded one. All data and actions arrive through parameters and
 * callbacks, and nothing here keeps state of its own.
 */
@file:JvmName("PolisDetailViewKt")

package com.welvotix.sequispro.android.polisDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Description
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType

/**
 * Draws one card in the given color. The title sits top-left, the subtitle sits under it, and a
 * small filled button sits at the bottom-left; the button runs onClick.
 */
@Composable
fun CardPDF(
    title: String,
    onClick: () -> Unit,
    subtitle: String,
    color: Color
) {
    Card(
        modifier = Modifier.padding(0.dp),
        colors = CardDefaults.cardColors(containerColor = color)
    ) {
        // The fixed 280 by 116 dp box matches the card placeholder in PolisDetailSkeleton, so the
        // card keeps the same size when data replaces the skeleton.
        ConstraintLayout(modifier = Modifier.size(280.dp, 116.dp)) {
            val titleRef = createRef()
            val subtitleRef = createRef()
            val btnDownload = createRef()
            Text(
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start, 14.dp)
                    top.linkTo(parent.top, 14.dp)
                },
                text = title,
                style = SequisProText.LabelMedium.copy(color = Color.White)
            )
            Text(
                modifier = Modifier.constrainAs(subtitleRef) {
                    // Linking both sides with bias 0 and preferredWrapContent lets a long subtitle
                    // wrap inside the 14 dp side margins while staying left-aligned rather than
                    // centered.
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                        startMargin = 14.dp,
                        endMargin = 14.dp,
                        bias = 0f
                    )
                    // Tying the subtitle's top to the title's bottom makes it move down as the
                    // title grows.
                    top.linkTo(titleRef.bottom, 4.dp)
                    width = Dimension.preferredWrapContent
                },
                text = subtitle,
                style = SequisProText.BodySmall.copy(color = Color.White),
                textAlign = TextAlign.Start
            )
            ComposeButton(
                modifier = Modifier.constrainAs(btnDownload) {
                    // Only a start margin is given and the bias is 0, so the button hugs the left
                    // edge 14 dp in.
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                        startMargin = 14.dp,
                        bias = 0f
                    )
                    // Bias 1 pushes the button down to the bottom margin, 14 dp above the card
                    // edge. The 16 dp top margin keeps a gap below the subtitle when space allows.
                    linkTo(
                        top = subtitleRef.bottom,
                        bottom = parent.bottom,
                        topMargin = 16.dp,
                        bottomMargin = 14.dp,
                        bias = 1f
                    )
                },
                type = ComposeButtonType.SMALL_FILLED,
                onClick = onClick,
                text = stringResource(id = 2132018865),
                leadingIcon = 2131230989,
                contentColor = SequisProColor.Teal,
                containerColor = SequisProColor.Background
            )
        }
    }
}

/**
 * Draws one label/value row. The gray label is on the left and the charcoal value is pushed to the
 * right, with 6 dp above and below. A divider is added under the row only when divider is true.
 */
@Composable
fun DetailItem(name: String, value: String, divider: Boolean) {
    Spacer(modifier = Modifier.height(6.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(name, style = SequisProText.BodySmall.copy(color = SequisProColor.Gray))
        // weight(1f) on a zero-width spacer takes all the width the Row has left, and that pushes
        // the value to the end.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .width(0.dp)
                .weight(1f)
        )
        Text(
            value,
            style = SequisProText.LabelSmall.copy(
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.End
            )
        )
    }
    Spacer(modifier = Modifier.height(6.dp))
    // Callers pass false for the last row in a block, so no line follows it.
    if (divider) {
        HorizontalDivider(modifier = Modifier)
    }
}


/**
 * Loading placeholder shaped like a DetailItem row. It has two 14 dp tall bars: the left one is
 * startAndEndPadding wide and the right one is circleAndLineWidth wide. A weighted spacer keeps
 * them apart, and a divider with 24 dp side padding follows.
 */
@Composable
fun PlaceholderRow(
    color: Color,
    startAndEndPadding: Dp,
    circleAndLineWidth: Dp,
) {
    Spacer(modifier = Modifier.height(6.dp))
    Row(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .height(14.dp)
                .width(startAndEndPadding)
                .background(color = color, shape = RectangleShape)
        )
        // As in DetailItem, the weighted spacer sends the second bar to the row's right edge,
        // whatever the widths passed in.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .width(0.dp)
                .weight(1f)
        )
        Box(
            modifier = Modifier
                .height(14.dp)
                .width(circleAndLineWidth)
                .background(color = color, shape = RectangleShape)
        )
    }
    Spacer(modifier = Modifier.height(6.dp))
    HorizontalDivider(modifier = Modifier.padding(horizontal = 24.dp))
}

/**
 * Stacks the title in charcoal and the subtitle in the caller's color, with 12 dp above, 4 dp
 * between and 12 dp below. It ends with a Divider-colored line.
 */
@Composable
fun TitleWithSubtitle(modifier: Modifier, title: String, subTitle: String, color: Color) {
    Column(modifier = modifier) {
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .height(12.dp)
        )
        Text(title, style = SequisProText.BodySmall.copy(color = SequisProColor.Charcoal))
        Spacer(
            modifier = Modifier
                .height(4.dp)
                .width(1.dp)
        )
        Text(subTitle, style = SequisProText.LabelSmall.copy(color = color))
        Spacer(
            modifier = Modifier
                .height(12.dp)
                .width(1.dp)
        )
        HorizontalDivider(
            color = SequisProColor.Divider
        )
    }
}

/**
 * Draws a 7 dp circle, Teal when enabled and Gray otherwise. The caller's modifier comes first, so
 * its constraints apply before the fixed size and background.
 */
@Composable
fun StatusDot(modifier: Modifier, enabled: Boolean) {
    val color = if (enabled) SequisProColor.Teal else SequisProColor.Gray
    Box(
        modifier = modifier
            .width(7.dp)
            .height(7.dp)
            .background(color, CircleShape)
    )
}

/**
 * Draws a 24 dp image from a raw drawable id. Its content description is null, so accessibility
 * services treat it as decorative.
 */
@Composable
fun PolisIcon(modifier: Modifier) {
    Image(
        painter = painterResource(2131230993),
        contentDescription = null,
        modifier = modifier
            .width(24.dp)
            .height(24.dp)
    )
}

/**
 * Shows noPolis as a heading, then DetailItem rows for productName, nama and premi. Each label
 * comes from a raw string resource id.
 */
@Composable
fun PolisDetailInfo(modifier: Modifier, polisDetail: PolisDetail) {
    Column(modifier = modifier) {
        Text(
            polisDetail.noPolis,
            style = SequisProText.HeadingMedium.copy(color = SequisProColor.Charcoal)
        )
        DetailItem(stringResource(2132018981), polisDetail.productName, true)
        DetailItem(stringResource(2132018980), polisDetail.nama, true)
        // The last row passes false, so the block ends without a divider.
        DetailItem(stringResource(2132018986), polisDetail.premi, false)
    }
}

/**
 * Builds the horizontal row of document cards in a fixed order: a card for noPolis, one card per
 * additionalSispajList entry, then two more cards for noPolis. Each lambda captures its own
 * number, so a tap reports which document was chosen. Example: with two extra entries the row
 * shows five cards, and tapping the third calls onSPAJClicked with the second entry's applyNumber.
 */
@Composable
fun PolisDetailPDFCard(
    modifier: Modifier,
    policyDetail: PolisDetail,
    onSIClicked: (String) -> Unit,
    onSPAJClicked: (String) -> Unit,
    onMotherMaidenNameClicked: (String) -> Unit
) {
    // The local class is visible only inside this function. Nothing here is remembered, so the
    // items are rebuilt on every recomposition.
    class CardItem(val name: String, val color: Color, val type: String, val onClick: () -> Unit)

    val spajItem = CardItem(
        policyDetail.noPolis,
        SequisProColor.Teal,
        stringResource(2132017152)
    ) { onSPAJClicked(policyDetail.noPolis) }
    // An empty additionalSispajList adds no cards, which leaves three; these cards use the same
    // subtitle and onSPAJClicked as the first card.
    val additionalItems = policyDetail.additionalSispajList.map { spaj ->
        CardItem(
            spaj.applyNumber,
            SequisProColor.Teal,
            stringResource(2132017152)
        ) { onSPAJClicked(spaj.applyNumber) }
    }
    // This card and the next both show noPolis as their title; only the subtitle and the callback
    // tell them apart.
    val motherMaidenNameItem = CardItem(
        policyDetail.noPolis,
        SequisProColor.Teal,
        stringResource(2132017935)
    ) { onMotherMaidenNameClicked(policyDetail.noPolis) }
    val siItem = CardItem(
        policyDetail.noPolis,
        SequisProColor.Teal,
        stringResource(2132018816)
    ) { onSIClicked(policyDetail.noPolis) }

    // List order is screen order from start to end.
    val cardItems = listOf(spajItem) + additionalItems + listOf(motherMaidenNameItem, siItem)

    // The 24 dp content padding applies only before the first card and after the last one. No
    // spacing is set between cards, so neighbors touch.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 24.dp)
    ) {
        items(cardItems) { item ->
            CardPDF(item.name, item.onClick, item.type, item.color)
        }
    }
}

/**
 * The OptIn is needed because Material3 marks TopAppBar as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PolisDetailView(
    onbackClick: () -> Unit,
    state: PolisDetailState,
    onRetry: () -> Unit,
    onPaymentClick: () -> Unit,
    onSIClicked: (String) -> Unit,
    onSPAJClicked: (String) -> Unit,
    snackbarHost: @Composable () -> Unit,
    onMotherMaidenNameClicked: (String) -> Unit
) {
    // The content lambda gets paddingValues for the top and bottom bars; each branch below applies
    // them so content is not drawn under the bars.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onbackClick) {
                        // A null content description leaves screen readers with no label for the
                        // back icon.
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        bottomBar = {
            if (state.polisDetail != null) {
                // The bottom button appears only when polisDetail is present. It also shows while
                // isLoading is true if an earlier polisDetail is still in state.
                TextButton(onClick = onPaymentClick, modifier = Modifier.fillMaxWidth()) {
                    PolisIcon(Modifier)
                }
            }
        },
        snackbarHost = snackbarHost,
    ) { paddingValues ->
        val polisDetail = state.polisDetail
        // Order matters. isLoading is checked first, so a reload shows the skeleton even when
        // polisDetail holds data, and the retry button appears only when not loading and
        // polisDetail is null.
        when {
            state.isLoading -> PolisDetailSkeleton(Modifier.padding(paddingValues))
            // polisDetail was copied into a local val, which lets Kotlin smart-cast it to non-null
            // in this branch.
            polisDetail != null -> PolisDetailViewData(
                Modifier.padding(paddingValues),
                polisDetail,
                onPaymentClick,
                onSIClicked,
                onSPAJClicked,
                onMotherMaidenNameClicked
            )

            else -> TextButton(onClick = onRetry, modifier = Modifier.padding(paddingValues)) {
                PolisIcon(Modifier)
            }
        }
    }
}

/**
 * Places the info block at the top with 24 dp side margins and the card row 16 dp below it.
 */
@Composable
fun PolisDetailViewData(
    modifier: Modifier,
    polisDetail: PolisDetail,
    onPaymentClick: () -> Unit,
    onSIClicked: (String) -> Unit,
    onSPAJClicked: (String) -> Unit,
    onMotherMaidenNameClicked: (String) -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        val (info, cards) = createRefs()
        PolisDetailInfo(
            modifier = Modifier.constrainAs(info) {
                top.linkTo(parent.top)
                start.linkTo(parent.start, margin = 24.dp)
                end.linkTo(parent.end, margin = 24.dp)
            },
            polisDetail = polisDetail
        )
        PolisDetailPDFCard(
            modifier = Modifier.constrainAs(cards) {
                top.linkTo(info.bottom, margin = 16.dp)
                // The card row starts at the parent edge, and its own 24 dp content padding lines
                // the first card up with the info text above.
                start.linkTo(parent.start)
            },
            policyDetail = polisDetail,
            onSIClicked = onSIClicked,
            onSPAJClicked = onSPAJClicked,
            onMotherMaidenNameClicked = onMotherMaidenNameClicked
        )
    }
}

/**
 * Draws a Teal dot, always enabled here, 24 dp from the start and centered on the status text,
 * with the text 16 dp after it.
 */
@Composable
fun PolisStatusTimeLine(
    modifier: Modifier,
    status: String
) {
    ConstraintLayout(modifier = modifier) {
        val (dot, text) = createRefs()
        StatusDot(
            modifier = Modifier.constrainAs(dot) {
                // Linking the dot's top and bottom to the text's top and bottom centers it on the
                // text's height. This stays true if the text wraps onto more lines.
                top.linkTo(text.top)
                bottom.linkTo(text.bottom)
                start.linkTo(parent.start, margin = 24.dp)
            },
            enabled = true
        )
        Text(
            status,
            style = SequisProText.BodySmall.copy(color = SequisProColor.Charcoal),
            modifier = Modifier.constrainAs(text) {
                top.linkTo(parent.top)
                start.linkTo(dot.end, margin = 16.dp)
            }
        )
    }
}

/**
 * Loading version of PolisStatusTimeLine. A Gray dot is centered on a 200 by 14 dp Divider-colored
 * bar, using the same 24 and 16 dp offsets.
 */
@Composable
fun StatusLoading() {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (dot, line) = createRefs()
        StatusDot(
            modifier = Modifier.constrainAs(dot) {
                top.linkTo(line.top)
                bottom.linkTo(line.bottom)
                start.linkTo(parent.start, margin = 24.dp)
            },
            enabled = false
        )
        Box(
            modifier = Modifier
                .constrainAs(line) {
                    // The bar takes the text's place in the layout: it is tied to the parent top
                    // and the dot follows it, as the dot follows the text above.
                    top.linkTo(parent.top)
                    start.linkTo(dot.end, margin = 16.dp)
                }
                .width(200.dp)
                .height(14.dp)
                .background(color = SequisProColor.Divider, shape = RectangleShape)
        )
    }
}

/**
 * Lays out Divider-colored placeholders in the order of the loaded screen. From top to bottom: a
 * full-width heading bar, three detail rows, one full-size card with part of the next one, a thick
 * separator, then the status line.
 */
@Composable
fun PolisDetailSkeleton(modifier: Modifier) {
    Column(modifier = modifier) {
        Spacer(
            modifier = Modifier
                .height(10.dp)
                .width(1.dp)
        )
        // The row's 24 dp horizontal padding keeps the full-width bar inside the same margins as
        // the heading in PolisDetailInfo.
        Row(modifier = Modifier.padding(horizontal = 24.dp)) {
            Box(
                modifier = Modifier
                    .height(14.dp)
                    .fillMaxWidth()
                    .background(color = SequisProColor.Divider, shape = RectangleShape)
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Each call gives different left and right bar widths, so the three rows don't line up as
        // identical blocks.
        PlaceholderRow(SequisProColor.Divider, 94.dp, 151.dp)
        PlaceholderRow(SequisProColor.Divider, 115.dp, 113.dp)
        PlaceholderRow(SequisProColor.Divider, 135.dp, 91.dp)
        Spacer(modifier = Modifier.height(22.dp))
        Row(modifier = Modifier) {
            Spacer(
                modifier = Modifier
                    .width(24.dp)
                    .height(1.dp)
            )
            // Same 280 by 116 dp size and 24 dp start offset as the first CardPDF in the loaded
            // card row.
            Box(
                modifier = Modifier
                    .width(280.dp)
                    .height(116.dp)
                    .background(color = SequisProColor.Divider, shape = RoundedCornerShape(8.dp))
            )
            Spacer(
                modifier = Modifier
                    .width(0.dp)
                    .height(1.dp)
                    .weight(1f)
            )
            // This box is 63 dp wide and rounded only on its start corners. The weighted spacer
            // before it pushes it to the right edge, so it looks like a card cut off at the screen
            // edge.
            Box(
                modifier = Modifier
                    .width(63.dp)
                    .height(116.dp)
                    .background(
                        color = SequisProColor.Divider,
                        shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                    )
            )
        }
        Spacer(
            modifier = Modifier
                .height(16.dp)
                .width(1.dp)
        )
        // A 7 dp thick Divider-colored band separates the card area from the status line.
        HorizontalDivider(thickness = 7.dp, color = SequisProColor.Divider)
        Spacer(
            modifier = Modifier
                .height(16.dp)
                .width(1.dp)
        )
        // StatusLoading fills the full width itself, so it needs no modifier from here.
        StatusLoading()
    }
}

/**
 * Placeholder with the same spacing as TitleWithSubtitle: 12 dp, 4 dp and 12 dp gaps, then a
 * Divider-colored line. A 134 dp bar and a 97 dp bar sit where the title and subtitle would be.
 */
@Composable
fun PolisHeaderSkeleton(modifier: Modifier) {
    Column(modifier = modifier) {
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .height(height = 12.dp)
        )
        // background comes before width and height here, but it still fills the sized box, because
        // the size modifiers set the size it is drawn at.
        Box(
            modifier = Modifier
                .background(color = SequisProColor.Divider, shape = RectangleShape)
                .width(134.dp)
                .height(height = 14.dp)
        )
        Spacer(
            modifier = Modifier
                .height(height = 4.dp)
                .width(1.dp)
        )
        Box(
            modifier = Modifier
                .background(color = SequisProColor.Divider, shape = RectangleShape)
                .width(97.dp)
                .height(height = 14.dp)
        )
        Spacer(
            modifier = Modifier
                .height(height = 12.dp)
                .width(1.dp)
        )
        HorizontalDivider(color = SequisProColor.Divider)
    }
}
