/*
 * Renders a payment-method picker from a PaymentState: a toolbar on top, and below it either an
 * error view with a retry button when state.error is non-blank, or the grouped list of payment
 * options. State flows down from MetodePembayaranView through MetodePembayaranContent and
 * ListMetodePembayaran into one PaymentGroupSection per group and one PaymentOptionItem per
 * option. Clicks flow back up through the same onClickItem callback unchanged. An option is shown
 * as selected when its id equals the id of state.selectedPaymentOptionsV2. When any option in any
 * group has status "unready", a reload bar appears at the bottom, and its button calls the same
 * callback as the error retry.
 */
package com.welvotix.sequispro.android.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.server.PaymentOptionsV2
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent

/**
 * Lays out one section per payment group in a lazy column. The selection is passed down as a plain
 * id string, and when nothing is selected an empty string is passed in place of null.
 */
@Composable
fun ListMetodePembayaran(
    state: PaymentState,
    modifier: Modifier,
    onClickItem: (PaymentOptionsV2) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        itemsIndexed(state.dataNasabah.listPaymentGroup) { index, paymentGroup ->
            val id = state.selectedPaymentOptionsV2?.id ?: ""

            PaymentGroupSection(
                modifier = Modifier.fillMaxWidth(),
                title = paymentGroup.title,
                listPaymentOptionsV2 = paymentGroup.listPaymentOptionsV2,
                onClickItem = onClickItem,
                selectedId = id,
            )
            
            // The spacer goes only between groups. With 3 groups, indices 0 and 1 get a 16dp gap
            // after them and index 2 does not, so the list ends without trailing space.
            if (index < state.dataNasabah.listPaymentGroup.size - 1) {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Places the option list at the top and, only when needed, the reload bar pinned to the bottom of
 * this layout's area.
 */
@Composable
fun MetodePembayaranContent(
    modifier: Modifier,
    state: PaymentState,
    onClickItem: (PaymentOptionsV2) -> Unit,
    onMuatUlang: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (listRef, muatUlangRef) = createRefs()

        ListMetodePembayaran(
            state = state,
            modifier = Modifier.constrainAs(listRef) {
                // The 24dp margins on both sides combined with fillToConstraints make the list as
                // wide as the parent minus 48dp.
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            },
            onClickItem = onClickItem
        )
        // Only the "unready" status brings up the reload bar. A "failed" option still shows the
        // unavailable label in PaymentOptionItem, but on its own it does not show the bar.
        if (state.dataNasabah.listPaymentGroup.any { it.listPaymentOptionsV2.any { it.paymentMethodStatus == "unready" } }) {
            MuatUlangView(
                modifier = Modifier.constrainAs(muatUlangRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                onClick = onMuatUlang
            )
        }
    }
}

/**
 * Top-level screen. The error branch and the content branch exclude each other, and onErrorClicked
 * is wired both to the error view's retry and to the reload bar's button.
 */
@Composable
fun MetodePembayaranView(
    state: PaymentState,
    onBatalClicked: () -> Unit,
    onErrorClicked: () -> Unit,
    onClickItem: (PaymentOptionsV2) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // The second reference is created but not constrained to any child.
        val (toolbarRef, listRef, errorRef, contentRef) = createRefs()

        ComposeTitleToolbarPresent(
            modifier = Modifier.constrainAs(toolbarRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            onClickBack = onBatalClicked,
            title = stringResource(id = R.string.metode_pembayaran),
        )
        // Because isNotBlank is used, an error string made only of whitespace counts as no error,
        // and the content is shown.
        if (state.error.isNotBlank()) {
            showErrorWithRetry(
                modifier = Modifier.constrainAs(errorRef) {
                    top.linkTo(toolbarRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
                onRetry = onErrorClicked
            )
        } else {
            MetodePembayaranContent(
                modifier = Modifier.constrainAs(contentRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(toolbarRef.bottom)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    // Stretching both width and height between the toolbar's bottom and the
                    // parent's bottom gives the content all of the remaining screen area, so the
                    // reload bar inside it sits at the screen bottom.
                    height = Dimension.fillToConstraints
                },
                state = state,
                onClickItem = onClickItem,
                onMuatUlang = onErrorClicked
            )
        }
    }
}

/**
 * A full-width bar with a top divider, a warning icon, a description and a small retry button. The
 * icon is the vertical anchor that the text and the button are centred on.
 */
@Composable
fun MuatUlangView(
    modifier: Modifier,
    onClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier.fillMaxWidth()
    ) {
        val (dividerRef, iconRef, textRef, buttonRef) = createRefs()

        Divider(
            modifier = Modifier.constrainAs(dividerRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            },
            color = SequisProColor.Divider,
        )

        Image(
            painter = painterResource(id = R.drawable.ic_warning),
            contentDescription = "warning icon",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .constrainAs(iconRef) {
                    start.linkTo(parent.start, 17.dp)
                    top.linkTo(parent.top, 20.dp)
                    // These margins put 20dp above and 36dp below the 24dp icon, which sets the
                    // vertical spacing of the bar around its single row.
                    bottom.linkTo(parent.bottom, 36.dp)
                },
        )

        Text(
            text = stringResource(id = R.string.metode_pembayaran_muat_ulang_desc),
            modifier = Modifier.constrainAs(textRef) {
                // The text stretches from 8dp after the icon to 10dp before the button. A long
                // description therefore wraps inside that gap instead of pushing the button off
                // the row.
                start.linkTo(iconRef.end, 8.dp)
                end.linkTo(buttonRef.start, 10.dp)
                top.linkTo(iconRef.top)
                bottom.linkTo(iconRef.bottom)
                width = Dimension.fillToConstraints
            },
            style = SequisProText.LabelTiny.copy(color = SequisProColor.Charcoal),
        )

        ComposeButton(
            modifier = Modifier.constrainAs(buttonRef) {
                // Linking top and bottom to the icon's top and bottom centres the button
                // vertically on the icon row.
                top.linkTo(iconRef.top)
                bottom.linkTo(iconRef.bottom)
                end.linkTo(parent.end, 16.dp)
            },
            type = ComposeButtonType.SMALL_FILLED,
            onClick = onClick,
            text = stringResource(id = R.string.coba_lagi),
            leadingIcon = R.drawable.ic_repeat,
        )
    }
}

/**
 * Shows an orange header followed by every option in the group. Each option is wrapped together
 * with its divider in one clickable column, so the whole row is clickable. That includes options
 * marked "unready" or "failed", and whatever happens on such a click is left to onClickItem.
 */
@Composable
fun PaymentGroupSection(
    modifier: Modifier,
    title: String,
    listPaymentOptionsV2: List<PaymentOptionsV2>,
    onClickItem: (PaymentOptionsV2) -> Unit,
    selectedId: String
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Category Header
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Orange,
            style = SequisProText.LabelLarge
        )

        // Payment Options List
        listPaymentOptionsV2.forEachIndexed { _, paymentOption ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClickItem(paymentOption) }
            ) {
                // An option is selected when its id equals selectedId exactly. More than one row
                // is highlighted only if several options share that id.
                PaymentOptionItem(
                    paymentOption = paymentOption,
                    isSelected = paymentOption.id == selectedId
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = SequisProColor.Divider
                )
            }
        }
    }
}

/**
 * Statuses "unready" and "failed" map to the unavailable label. Any other status, null included,
 * falls to the else branch and yields an empty string, so the second line is not drawn.
 */
@Composable
fun PaymentOptionItem(paymentOption: PaymentOptionsV2, isSelected: Boolean) {
    val text = when (paymentOption.paymentMethodStatus) {
        "unready",
        "failed" -> {
            stringResource(id = R.string.tidak_tersedia)
        }
        else -> ""
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo is loaded asynchronously by Coil from paymentOption.logo and clipped to a 56dp
        // rounded square.
        Image(
            painter = rememberAsyncImagePainter(paymentOption.logo),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(4.dp)),
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text column whatever width is left after the logo, its spacer and,
        // when the option is selected, the check icon with its spacer.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = paymentOption.title,
                modifier = Modifier.fillMaxWidth(),
                color = if (isSelected) {
                    SequisProColor.Teal
                } else {
                    SequisProColor.Gray
                },
                style = SequisProText.LabelLarge,
            )
            if (text.isNotEmpty()) {
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Red,
                    style = SequisProText.LabelTiny,
                )
            }
        }
        // The check mark and its leading 16dp spacer are added only for the selected option, which
        // narrows that row's text column by their width.
        if (isSelected) {
            Spacer(modifier = Modifier.width(16.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
            )
        }
    }
}
