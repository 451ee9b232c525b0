/*
 * Draws parts of a payment screen with Jetpack Compose: a Lottie loading animation, a customer
 * card over a background image, a list of base price items, and a total row. The last three all
 * read from one DataNasabah and keep no state between them, and each takes its outer modifier from
 * the caller. The price list and the total use the same currency rule: a currency string equal to
 * "usd" in any letter case is formatted with Currency.USD and the extra arguments 2, 2, and any
 * other value, including an empty one, is formatted with Currency.IDR.
 */
package com.welvotix.sequispro.android.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun PaymentScreen(
    modifier: Modifier
) {
    // The delegate yields null until the raw resource has been parsed, and progress stays at its
    // start until then; with default arguments the animation plays through once.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.payment_loading))
    val progress by animateLottieCompositionAsState(composition)

    // Passing progress as a lambda lets the value be read when drawing, so each animation frame
    // does not recompose this function.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
    )
}

@Composable
fun DataNasabahCardView(
    modifier: Modifier,
    dataNasabah: DataNasabah
) {
    Box(modifier = modifier) {
        // matchParentSize sizes the image to the Box after the ConstraintLayout is measured, so
        // the background follows the text block's height and does not set it.
        Image(
            painter = painterResource(id = R.drawable.card_payment_background),
            contentDescription = "background image",
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop
        )

        // The card is at least 140dp tall, and it can grow if the texts need more room.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 140.dp)
        ) {
            val title = createRef()
            val name = createRef()
            val productLabel = createRef()
            val product = createRef()
            val price = createRef()

            // Both labels are resolved up front; "ul" marks a unit-linked product.
            val nonUnitLinkedText = stringResource(R.string.non_unit_linked)
            val unitLinkedText = stringResource(R.string.unit_linked)
            // The customer's name is passed as a format argument to the string resource.
            val customerNameText = stringResource(R.string.customer_name, dataNasabah.name)

            // The check is exact and case-sensitive, so "UL" or an empty type gets the
            // non-unit-linked label.
            val productLabelText =
                if (dataNasabah.productType == "ul") unitLinkedText else nonUnitLinkedText

            // Shows the product name at the top left; because its top and bottom are both linked,
            // it is centred between the 16dp top margin and the top of the label below it.
            Text(
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start, 10.dp)
                    top.linkTo(parent.top, 16.dp)
                    bottom.linkTo(name.top)
                    width = Dimension.preferredWrapContent
                },
                text = dataNasabah.productName,
                style = SequisProText.LabelMedium.copy(color = SequisProColor.Silver)
            )

            // The ref named name holds the product type label, pinned 16dp above the card's bottom
            // edge.
            Text(
                modifier = Modifier.constrainAs(name) {
                    start.linkTo(parent.start, 10.dp)
                    bottom.linkTo(parent.bottom, 16.dp)
                },
                text = productLabelText,
                style = SequisProText.LabelMedium.copy(color = SequisProColor.SurfaceGray)
            )

            // The ref named product holds the customer name at the top right.
            Text(
                modifier = Modifier.constrainAs(product) {
                    end.linkTo(parent.end, 10.dp)
                    top.linkTo(parent.top, 16.dp)
                },
                text = customerNameText,
                style = SequisProText.LabelMedium.copy(color = Color.White)
            )

            // The proposal label sits directly left of the customer name, with no gap between
            // them.
            Text(
                modifier = Modifier.constrainAs(price) {
                    end.linkTo(product.start)
                    top.linkTo(parent.top, 16.dp)
                },
                text = stringResource(R.string.proposal_id_),
                style = SequisProText.LabelMedium.copy(color = SequisProColor.Silver.copy(alpha = 0.5f))
            )

            // Holds masaPertanggungan. Its start and end are linked to the title's end and the
            // proposal label's start with 22dp margins, so it is centred in the space between
            // them.
            Text(
                modifier = Modifier.constrainAs(productLabel) {
                    end.linkTo(price.start, 22.dp)
                    start.linkTo(title.end, 22.dp)
                    top.linkTo(parent.top, 16.dp)
                },
                text = dataNasabah.masaPertanggungan,
                style = SequisProText.CaptionLarge.copy(color = Color.White)
            )
        }
    }
}

@Composable
fun BasePriceList(
    modifier: Modifier,
    dataNasabah: DataNasabah
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.base_price),
            style = SequisProText.HeadingMedium.copy(color = SequisProColor.Charcoal)
        )

        Spacer(modifier = Modifier
            .width(1.dp)
            .height(16.dp))

        // With three items, indices run from 0 to 2 and only index 2 counts as last, so dividers
        // appear after the first two rows only; an empty breakdown draws just the heading.
        dataNasabah.basePriceBreakdown.forEachIndexed { index, data ->
            val isLastItem = index == dataNasabah.basePriceBreakdown.size -1

            val formattedAmount =
                if(dataNasabah.currency.lowercase() == "usd") {
                    NumberUtil.formatCurrency(data.amount, Currency.USD, 2, 2)
                } else {
                    NumberUtil.formatCurrency(data.amount, Currency.IDR)
                }

            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = data.title,
                    style = SequisProText.LabelMedium.copy(color = SequisProColor.Charcoal)
                )

                // The weighted spacer takes all the width that is left, which pushes the amount to
                // the right edge of the row.
                Spacer(modifier = Modifier
                    .width(0.dp)
                    .height(1.dp)
                    .weight(1f))

                Text(
                    text = formattedAmount,
                    style = SequisProText.LabelSmall.copy(color = SequisProColor.Charcoal)
                )
            }

            if (!isLastItem) {
                Divider(color = SequisProColor.SurfaceGray)
            }
        }
    }
}

@Composable
fun TotalAmount(
    modifier: Modifier,
    dataNasabah: DataNasabah
) {
    // Formats totalBasePrice as it is given; this function does not add up the breakdown items to
    // get it.
    val formattedAmount =
        if(dataNasabah.currency.lowercase() == "usd") {
            NumberUtil.formatCurrency(dataNasabah.totalBasePrice, Currency.USD, 2, 2)
        } else {
            NumberUtil.formatCurrency(dataNasabah.totalBasePrice, Currency.IDR)
        }

    Column(modifier = modifier) {

        // The divider at the top separates the total from the content above it.
        Divider(color = SequisProColor.Background)

        Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                text = stringResource(R.string.total_amount),
                style = SequisProText.LabelSmall.copy(color = SequisProColor.Charcoal)
            )

            Spacer(modifier = Modifier
                .width(0.dp)
                .height(1.dp)
                .weight(1f))

            // The amount takes its colour from the primary colour resource, unlike the other
            // texts, which use theme colours.
            Text(
                text = formattedAmount,
                style = SequisProText.HeadingMedium.copy(color = colorResource(R.color.primary))
            )
        }
    }
}
