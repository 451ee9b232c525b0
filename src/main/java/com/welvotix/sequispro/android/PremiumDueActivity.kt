/*
 * Shows the list of premiums falling due, drawn by PremiumDueView inside a Scaffold whose toolbar
 * subtitle shows when the data was last updated. The activity subscribes to the view model's state
 * stream and copies each PremiumDueState into a Compose state holder. It sends PremiumDueIntent
 * values back for the first load, the next page and retries.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.premiumDue.PremiumDueIntent
import com.welvotix.sequispro.android.premiumDue.PremiumDueState
import com.welvotix.sequispro.android.premiumDue.PremiumDueView
import com.welvotix.sequispro.android.premiumDue.PremiumDueViewModelImpl
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PremiumDueActivity : BaseActivity() {

    private val viewModel by viewModel<PremiumDueViewModelImpl>()
    /**
     * Tracker injected through Koin and used only for the screen-view event in onResume.
     */
    private val tracker: TrackerUsecase by inject()
    private val state = mutableStateOf(PremiumDueState())

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            state.value.let { state ->
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.White),
                    topBar = {
                        ComposeTitleToolbarGeneral(
                            Modifier.fillMaxWidth(),
                            onBack = { finish() },
                            title = stringResource(
                                R.string.premi_in_scadenza
                            ),
                            subtitle =
                            state.premiumDue.firstOrNull()?.premiumDue?.firstOrNull()?.lastUpdate
                                ?.let {
                                    // The subtitle comes from the lastUpdate of the first inner
                                    // entry of the first premiumDue item. An empty list, a missing
                                    // value or a parse that returns null leaves the subtitle null.
                                    // A parsed value is reformatted with the day/month/year
                                    // pattern into R.string.data_update.
                                    DateUtil.parseDateTime(it, "yyyy-MM-dd'T'HH:mm:ssZ")?.let {
                                        stringResource(
                                            R.string.data_update,
                                            it.toString("dd/MM/YYYY")
                                        )
                                    }
                                }

                        )
                    }
                ) { innerPadding ->
                    PremiumDueView(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = innerPadding.calculateTopPadding()),
                        state = state,
                        nextClicked = { viewModel.accept(PremiumDueIntent.NextPage(state.nextPage)) },
                        onRetryClick = {
                            if (state.premiumDue.isEmpty()) {
                                // Next click asks for state.nextPage from the state captured at
                                // this composition. Retry resends Init only when no premiums are
                                // loaded; with data already shown, a retry tap does nothing.
                                viewModel.accept(PremiumDueIntent.Init)
                            }
                        }
                    )
                }
            }
        }

        val d = viewModel.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Each emission replaces the whole state and triggers recomposition; stream
                    // errors are only logged, and after an error the subscription receives no
                    // further states.
                    state.value = it
                },
                {
                    Timber.e(it)
                }
            )
        disposables.add(d)

        // Sent after subscribing, so the states from the first load reach the state holder.
        viewModel.accept(PremiumDueIntent.Init)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns to this screen from other activities.
        tracker.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "list",
                TrackerParamKey.SCREENCATEGORY to "premium_due",
                TrackerParamKey.SCREENSUBCATEGORY to "premium_due-list"
            )
        )
    }
}
