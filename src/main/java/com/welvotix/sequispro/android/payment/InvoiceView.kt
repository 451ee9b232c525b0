/*
 * Builds the invoice screen for a payment flow from a PaymentState, with a title toolbar at the
 * top and, below it, either an error-retry panel or the invoice content. InvoiceView picks between
 * those two branches on the state's error text, and InvoiceViewContent lays out a scrolling list
 * above a total bar pinned to the bottom. InvoiceHeader and the price breakdown fill the list, and
 * InvoiceTotal formats the selected option's final price by currency. The selected payment option
 * drives most of the screen: without one, only the header row is shown, with no breakdown and no
 * total. Every click is passed up through callbacks, so no state is kept here.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.server.PaymentOptionsV2
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import java.util.Locale

/**
 * Forwards its four callbacks without change, with the back and retry actions going to the toolbar
 * and error panel and the choose and continue actions going to the content.
 */
@Composable
fun InvoiceView(
    state: PaymentState,
    modifier: Modifier,
    onBackClicked: () -> Unit,
    onErrorClicked: () -> Unit,
    pilihClicked: () -> Unit,
    lanjutBayar: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // The second reference is created but never constrained
        val (header, footer, errorRetry, body) = createRefs()

        // The toolbar spans the parent's full width at the top, and every other part hangs below
        // its bottom edge.
        ComposeTitleToolbarPresent(
            modifier = Modifier.constrainAs(header) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            onClickBack = { onBackClicked() },
            title = stringResource(R.string.invoicePro)
        )

        // A non-blank error replaces the whole body with the retry panel, so an error text made
        // only of whitespace still shows the invoice content.
        if (state.error.isNotBlank()) {
            ComposeErrorRetry(
                modifier = Modifier.constrainAs(errorRetry) {
                    // The retry panel fills the space between the header and the parent's bottom,
                    // inset 24dp on every side.
                    top.linkTo(header.bottom, 24.dp)
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    bottom.linkTo(parent.bottom, 24.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                onClickRetry = onErrorClicked
            )
        } else {
            // Unlike the retry panel, the content takes the full area below the header with no
            // margins, and its children add their own insets.
            InvoiceViewContent(
                modifier = Modifier.constrainAs(body) {
                    top.linkTo(header.bottom)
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
fun InvoiceViewContent(
    modifier: Modifier,
    pilihClicked: () -> Unit,
    state: PaymentState,
    lanjutBayar: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (list, total) = createRefs()

        // The list's top is linked to the parent and its bottom to the total bar's top, and its
        // height fills that gap, so it scrolls in the space left above the bar.
        LazyColumn(
            modifier = Modifier.constrainAs(list) {
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                linkTo(top = parent.top, bottom = total.top)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        ) {
            item { Spacer(modifier = Modifier.height(16.dp)) }
            item {
                InvoiceHeader(
                    modifier = Modifier.fillMaxWidth(),
                    state = state
                )
            }

            // Copying the option into a local val lets Kotlin smart-cast it to non-null inside the
            // item lambdas, and the breakdown uses the customer's currency string.
            val selectedOption = state.selectedPaymentOptionsV2
            if (selectedOption != null) {
                item { Spacer(modifier = Modifier.height(24.dp)) }
                item {
                    PaymentPriceBreakdown(
                        Modifier.fillMaxWidth(),
                        state.dataNasabah.currency,
                        selectedOption.priceBreakDown
                    )
                }
            }
        }

        // Read again for the total bar, which appears only when an option is selected, on the same
        // condition as the breakdown.
        val selectedOption = state.selectedPaymentOptionsV2
        if (selectedOption != null) {
            val totalTagihanModifier = Modifier.constrainAs(total) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
            val nasabah = state.dataNasabah
            InvoiceTotal(
                modifier = totalTagihanModifier,
                paymentOptions = selectedOption,
                currency = nasabah.currency,
                clickLanjut = lanjutBayar,
                flag = nasabah.paymentStatus == "partially_paid"
            )
        }
    }
}

@Composable
fun InvoiceHeader(
    modifier: Modifier,
    state: PaymentState
) {
    // The two padding calls add up to 16dp horizontal and 12dp vertical inside the rounded grey
    // background, since both come after the background modifier.
    Row(
        modifier = modifier
            .background(SequisProColor.LightGray, RoundedCornerShape(8.dp))
            .padding(2.dp)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no selected option, desc becomes empty and the blank check below drops the subtitle
        // line, leaving only the purchase label.
        val desc = state.selectedPaymentOptionsV2?.title ?: ""

        Column {
            Text(
                text = stringResource(id = R.string.kamuMelakukanPembelian),
                style = SequisProText.LabelMedium.copy(
                    color = SequisProColor.Charcoal
                )
            )
            if (desc.isNotBlank()) {
                Text(
                    text = desc,
                    style = SequisProText.LabelSmall.copy(
                        color = SequisProColor.Blue,
                    )
                )
            }
        }
    }
}

// flag is true when the payment status is "partially_paid"
@Composable
fun InvoiceTotal(
    modifier: Modifier,
    paymentOptions: PaymentOptionsV2,
    currency: String,
    clickLanjut: () -> Unit,
    flag: Boolean
) {
    // The currency match ignores case, so "usd" or "Usd" takes the USD branch, which passes two
    // extra arguments of 2. Any other value, including "SGD" or an empty string, is formatted as
    // IDR.
    val price = if (currency.lowercase(Locale.ROOT) == "USD".lowercase(Locale.ROOT))
                NumberUtil.formatCurrency(paymentOptions.finalPrice, Currency.USD, 2, 2)
            else
                NumberUtil.formatCurrency(paymentOptions.finalPrice, Currency.IDR)

    Column(
        modifier = modifier
    ) {
        HorizontalDivider(
            color = SequisProColor.Background
        )
        // The label sits at the start and the green price at the end of one row, inset 24dp on
        // both sides.
        Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.totalTagihan),
                style = SequisProText.LabelSmall.copy(
                    color = SequisProColor.Charcoal
                )
            )
            // A weight of 1f makes this spacer take all the width left in the row, which pushes
            // the price to the far end.
            Spacer(modifier = Modifier.width(0.dp).height(1.dp).weight(1f))
            Text(
                text = price,
                style = SequisProText.BodyLarge.copy(
                    color = colorResource(id = R.color.Green)
                )
            )
        }

        // The extra note appears only for a partly paid status and sits between the total row and
        // the button.
        if (flag) {
            Text(
                text = stringResource(id = R.string.payNotEnough),
                style = SequisProText.BodySmall.copy(
                    color = SequisProColor.Blue
                ),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
            )
        }

        // the continue button, which goes on to the payment's detail
        ComposeButton(modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(), onClick = clickLanjut, text = stringResource(2132017631))

        // Leaves 32dp of empty space under the button at the bottom of the screen.
        Spacer(modifier = Modifier.width(1.dp).height(32.dp))
    }
}
