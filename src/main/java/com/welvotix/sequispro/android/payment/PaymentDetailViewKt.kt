/*
 * Builds the Compose screen that shows payment details for a PaymentState. PaymentDetailView
 * places a toolbar and then shows either an error-retry view or the content. The content is a
 * scrolling list of the payment option card and its price breakdown, above a summary pinned to the
 * bottom. When state.selectedPaymentOptionsV2 is null, the breakdown is left out and the summary
 * becomes a placeholder row. Whether the user may pick an option and go on to pay depends on
 * dataNasabah.paymentStatus being "successful" and invoiceStatus being "open". The card and the
 * summary each check this pair themselves.
 */
package com.welvotix.sequispro.android.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.server.PaymentOptionsPriceBreakDown
import com.welvotix.sequispro.android.core.server.PaymentOptionsV2
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral

@Composable
fun PaymentDetailEmpty(modifier: Modifier) {


    // Shown when no option is selected: it has the same divider and label row as PaymentSummary,
    // but a dash stands in for the amount and there is no button.
    Column(modifier = modifier) {


        Divider(color = SequisProColor.Background)

        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(2132018992),
                style = SequisProText.LabelSmall.copy(color = SequisProColor.Charcoal)
            )
            // The weighted zero-width spacer takes all the free width, which pushes the dash to
            // the right edge of the row.
            Spacer(modifier = Modifier.width(0.dp).height(1.dp).weight(1f))
            Text(
                text = "-",
                style = SequisProText.BodyLarge.copy(color = colorResource(2131100313))
            )
        }

    }
}


@Composable
fun PaymentDetailView(state: PaymentState, modifier: Modifier, onBackClicked: () -> Unit, onErrorClicked: () -> Unit, pilihClicked: () -> Unit, lanjutBayar : () -> Unit) {
    // The toolbar is pinned to the top, and the error or content block is stretched between the
    // toolbar's bottom and the parent's bottom.
    ConstraintLayout(modifier = modifier.fillMaxWidth().fillMaxHeight()) {
        // The second reference is created but never constrained
        val (toolbar, loading, error, content) = createRefs()

        ComposeTitleToolbarGeneral(
            modifier = Modifier.constrainAs(toolbar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            onBack = { onBackClicked() },
            title = stringResource(2132018982)
        )

        // Any non-blank error replaces the whole content with the retry view. An empty or
        // whitespace-only error shows the content instead.
        if (state.error.isNotBlank()) {
            ComposeErrorRetry(
                Modifier.constrainAs(error) {
                    top.linkTo(toolbar.bottom, 24.dp)
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    bottom.linkTo(parent.bottom, 24.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                onErrorClicked
            )
        } else {
            PaymentDetailViewContent(
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(toolbar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                pilihClicked = pilihClicked,
                state = state,
                lanjutBayar = lanjutBayar
            )
        }
    }
}


@Composable
fun PaymentDetailViewContent(
    modifier: Modifier,
    pilihClicked: () -> Unit,
    state: PaymentState,
    lanjutBayar: () -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        val (list, summary) = createRefs()

        LazyColumn(
            modifier = Modifier.constrainAs(list) {
                // Linking top and bottom with fillToConstraints makes the list fill exactly the
                // space above the summary. The summary is sized by its own content, so a taller
                // summary leaves a shorter scroll area.
                linkTo(top = parent.top, bottom = summary.top)
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        ) {
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                PaymentOptionItem(
                    modifier = Modifier.fillMaxWidth(),
                    pilihClicked = pilihClicked,
                    state = state
                )
            }
            // Copying the property into a local lets the null check carry into the item lambda as
            // a non-null value.
            val selectedPaymentOptions = state.selectedPaymentOptionsV2
            if (selectedPaymentOptions != null) {
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                item {
                    PaymentPriceBreakdown(
                        modifier = Modifier.fillMaxWidth(),
                        currency = state.dataNasabah.currency,
                        price = selectedPaymentOptions.priceBreakDown
                    )
                }
            }
        }

        Column(
            modifier = Modifier.constrainAs(summary) {
                // The summary is anchored only to the bottom, 36dp up, so it stays visible however
                // long the list above it grows.
                bottom.linkTo(parent.bottom, 36.dp)
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                width = Dimension.fillToConstraints
            }
        ) {
            // let returns PaymentSummary's Unit, which is never null, so the elvis branch runs
            // only when no option is selected.
            state.selectedPaymentOptionsV2?.let { paymentOptions ->
                val dataNasabah = state.dataNasabah
                PaymentSummary(
                    modifier = Modifier.fillMaxWidth(),
                    paymentOptions = paymentOptions,
                    currency = dataNasabah.currency,
                    invoiceStatus = dataNasabah.invoiceStatus,
                    paymentStatus = dataNasabah.paymentStatus,
                    clickLanjut = lanjutBayar
                )
            } ?: PaymentDetailEmpty(modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
fun PaymentOptionItem(
    modifier: Modifier,
    pilihClicked: () -> Unit,
    state: PaymentState,
) {
    val background = SequisProColor.Gray
    val dataNasabah = state.dataNasabah
    // With no selected option, the title is empty, and the blank check below then hides the
    // subtitle line.
    val title = state.selectedPaymentOptionsV2?.title ?: ""

    // Two backgrounds are layered here: a gray rounded fill, a 2dp inset, and then an inner fill.
    // The inner fill is white unless paymentStatus is "successful" and invoiceStatus is "open". In
    // that case it matches the outer gray, so the white card with a gray border becomes a flat
    // gray card.
    Row(
        modifier = modifier
            .background(background, RoundedCornerShape(8.dp))
            .padding(2.dp)
            .background(
                if (dataNasabah.paymentStatus != "successful" || dataNasabah.invoiceStatus != "open") Color.White else background,
                RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(2132018979),
                style = SequisProText.LabelMedium.copy(color = SequisProColor.Charcoal)
            )
            if(title.isNotBlank()) {
                Text(text = title, style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray))
            }
        }

        // This is the same condition as the inner background. The pick button appears exactly when
        // the card is white, and exactly when PaymentSummary shows its continue button, because
        // that check is the negation of this one.
        if(dataNasabah.paymentStatus != "successful" || dataNasabah.invoiceStatus != "open")
        {
            Spacer(modifier = Modifier.size(4.dp, 1.dp))
            ComposeButton(text = stringResource(2132018984), type = ComposeButtonType.SMALL_FILLED, onClick = pilihClicked)
        }

    }
}

@Composable
fun PaymentPriceBreakdown(
    modifier: Modifier,
    currency: String,
    price: List<PaymentOptionsPriceBreakDown>
) {
    Column(modifier = modifier) {

        Text(
            text = stringResource(2132018987),
            style = SequisProText.BodyLarge.copy(color = SequisProColor.Charcoal)
        )
        Spacer(modifier = Modifier.width(1.dp).height(16.dp))

        // Renders one row per breakdown entry, with the item type on the left and its formatted
        // total on the right. An empty list shows only the heading and spacer.
        price.forEachIndexed() { idx, breakdown ->
            val amountText =
            if(currency.lowercase() == "usd")
                NumberUtil.formatCurrency(breakdown.total, Currency.USD, 2, 2)
            else
                NumberUtil.formatCurrency(breakdown.total, Currency.IDR)

            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = breakdown.itemType,
                    style = SequisProText.LabelTiny.copy(color = SequisProColor.Charcoal)
                )

                Spacer(modifier = Modifier.width(0.dp).height(1.dp).weight(1f))

                Text(
                    text = amountText,
                    style = SequisProText.LabelSmall.copy(color = SequisProColor.Charcoal)
                )
            }

            // On the last index this leaves the Column lambda, so no divider follows the final
            // row. With three entries, dividers appear after indexes 0 and 1 only.
            if(idx == price.size - 1) return@Column
            Divider(color = SequisProColor.SurfaceGray)

        }

    }

}

@Composable
fun PaymentSummary(
    modifier: Modifier,
    paymentOptions: PaymentOptionsV2,
    currency: String,
    invoiceStatus: String,
    paymentStatus: String,
    clickLanjut: () -> Unit
) {

    // This uses the same case-insensitive USD-versus-IDR choice as the breakdown rows, but applied
    // to finalPrice.
    val balanceText = if(currency.lowercase() == "usd")
        NumberUtil.formatCurrency(paymentOptions.finalPrice, Currency.USD, 2, 2)
    else
        NumberUtil.formatCurrency(paymentOptions.finalPrice, Currency.IDR)


    Column(modifier = modifier) {

        Divider(color = SequisProColor.Background)

        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(2132018992),
                style = SequisProText.LabelSmall.copy(color = SequisProColor.Charcoal)
            )
            Spacer(modifier = Modifier.width(0.dp).height(1.dp).weight(1f))
            Text(
                text = "$balanceText",
                style = SequisProText.BodyLarge.copy(color = colorResource(2131100313))
            )
        }

        // When the payment is successful and the invoice is still open, an informational text
        // replaces the continue button, so clickLanjut cannot be triggered in that state.
        if(paymentStatus == "successful" && invoiceStatus == "open")
        {
            Text(
                text = stringResource(2132018983),
                modifier = Modifier.padding(top = 10.dp),
                style = SequisProText.BodySmall.copy(color = SequisProColor.Gray)
            )
        }
        else
        {
            ComposeButton(
                modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
                onClick = clickLanjut,
                text = stringResource(2132017631)
            )

        }
    }
}
