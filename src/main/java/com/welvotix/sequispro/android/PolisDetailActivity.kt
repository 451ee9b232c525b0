/*
 * Shows the details of one policy invoice whose id comes from the launching intent's parcel_data
 * extra. The activity subscribes to the view model's state stream and copies each state into a
 * Compose state that drives PolisDetailView, then sends an Init intent to load the data. Retry
 * sends the same Init intent again. The three document buttons open a PDF preview through the
 * shared pdfLauncher. A screen-view event is logged once the product name is known and again on
 * every later resume.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.polisDetail.PolisDetailIntent
import com.welvotix.sequispro.android.polisDetail.PolisDetailView
import com.welvotix.sequispro.android.polisDetail.PolisDetailState
import com.welvotix.sequispro.android.polisDetail.PolisDetailViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PolisDetailActivity : BaseActivity() {
    /**
     * neverEqualPolicy makes every assignment recompose the screen, even when the new state equals
     * the current one.
     */
    val state: MutableState<PolisDetailState> =
        mutableStateOf(PolisDetailState(), neverEqualPolicy())

    internal var invoiceId = ""

    /**
     * Lazy, so every .value access returns the same Koin-provided view model instance.
     */
    internal val viewModel: Lazy<PolisDetailViewModel> = viewModel()

    // Screen tracking action, replayed on every resume once the product name is known
    private var handleAction: (() -> Unit) = {}

    /**
     * The result is ignored. The launcher must be registered while the activity is being
     * constructed, before it reaches STARTED, so it is a field initializer rather than being
     * created inside the PDF helpers.
     */
    val pdfLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parcelData = intent.getParcelableExtra<PolisDetailParcelData>("parcel_data")

        // A missing extra or a missing parcel gives an empty id, and Init is still sent with that
        // empty id.
        invoiceId = parcelData?.invoiceId.orEmpty()

        // Re-sends the same Init intent, so a retry reloads the same invoice.
        val onClicked: () -> Unit = {
            viewModel.value.intents.accept(PolisDetailIntent.Init(invoiceId))
        }

        val onEditIsermed: () -> Unit = {
            viewModel.value.intents.accept(PolisDetailIntent.Init(invoiceId))
        }

        // The snackbar host and coroutine scope are remembered, so they survive recomposition and
        // are shared by all three PDF callbacks.
        setContent {
            val snackbarHostState = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()

            PolisDetailView(
                onbackClick = { finish() },
                state = state.value,
                onRetry = onClicked,
                onPaymentClick = PolisDetailCallback(this, 1),
                onSIClicked = { id ->
                    scope.launch { siPdf(id, snackbarHostState, this@PolisDetailActivity) }
                },
                onSPAJClicked = { id ->
                    scope.launch { spajPdf(id, snackbarHostState, this@PolisDetailActivity) }
                },
                snackbarHost = { SnackbarHost(snackbarHostState) },
                onMotherMaidenNameClicked = { id ->
                    scope.launch { motherMaidenNamePdf(id, snackbarHostState, this@PolisDetailActivity) }
                }
            )

            val productName = state.value.polisDetail.productName

            // Restarts whenever the product name changes. For example, "" skips logging; "Life"
            // logs once now and stores the action, so each later onResume logs "Life" again.
            LaunchedEffect(productName) {
                val currentProductName = state.value.polisDetail.productName
                if (currentProductName.isNotEmpty()) {
                    handleAction = { screenLog(currentProductName) }
                    handleAction.invoke()
                }
            }
        }

        // States are moved to the main thread before they touch Compose state. An error is only
        // logged and ends the subscription, so no further states arrive.
        viewModel.value.states()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state.value = it },
                { Timber.e(it) }
            ).also { disposables.add(it) }

        // Sent after the subscription is in place.
        viewModel.value.intents.accept(PolisDetailIntent.Init(invoiceId))
    }

    override fun onDestroy() {
        // Disposing here stops state emissions from writing into an activity that is being
        // destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until a non-empty product name has set the action.
        handleAction.invoke()
    }

    /**
     * Sends a fixed screen name, category and subcategory, with the current product name as the
     * only variable parameter.
     */
    private fun screenLog(productName: String) {
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_policy-detail",
                TrackerParamKey.SCREENCATEGORY to "sales_policy",
                TrackerParamKey.SCREENSUBCATEGORY to "detail",
                TrackerParamKey.PRODUCT_NAME to productName
            )
        )
    }
}
