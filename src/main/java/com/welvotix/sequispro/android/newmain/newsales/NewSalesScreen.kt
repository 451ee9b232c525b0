/*
 * Renders the new-sales section: cards for e-submissions, policies and the latest SI entries, a
 * shimmer skeleton for loading, and the container that picks between the card list and a
 * maintenance notice. NewSalesContent reads a NewSalesState. While the state is DisplayAll, it
 * turns each pending next action into either a refresh intent for the view model or an activity
 * launch through salesRefreshLauncher. It then dispatches ResetNextAction. The list itself comes
 * from LazyColumnContent, which gets both launchers, the view model and the hosting BaseActivity.
 * A non-empty error in the state is shown as a snackbar under the content.
 */
package com.welvotix.sequispro.android.newmain.newsales

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.server.PolisResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse
import com.welvotix.sequispro.android.core.server.contract.GetSILatestResponse
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.util.PolicyStatusUtil
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailParcelData
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexParcelData
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeChipButton
import com.welvotix.sequispro.android.theme.widget.Shimmer
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.valentinilk.shimmer.shimmer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Shows one e-submission as a clickable, bordered card: a status chip and short date on top, then
 * holder name and apply number, with the product name at the bottom. Any null text field renders
 * as an empty string, so the card keeps its layout with partial data.
 */
@Composable
fun SubmissionCard(
  modifier: Modifier,
  getEsubListResponse: GetEsubListResponse,
  onClick: () -> Unit
) {
  // Because clickable comes before border and padding, the touch target is the whole card,
  // including its 16dp inner padding.
  Column(
    modifier = modifier
      .clickable(onClick = onClick)
      .border(width = 1.dp, color = SequisProColor.Divider, shape = RoundedCornerShape(8.dp))
      .padding(16.dp)
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The label and the colour are keyed on the same status string, and the matches are exact
      // and case-sensitive. A null status, or one such as "Draft", falls to the in-progress label
      // in charcoal.
      ComposeChipButton(
        modifier = Modifier,
        text = stringResource(
          when (getEsubListResponse.submissionStatus) {
            "draft" -> R.string.button_submission_card_status_draft
            "failed" -> R.string.button_submission_card_status_failed
            "completed" -> R.string.button_submission_card_status_completed
            else -> R.string.button_submission_card_status_in_progress
          }
        ),
        backgroundColor = SequisProColor.Background,
        textColor = when(getEsubListResponse.submissionStatus) {
          "draft" -> SequisProColor.Blue
          "failed" -> SequisProColor.Red
          "completed" -> SequisProColor.Teal
          else -> SequisProColor.Charcoal
        }
      )
      Spacer(modifier = Modifier.width(8.dp))
      // With weight(1f) the date takes all the width left after the chip and spacer, and
      // TextAlign.End pins it to the right edge.
      Text(
        text = getEsubListResponse.updatedAt?.let {
          // The timestamp is parsed by Joda, moved to the device's default zone and cut to day and
          // month. An instant at 23:30 UTC shown on a UTC+7 device therefore shows the next day.
          // Parse failure and a null updatedAt both end as an empty string rather than an
          // exception.
          try {
            DateTime.parse(it).withZone(DateTimeZone.getDefault()).toString("dd MMM")
          } catch (e: Exception) {
            null
          }
        } ?: "",
        color = SequisProColor.Gray,
        style = SequisProText.LabelMedium,
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = Modifier.weight(1f),
      )
    }

    Spacer(modifier = Modifier.height(8.dp))

    Text(
      text = getEsubListResponse.policyHolderName ?: "",
      color = SequisProColor.Charcoal,
      style = SequisProText.LabelLarge,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      modifier = Modifier.fillMaxWidth()
    )
    Text(
      text = getEsubListResponse.applyNumber ?: "",
      color = SequisProColor.Gray,
      style = SequisProText.LabelLarge,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      modifier = Modifier.fillMaxWidth()
    )

    // Pushes the product name to the bottom of the card
    Spacer(modifier = Modifier.weight(1f))

    // The weighted spacer above only pushes this text down when the caller's modifier gives the
    // card a bounded height. Otherwise the product name sits right under the apply number.
    Text(
      text = getEsubListResponse.productName ?: "" ,
      color = SequisProColor.Blue,
      style = SequisProText.LabelSmall,
      overflow = TextOverflow.Ellipsis,
      maxLines = 3,
      modifier = Modifier.fillMaxWidth()
    )
  }
}

/**
 * Draws two 200dp skeleton cards after a 24dp leading gap with 10dp between them. The second card
 * rounds only its left corners and has no end padding, so it reads as a card cut off at the edge.
 * Each card's blocks stack to 24+16+14+16+14+74+14 = 172dp, plus 32dp of padding.
 */
@Composable
fun ShimmerPlaceholder(
  modifier: Modifier,
) {
  Row(modifier = modifier) {
    Spacer(modifier = Modifier.width(24.dp))
    Column(
      modifier = Modifier
        .width(200.dp)
        .shimmer()
        .border(width = 1.dp, color = SequisProColor.Divider, shape = RoundedCornerShape(8.dp))
        .padding(16.dp)
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Shimmer(modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Shimmer(modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.weight(1f))
        // A date-sized block only on the first card; the second card's top row stops after its two
        // 24dp squares.
        Shimmer(modifier = Modifier.size(36.dp, 14.dp))
      }
      Spacer(modifier = Modifier.height(16.dp))
      Shimmer(modifier = Modifier.fillMaxWidth().height(14.dp))
      Spacer(modifier = Modifier.height(16.dp))
      Shimmer(modifier = Modifier.size(40.dp, 14.dp))
      Spacer(modifier = Modifier.height(74.dp))
      Shimmer(modifier = Modifier.size(132.dp, 14.dp))
    }
    Spacer(modifier = Modifier.width(10.dp))
    Column(
      modifier = Modifier
        .width(200.dp)
        .shimmer()
        .border(
          width = 1.dp,
          color = SequisProColor.Divider,
          shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
        )
        .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Shimmer(modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Shimmer(modifier = Modifier.size(24.dp))
      }
      Spacer(modifier = Modifier.height(16.dp))
      Shimmer(modifier = Modifier.fillMaxWidth().height(14.dp))
      Spacer(modifier = Modifier.height(16.dp))
      Shimmer(modifier = Modifier.size(40.dp, 14.dp))
      Spacer(modifier = Modifier.height(74.dp))
      Shimmer(modifier = Modifier.size(132.dp, 14.dp))
    }
  }
}

/**
 * Shows one policy in the same layout as the submission card, but with policy code in place of
 * apply number and createdAt as the date. A null policyStatus is passed to PolicyStatusUtil as an
 * empty string, so the lookup always gets a non-null key.
 */
@Composable
fun PolisCard(
  modifier: Modifier,
  polisResponse: PolisResponse,
  onClick: () -> Unit
) {
  // getMapData returns a pair that is destructured here: a string resource for the chip label and
  // the chip's text colour.
  val (statusResId, buttonColor) = PolicyStatusUtil.getMapData(polisResponse.attributes.policyStatus ?: "")

  Column(
    modifier = modifier
      .clickable(onClick = onClick)
      .border(width = 1.dp, color = SequisProColor.Divider, shape = RoundedCornerShape(8.dp))
      .padding(16.dp)
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically
    ) {
      ComposeChipButton(
        modifier = Modifier,
        text = stringResource(statusResId),
        backgroundColor = SequisProColor.Background,
        textColor = buttonColor
      )
      Spacer(modifier = Modifier.width(8.dp))
      // This card dates itself by createdAt, not updatedAt. Parse errors and nulls give an empty
      // string, as in the other cards.
      Text(
        text = polisResponse.attributes.createdAt?.let {
          try {
            DateTime.parse(it).withZone(DateTimeZone.getDefault()).toString("dd MMM")
          } catch (e: Exception) {
            null
          }
        } ?: "",
        color = SequisProColor.Gray,
        style = SequisProText.LabelMedium,
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = Modifier.weight(1f),
      )
    }
    Spacer(modifier = Modifier.height(8.dp))
    Text(
      text = polisResponse.attributes.policyHolderName ?: "",
      color = SequisProColor.Charcoal,
      style = SequisProText.LabelLarge,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      modifier = Modifier.fillMaxWidth()
    )
    Text(
      text = polisResponse.attributes.policyCode ?: "" ,
      color = SequisProColor.Gray,
      style = SequisProText.LabelLarge,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      modifier = Modifier.fillMaxWidth()
    )

    // Pushes the product name to the bottom of the card
    Spacer(modifier = Modifier.weight(1f))

    Text(
      text = polisResponse.attributes.productName ?: "" ,
      color = SequisProColor.Blue,
      style = SequisProText.LabelSmall,
      overflow = TextOverflow.Ellipsis,
      maxLines = 3,
      modifier = Modifier.fillMaxWidth()
    )
  }
}

/**
 * Shows a latest SI entry. It can have up to two badges before the date: one for currency and one
 * for insurance type. Below the header come holder name and a formatted age, and the product name
 * sits at the bottom.
 */
@Composable
fun SILatestCard(
  modifier: Modifier,
  getSILatestResponse: GetSILatestResponse,
  onClick: () -> Unit
) {
  Column(
    modifier = modifier
      .clickable(onClick = onClick)
      .border(width = 1.dp, color = SequisProColor.Divider, shape = RoundedCornerShape(8.dp))
      .padding(16.dp)
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The badge and its trailing spacer are shown only when the currency has a badge.
      if (getSILatestResponse.currency?.lowercase() in listOf("usd", "idr")) {
        // Only "usd" or "idr" reach this point, matched in any case since both sides are
        // lowercased. So the else branch of the when below is not taken.
        val currency = getSILatestResponse.currency?.lowercase() ?: ""
        Icon(
          painter = painterResource(
            when (currency) {
              "usd" -> R.drawable.sales_ic_usd_badge
              "idr" -> R.drawable.sales_ic_idr_badge
              else -> 0
            }
          ),
          contentDescription = null,
          modifier = Modifier.size(24.dp),
          tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(8.dp))
      }
      // Same guard for the type badge: "Traditional" or "UNITLINK" match after lowercasing, but a
      // spaced form such as "unit link" shows no badge.
      if (getSILatestResponse.typeOfInsurance?.lowercase() in listOf("traditional", "unitlink")) {
        val typeOfInsurance = getSILatestResponse.typeOfInsurance?.lowercase() ?: ""
        Icon(
          painter = painterResource(
            when (typeOfInsurance) {
              "traditional" -> R.drawable.sales_ic_trad_green_badge
              "unitlink" -> R.drawable.sales_ic_ul_dark_green_badge
              else -> 0
            }
          ),
          contentDescription = null,
          modifier = Modifier.size(24.dp),
          tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(8.dp))
      }

      // This spacer is always present. After a badge it adds to that badge's own 8dp, so the gap
      // before the date's text box is 16dp. With no badge there is an 8dp lead-in.
      Spacer(modifier = Modifier.width(8.dp))
      Text(
        text = getSILatestResponse.updatedAt?.let {
          try {
            DateTime.parse(it).withZone(DateTimeZone.getDefault()).toString("dd MMM")
          } catch (e: Exception) {
            null
          }
        } ?: "",
        color = SequisProColor.Gray,
        style = SequisProText.LabelMedium,
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = Modifier.weight(1f),
      )
    }
    Spacer(modifier = Modifier.height(16.dp))
    Text(
      text = getSILatestResponse.policyHolderName ?: "",
      color = SequisProColor.Charcoal,
      style = SequisProText.LabelLarge,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      modifier = Modifier.fillMaxWidth()
    )
    // The age is converted with toInt() and passed as the format argument of age_years_old. A null
    // age leaves the line blank.
    Text(
      text = getSILatestResponse.policyHolderAge?.let { stringResource(R.string.age_years_old, it.toInt()) } ?: "" ,
      color = SequisProColor.Gray,
      style = SequisProText.LabelLarge,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      modifier = Modifier.fillMaxWidth()
    )

    // Pushes the product name to the bottom of the card
    Spacer(modifier = Modifier.weight(1f))

    Text(
      text = getSILatestResponse.productName ?: "" ,
      color = SequisProColor.Blue,
      style = SequisProText.LabelSmall,
      overflow = TextOverflow.Ellipsis,
      maxLines = 3,
      modifier = Modifier.fillMaxWidth()
    )
  }
}

/**
 * Hosts the new-sales section: a title, a weighted area for the current display type, and an
 * optional error snackbar. It also relays the state's one-shot next actions.
 */
@Composable
fun NewSalesContent(
  modifier: Modifier,
  newSalesViewModel: NewSalesViewModel,
  newSalesState: NewSalesState,
  trackerUsecase: TrackerUsecase,
  salesRefreshLauncher: ActivityResultLauncher<Intent>,
  activityLauncher: ActivityResultLauncher<Intent>
) {
  val context = LocalContext.current
  // The cast gives null when the context is not a BaseActivity. In that case DisplayAll renders
  // nothing, since the list needs the activity.
  val activity = context as? BaseActivity
  // Acts once on the state's reload requests: each goes back to the view model as its list's refresh, then the
  // requests are cleared.
  val nextActions = (newSalesState.displayType as? NewSalesState.DisplayType.DisplayAll)?.listNextAction.orEmpty()
  // The effect is keyed on the action list, so it restarts whenever the state delivers a different
  // list. The empty check keeps an empty list from dispatching another reset.
  LaunchedEffect(nextActions) {
    if (nextActions.isEmpty()) return@LaunchedEffect
    // Actions run in list order: [ReloadSI, ReloadPolicy] dispatches RefreshSIList and then
    // RefreshPolicyList, followed by a single ResetNextAction. Both GoTo actions put their parcel
    // under the "parcel_data" extra.
    nextActions.forEach { action ->
      when (action) {
        NewSalesState.DisplayType.DisplayAll.NextAction.ReloadSI -> newSalesViewModel.dispatchIntent(NewSalesIntent.RefreshSIList)
        NewSalesState.DisplayType.DisplayAll.NextAction.ReloadEsub -> newSalesViewModel.dispatchIntent(NewSalesIntent.RefreshEsubList)
        NewSalesState.DisplayType.DisplayAll.NextAction.ReloadPolicy -> newSalesViewModel.dispatchIntent(NewSalesIntent.RefreshPolicyList)
        // an e-submission card: its index (a draft) or its detail (a submission not completed)
        is NewSalesState.DisplayType.DisplayAll.NextAction.GoToEsubIndex -> salesRefreshLauncher.launch(
          Intent(context, action.targetClass).putExtra("parcel_data", EsubIndexParcelData(action.applyNumber)))
        is NewSalesState.DisplayType.DisplayAll.NextAction.GoToEsubNotCompleted -> salesRefreshLauncher.launch(
          Intent(context, action.targetClass).putExtra("parcel_data", EsubDetailParcelData(action.applyNumber)))
      }
    }
    // The reset runs only after every action in the batch, so no action is lost when several
    // arrive together.
    newSalesViewModel.dispatchIntent(NewSalesIntent.ResetNextAction)
  }

  Column(modifier = modifier) {
    Text(
      text = stringResource(R.string.title_new_sales_shortcut),
      color = SequisProColor.Charcoal,
      style = SequisProText.HeadingMedium,
      textAlign = TextAlign.Center,
      modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp)
    )

    // weight(1f) gives this box the height left after the title and snackbar. The snackbar
    // therefore stays at the bottom, below the list.
    Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
      // A null display type leaves the box empty, with no list and no maintenance notice.
      newSalesState.displayType?.also { displayType ->
        when(displayType) {
          is NewSalesState.DisplayType.DisplayAll -> {
            // Esub actions go through salesRefreshLauncher. All other navigation uses
            // activityLauncher. The sections need the hosting screen.
            activity?.let {
              LazyColumn(
                modifier = Modifier.fillMaxSize(),
                content = LazyColumnContent(
                  state = newSalesState,
                  activity = it,
                  onAction = activityLauncher,
                  viewModel = newSalesViewModel,
                  onEsubAction = salesRefreshLauncher
                )
              )
            }
          }
          // The maintenance notice is an illustration above a centred message, centred in the box.
          NewSalesState.DisplayType.UnderMaintenance -> {
            Column(
              modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .align(Alignment.Center)
            ) {
              Icon(
                painter = painterResource(id = R.drawable.home_ic_img_nsp),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                tint = Color.Unspecified
              )
              Spacer(modifier = Modifier.height(24.dp))
              Text(
                text = stringResource(R.string.under_maintenance_body),
                color = SequisProColor.Gray,
                style = SequisProText.LabelLarge,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
              )
            }
          }
        }
      }
    }

    // The snackbar is composed only while the error string is non-empty. An empty string removes
    // it on the next recomposition.
    if(newSalesState.error.isNotEmpty()) {
      ComposeSnackBarMessage(
        modifier = Modifier.fillMaxWidth(),
        message = newSalesState.error
      )
    }
  }
}
