/*
 * Runs a Compose screen that lists sales activities. Its state comes from a view model: the view
 * model takes intents and sends each new state through an Rx stream into salesState, and the
 * composables read salesState. Dialog fragments report back through the callback interfaces this
 * activity implements. The lead, filter and review callbacks, and the detail and list launchers,
 * re-send the current filters as an UpdateFilter intent, with at most one field replaced.
 * Screen-view events are tracked on the first composition, when the upcoming/finished tab flips,
 * and on a resume that follows a pause.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.salesActivity.KonfirmasiFragment
import com.welvotix.sequispro.android.salesActivity.SalesActivityContext
import com.welvotix.sequispro.android.salesActivity.SalesActivityIntent
import com.welvotix.sequispro.android.salesActivity.SalesActivityState
import com.welvotix.sequispro.android.salesActivity.SalesActActivityView
import com.welvotix.sequispro.android.core.entity.ActivityAttribute
import androidx.core.os.bundleOf
import timber.log.Timber
import com.welvotix.sequispro.android.salesActivity.SalesActivityViewModel
import com.welvotix.sequispro.android.salesActivity.TargetBottomSheet
import com.welvotix.sequispro.android.salesActivity.TypeFragment
import com.welvotix.sequispro.android.salesActivity.OptionFragment
import com.welvotix.sequispro.android.salesActivity.filterReview.FilterReviewFragment
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListFragment
import com.welvotix.sequispro.android.salesActivity.review.ReviewFragment
import com.welvotix.sequispro.android.theme.SequisProTheme
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import org.koin.androidx.viewmodel.ext.android.viewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Composes the screen, routes composable callbacks into intents or navigation, and reloads the
 * list after deletes, reviews and returning screens.
 */
class SalesActActivity: BaseActivity(), KonfirmasiFragment.DeleteActSales, LeadListFragment.Companion.LeadSelected, FilterReviewFragment.Companion.FilterReviewSelected, ReviewFragment.ReviewUpdated {

    /**
     * Stays false until the first onPause. Because of this, the first onResume sends no screen
     * event; the LaunchedEffect in setContent sends the initial one.
     */
    private var isPaused = false
    /**
     * Compose state that holds the latest view-model state; the composables read it in setContent,
     * so each new value assigned by the subscription recomposes them.
     */
    val salesState = mutableStateOf(SalesActivityState())
    val viewModel: SalesActivityViewModel by viewModel()
    /**
     * Reloads only when the detail screen returns ActDetailActivity.refreshCode. All five current
     * filter fields are re-sent unchanged, so the list refreshes without losing the lead, review
     * or activity filter.
     */
    val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == ActDetailActivity.refreshCode) {
            val currentState = salesState.value
            viewModel.accept(
                SalesActivityIntent.UpdateFilter(
                    currentState.filterLeadId,
                    currentState.filterLeadName,
                    currentState.filterReviewId,
                    currentState.filterActivityCode,
                    currentState.filterActivityName
                )
            )
        }
    }

    /** The create screen answers RESULT_OK once it saved an activity: the list reloads. */
    val createSalesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) viewModel.accept(SalesActivityIntent.Init)
    }

    /**
     * Only result code 210 triggers a reload with the unchanged current filters; any other result
     * leaves the list as it is.
     */
    private val listLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 210) {
            val currentState = salesState.value
            viewModel.accept(
                SalesActivityIntent.UpdateFilter(
                    currentState.filterLeadId,
                    currentState.filterLeadName,
                    currentState.filterReviewId,
                    currentState.filterActivityCode,
                    currentState.filterActivityName
                )
            )
        }
    }
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isPaused = false
        // The subscription goes into the shared disposables, which onDestroy disposes.
        disposables.add(
            viewModel.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Stored before the delete check, so the tracking call below reads this new
                    // state's leftSelected.
                    salesState.value = it
                    // a delete finished without error: reload the list
                    if(it.finishDelete && !it.loading){
                        if(it.error.isBlank()) {
                            viewModel.accept(SalesActivityIntent.Init)
                            trackerUsecase.trackEvent(
                                TrackerEvent.SUCCESS_PROCESS,
                                mapOf(
                                    TrackerParamKey.EVENTLABEL to "activity_deleted",
                                    TrackerParamKey.EVENTCATEGORY to "sales_activity" + "-list-" + if(salesState.value.leftSelected) "upcoming" else "finished",
                                    TrackerParamKey.SCREENCATEGORY to "sales_activity",
                                    TrackerParamKey.SCREENSUBCATEGORY to "list"
                                )
                            )
                        }
                    }
                },
                {
                    // Errors are only logged. Under Rx rules an error ends the subscription, so
                    // later states no longer reach salesState.
                    Timber.e(it)
                }
            )
        )
        // The first load, sent once the subscription is in place.
        viewModel.accept(SalesActivityIntent.Init)
        // A single callback object, built once per onCreate. Each recomposition wraps it in a new
        // SalesActContext.
        val context = object: SalesActivityContext{
            override fun onRefresh() {
                viewModel.accept(SalesActivityIntent.Init)
            }

            override fun openActDetail(id: String) {
                val intent = Intent(this@SalesActActivity, ActDetailActivity::class.java)
                intent.putExtra("parcel_data", ActDetailActivityParcelData(id, false))
                detailLauncher.launch(intent)
            }

            override fun filterTypeClicked() {
                // Waits until the activity is at least started before the type dialog is shown.
                lifecycleScope.launchWhenStarted {
                    TypeFragment().show(supportFragmentManager, "filterType")
                }
            }

            // The options dialog gets the activity id under "optionFragment_id", and its delete
            // choice returns through deleteSales.
            override fun openOptions(id: String) {
                val option = OptionFragment()
                option.arguments = Bundle().apply {
                    putString("optionFragment_id", id)
                }
                option.show(supportFragmentManager, "option")
            }

            // The review dialog's finish returns through onReviewFinished.
            override fun openReview(id: String, status: String, description: String) {
                ReviewFragment().apply {
                    arguments = bundleOf("reviewfragment_id" to id, "reviewfragment_status" to status, "reviewfragment_desc" to description)
                }.show(supportFragmentManager, "finish")
            }

            // Besides the chosen type, the list screen gets the current lead filter, so it opens
            // filtered by the same lead.
            override fun openSalesActList(typeID: String, typeName: String) {
                val listintent = Intent(this@SalesActActivity, SalesActListActivity::class.java)
                listintent.putExtra("salesactlist_code", typeID)
                listintent.putExtra("salesactlist_name", typeName)
                listintent.putExtra("salesactlist_lead_id", salesState.value.filterLeadId)
                listintent.putExtra("salesactlist_lead_name", salesState.value.filterLeadName)
                listLauncher.launch(listintent)
            }

        }
        setContent {
            val scaffoldState = rememberBottomSheetScaffoldState()
            // Keyed on the tab flag: it runs on the first composition and again each time
            // leftSelected changes, so one screen view is tracked per tab switch.
            LaunchedEffect(salesState.value.leftSelected){
                trackScreen(salesState.value.leftSelected)
            }
            SequisProTheme {
                BottomSheetScaffold(
                    scaffoldState = scaffoldState,
                    sheetContent =  {
                        TargetBottomSheet(
                            bottomSheetScaffoldState = scaffoldState,
                            state = salesState.value,
                            activity = SalesActContext(context)
                        )
                    },
                    sheetPeekHeight = 54.dp,
                    sheetShape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    ),
                    sheetContainerColor = Color.White,
                    sheetDragHandle = null,
                    topBar = {
                        ComposeTitleToolbarGeneral(
                            onBack = {
                                onBackPressed()
                            },
                            modifier = Modifier
                                .fillMaxWidth(),
                            title = stringResource(id = R.string.salesact_title),
                        )
                    }
                ){
                    // The 60dp bottom padding is larger than the sheet's 54dp peek height.
                    SalesActActivityView(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 60.dp),
                        salesActState = salesState.value,
                        activityContext = SalesActContext(context)
                    )
                }
            }
        }

    }

    /**
     * Disposes the state subscription before the activity is torn down, so no state is delivered
     * afterwards.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Replaces the lead id and name and keeps the review and activity filters.
     */
    override fun onLeadSelected(id: String, name: String) {
        viewModel.accept(
            SalesActivityIntent.UpdateFilter(
                id,
                name,
                salesState.value.filterReviewId,
                salesState.value.filterActivityCode,
                salesState.value.filterActivityName
            )
        )
    }


    /**
     * Replaces only the review filter id and keeps the lead and activity filters as they are.
     */
    override fun onFilterSelected(id: String) {
        viewModel.accept(SalesActivityIntent.UpdateFilter(
            salesState.value.filterLeadId,
            salesState.value.filterLeadName,
            id,
            salesState.value.filterActivityCode,
            salesState.value.filterActivityName)
        )
    }

    /**
     * Deletion runs in the view model. Its end arrives as a state with finishDelete set, and the
     * subscription in onCreate handles it.
     */
    override fun deleteSales(id: String) {
        viewModel.accept(SalesActivityIntent.DeleteAct(id))
    }

    /**
     * Re-sends the unchanged filters to reload the list. The event category is fixed to the
     * finished list, whatever tab is selected.
     */
    override fun onReviewFinished() {
        viewModel.accept(
            SalesActivityIntent.UpdateFilter(
                salesState.value.filterLeadId,
                salesState.value.filterLeadName,
                salesState.value.filterReviewId,
                salesState.value.filterActivityCode,
                salesState.value.filterActivityName
            )
        )
        trackerUsecase.trackEvent(
            TrackerEvent.SUCCESS_PROCESS,
            mapOf(
                TrackerParamKey.EVENTLABEL to "activity_finished",
                TrackerParamKey.EVENTCATEGORY to "sales_activity-list-finished",
                TrackerParamKey.SCREENCATEGORY to "sales_activity",
                TrackerParamKey.SCREENSUBCATEGORY to "list"
            )
        )
    }

    /**
     * Marks the pause, so the next onResume counts as a return to the screen.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * A return after a pause tracks the current tab again; the first resume does not, because
     * LaunchedEffect covers it.
     */
    override fun onResume() {
        super.onResume()
        if(isPaused) trackScreen(salesState.value.leftSelected)
    }
    /**
     * Builds the screen name from the tab flag: true gives "sales_activity-list-upcoming" and
     * false gives "sales_activity-list-finished".
     */
    private fun trackScreen(active: Boolean){
        var screenName: String = "sales_activity"
        screenName += "-list-"
        screenName += if(active) "upcoming" else "finished"
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to screenName,
                TrackerParamKey.SCREENCATEGORY to "sales_activity",
                TrackerParamKey.SCREENSUBCATEGORY to "list"
            )
        )
    }

    /**
     * What the screen's composables reach: the screen's callbacks ([context]) and the screen itself.
     */
    inner class SalesActContext(private val context: SalesActivityContext) : SalesActivityContext {
        /**
         * Lets composables reach the hosting activity itself, in addition to the callbacks.
         */
        val activity get() = this@SalesActActivity
        override fun onRefresh() = context.onRefresh()
        override fun openActDetail(id: String) = context.openActDetail(id)
        override fun filterTypeClicked() = context.filterTypeClicked()
        override fun openOptions(id: String) = context.openOptions(id)
        override fun openSalesActList(typeCode: String, title: String) = context.openSalesActList(typeCode, title)
        override fun openReview(id: String, status: String, description: String) = context.openReview(id, status, description)
        /**
         * Opens the detail screen with the attribute's id converted to a string.
         */
        fun openDetail(act: ActivityAttribute) = openActDetail(act.id.toString())
        /**
         * Both reload and retry send Init through onRefresh, just as a pull to refresh does.
         */
        fun reload() = onRefresh()
        fun retry() = onRefresh()

        /** The target sheet is opened: tracked as the list's target view. */
        fun trackShowTarget() = trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_activity-target",
                TrackerParamKey.SCREENCATEGORY to "sales_activity",
                TrackerParamKey.SCREENSUBCATEGORY to "target"
            )
        )
    }
}

/** The name the screen's view gives the context above. */
typealias SalesActActivityContext = SalesActActivity.SalesActContext
