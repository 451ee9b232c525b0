/*
 * Renders the home screen's active-lead section as the content of one lazy-list item, reading
 * everything from the NewHomeState given at construction. When activeLeadState is null nothing is
 * drawn. Otherwise it draws a header row, then a body chosen by the lead state, then a thick
 * closing divider. Header and retry clicks go back to NewHomeViewModel through dispatch. Card
 * clicks log a tracker event first and then launch an intent through one of the two
 * ActivityResultLaunchers. The class keeps no state of its own, so showing a newer state needs an
 * instance built with that state.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Benefit
import com.welvotix.sequispro.android.core.entity.TakenLead
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailParcelData
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeEmpty

/**
 * All dependencies are fixed at construction and read again on every recomposition of invoke, so
 * the state passed here is the only source of what the section shows.
 */
class ActiveLeadItemContent(
    private val state: NewHomeState,
    private val viewModel: NewHomeViewModel,
    private val trackerUsecase: TrackerUsecase,
    private val activity: BaseActivity,
    private val navigator: ActivityResultLauncher<Intent>,
    private val secondaryNavigator: ActivityResultLauncher<Intent>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A null activeLeadState hides the whole section, spacers and dividers included, so the
        // list item emits nothing.
        state.activeLeadState?.let {activeLead ->
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unspecified tint keeps the drawable's own colors instead of recoloring it with
                // the current content color.
                Icon(
                    painter = painterResource(id = 2131231211),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives the title all leftover width, which pushes the see-all link to
                // the right edge of the row.
                Text(
                    text = stringResource(id = R.string.my_leads),
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    style = SequisProText.LabelLarge
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.see_all_active_lead),
                    color = SequisProColor.Blue,
                    style = SequisProText.BodySmall,
                    modifier = Modifier
                        .clickable {
                            // The click is logged with an empty parameter map before the intent is
                            // dispatched, and the view model decides where see-all leads.
                            trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, hashMapOf())
                            viewModel.dispatch(NewHomeIntent.OnClickActiveLeadSeeAll)
                        },
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The header above is drawn for all three states, and only this body changes between
            // error, loading and data.
            when(activeLead) {
                NewHomeState.ActiveLeadState.ErrorRetry -> {
                    // Retry refreshes the active leads only.
                    ComposeErrorRetry(
                        Modifier
                            .fillMaxWidth()
                            .padding(24.dp)
                    ) { viewModel.dispatch(NewHomeIntent.RefreshActiveLead) }
                }

                // While loading, a shimmer placeholder takes the place of the cards, using the
                // same horizontal padding.
                NewHomeState.ActiveLeadState.Loading -> {
                    LeadListShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                    )
                }

                is NewHomeState.ActiveLeadState.ShowData -> {
                    // A ShowData with no leads is not left blank: it falls to the ComposeEmpty
                    // message in the else branch.
                    if (activeLead.leads.isNotEmpty()) {
                        // Every row shares the same benefit list from the state. Each callback records
                        // the click event before launching. Detail and phone behave the same way.
                        activeLead.leads.forEachIndexed { index, leadState ->
                            val lead = leadState as TakenLead
                            // The callbacks capture this lead, so each card uses its own
                            // mobileNumber and id. WhatsApp goes through navigator, while detail
                            // and phone use secondaryNavigator. The detail intent targets an
                            // activity by class name and carries the lead id under parcel_data.
                            LeadCard(
                                takenLead = lead,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp),
                                listBenefit = activeLead.benefit.filterIsInstance<Benefit>(),
                                onClickWhatsapp = {
                                    trackerUsecase.trackEvent(
                                        TrackerEvent.CLICK_BUTTON,
                                        hashMapOf()
                                    )
                                    navigator.launch(ActivityUtil.createWhatsAppIntent(activity, lead.mobileNumber, null))
                                },
                                onClickActiveLead = {
                                    trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, hashMapOf())
                                    secondaryNavigator.launch(
                                        Intent().setClassName(activity, "com.welvotix.sequispro.android.FindLeadDetailActivity")
                                            .putExtra("parcel_data", FindLeadDetailParcelData(lead.id))
                                    )
                                },
                                onClickPhone = {
                                    trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, hashMapOf())
                                    secondaryNavigator.launch(ActivityUtil.createDialIntent(activity, lead.mobileNumber))
                                }
                            )
                            // Separators are placed only between cards. With three leads, indexes
                            // 0 and 1 each get a spacer, divider and spacer, and index 2 gets
                            // none.
                            if (index < (activeLead.leads.size - 1)) {
                                Spacer(modifier = Modifier.height(8.dp))
                                Divider(
                                    thickness = 1.dp,
                                    color = SequisProColor.Background,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 24.dp)
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                        }
                    } else {
                        // The empty state uses the full width with 24 dp padding on every side,
                        // matching the error-retry layout.
                        ComposeEmpty(
                            description = stringResource(id = R.string.noActiveLeadText),
                            image = R.drawable.ic_no_report,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(24.dp)
                        )
                    }
                }
            }
            // The 7 dp divider in the background color closes the section for every state and
            // separates it from the next list item.
            Spacer(modifier = Modifier.height(16.dp))
            Divider(
                thickness = 7.dp,
                color = SequisProColor.Background,
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
    }
}
