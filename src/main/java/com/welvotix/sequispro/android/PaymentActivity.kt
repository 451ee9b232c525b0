/*
 * Hosts the payment flow for one invoice as a Compose navigation graph whose screens all read one
 * shared PaymentState. onCreate reads the invoice id and start-screen flag from the launching
 * intent, subscribes to the view model's state stream on the main thread, and copies each emitted
 * state into the observable state field before sending InitPayment with the invoice id. Each
 * destination reads activity.state.value while composing, so every emission redraws the screen on
 * display. Each back-stack change builds a screen-view tracking call and stores it in
 * resumeAction, which onResume replays.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.payment.BasePriceList
import com.welvotix.sequispro.android.payment.DataNasabahCardView
import com.welvotix.sequispro.android.payment.PaymentScreen
import com.welvotix.sequispro.android.payment.TotalAmount
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.server.PaymentOptionsV2
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.payment.PaymentIntent
import com.welvotix.sequispro.android.payment.PaymentState
import com.welvotix.sequispro.android.payment.PaymentViewModel
import com.welvotix.sequispro.android.theme.SequisProTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PaymentActivity : BaseActivity() {

    companion object {
        /**
         * Keys of the launching intent's extras; a missing invoice id becomes an empty string and
         * a missing flag becomes false.
         */
        private const val EXTRA_INVOICE_ID = "PaymentActivity_invoice_id"
        private const val EXTRA_TO_INVOICE = "PaymentActivity_to_invoice"

        /**
         * Route names of the navigation graph; the same constants pick the tracker names in
         * renderUI, where any route not listed here gets an empty name.
         */
        const val ROUTE_PAYMENT = "payment"
        const val ROUTE_DETAIL = "detail"
        const val ROUTE_METODE = "metode"
        const val ROUTE_INSTRUCTION = "instruction"
        const val ROUTE_WEB_VIEW = "webview"
        const val ROUTE_FINISH = "terimaKasih"
        const val ROUTE_ERROR = "failed"
        const val ROUTE_INVOICE = "invoice"
    }

    internal val viewModel: PaymentViewModel by viewModel()

    /**
     * Set in onCreate before anything reads it; it goes with InitPayment and with every method
     * selection, and stays empty when the extra is absent.
     */
    internal var invoiceId: String = ""

    /**
     * Picks the start destination: true opens on the invoice screen, false on the payment
     * overview.
     */
    private var isToInvoice = false

    /**
     * Last screen-view tracking call; it starts as a no-op, so an onResume before the first
     * back-stack entry tracks nothing, and each navigation replaces it.
     */
    private var resumeAction = {}

    /**
     * Compose-observable copy of the latest view-model state; destinations read its value during
     * composition, so each assignment recomposes the current screen. Only the onCreate
     * subscription writes it, on the main thread.
     */
    val state = mutableStateOf(PaymentState())

    /**
     * Holds the state subscription so onDestroy can dispose it and stop updates reaching a
     * destroyed activity.
     */
    private val stateDisposables: CompositeDisposable = CompositeDisposable()

    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invoiceId = intent.getStringExtra(EXTRA_INVOICE_ID) ?: ""
        isToInvoice = intent.getBooleanExtra(EXTRA_TO_INVOICE, false)

        // Content is set before subscribing, so the first frame draws PaymentState() until the
        // view model emits.
        setContent { renderUI() }
        // observeOn moves emissions to the main thread because both the Compose state write and
        // showLoading touch the UI; errors are only logged, and after one the stream ends and no
        // further states arrive.
        val disposable: Disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ paymentState ->
                state.value = paymentState
                showLoading(paymentState.isLoading)
            }, { error ->
                Timber.e(error)
            })
        stateDisposables.add(disposable)
        // Starts loading the invoice once the subscription is in place.
        viewModel.intentRelay.accept(PaymentIntent.InitPayment(invoiceId))
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so no state is delivered while the activity tears down.
        stateDisposables.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Repeats the last screen view, so returning from another activity such as the share
        // chooser is tracked again.
        resumeAction()
    }

    /**
     * Builds the navigation graph. Every destination gets this activity to read state from, and
     * the callbacks passed in decide what leaving each screen does. The detail and instruction
     * actions are PaymentActionCallback instances built with 4 and 5.
     */
    @Composable
    private fun handleNavigation(
        navController: NavHostController,
        onPaymentBack: () -> Unit,
        onPaymentClose: () -> Unit,
        onDetailClick: () -> Unit,
        onMethodSelected: (PaymentOptionsV2) -> Unit,
        onInstructionSelected: (String, String) -> Unit,
        onInstructionDone: () -> Unit,
        onWebviewBack: () -> Unit,
        onInstructionBack: (String) -> Unit,
    ) {
        // startDestination is read at first composition; isToInvoice is set in onCreate before
        // setContent, so it is already final here.
        NavHost(
            navController = navController,
            startDestination = if (isToInvoice) ROUTE_INVOICE else ROUTE_PAYMENT,
            builder = {
                PaymentOverviewDestination(
                    activity = this@PaymentActivity,
                    onBack = onPaymentBack,
                    onNext = onPaymentClose,
                    navController = navController,
                )
                PaymentDetailDestination(
                    activity = this@PaymentActivity,
                    onBack = onPaymentBack,
                    onNext = onPaymentClose,
                    navController = navController,
                    onAction = PaymentActionCallback(this@PaymentActivity, navController, 4),
                )
                PaymentMethodDestination(
                    activity = this@PaymentActivity,
                    onBack = onPaymentBack,
                    onNext = onPaymentClose,
                    onSelect = onMethodSelected,
                )
                PaymentVirtualAccountDestination(
                    activity = this@PaymentActivity,
                    onBack = onPaymentBack,
                    onNext = onInstructionDone,
                    onPay = onInstructionSelected,
                    onDone = onInstructionBack,
                )
                PaymentFinishDestination(activity = this@PaymentActivity)
                PaymentInvoiceDestination(
                    activity = this@PaymentActivity,
                    onBack = onPaymentBack,
                    onNext = onPaymentClose,
                    navController = navController,
                    onDone = onDetailClick,
                )
                PaymentWebDestination(
                    activity = this@PaymentActivity,
                    onBack = onWebviewBack,
                )
                PaymentFailedDestination(
                    activity = this@PaymentActivity,
                    navController = navController,
                )
            }
        )
    }

    @Composable
    private fun renderUI() {
        SequisProTheme {
            // Remembered so it survives recomposition; the tracker effect and handleNavigation
            // share this one instance.
            val navController = rememberNavController()
            // tracker listener
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) starts this collection once per composition, so one
                // tracking call is made per back-stack change rather than per recomposition.
                navController.currentBackStackEntryFlow.collect { entry ->
                    val polis = state.value.dataNasabah.polisCode
                    // An empty invoice id yields "sales_policy-payment-" for the instruction and
                    // webview screens.
                    val invoice = invoiceId
                    // Example: opening method selection gives route "metode", which maps to
                    // "sales_policy-payment-method"; a null or unknown route gives an empty name.
                    val trackerValue =
                        when (entry.destination.route ?: "") {
                            ROUTE_PAYMENT -> "sales_policy-payment-transaction"
                            ROUTE_DETAIL -> "sales_policy-payment-summary"
                            ROUTE_METODE -> "sales_policy-payment-method"
                            ROUTE_INVOICE -> "sales_policy-payment-invoice"
                            ROUTE_INSTRUCTION -> "sales_policy-payment-$invoice"

                            ROUTE_WEB_VIEW -> "sales_policy-payment-$invoice"
                            ROUTE_FINISH -> "sales_policy-payment-thankyou"
                            ROUTE_ERROR -> "sales_policy-payment-failed"
                            else -> ""
                        }
                    // polis and trackerValue are captured now, so a later onResume tracks this
                    // screen with the policy code read at navigation time, while trackScreen reads
                    // the product name from the state current at call time.
                    resumeAction = { trackScreen(polis, trackerValue) }
                    resumeAction()
                }
            }
            // Back and close both finish the whole activity; only the web screen pops just itself.
            handleNavigation(
                navController = navController,
                onPaymentBack = { finish() },
                onPaymentClose = { finish() },
                onDetailClick = { navController.navigate(ROUTE_DETAIL) },
                onMethodSelected = { id ->
                    viewModel.intentRelay.accept(PaymentIntent.SelectpaymentOptionsV2(id, invoiceId))
                    navController.navigate(ROUTE_INSTRUCTION)

                },
                onInstructionSelected = { productId, paymentId ->
                    // the virtual account's share: its title and the text that names the account
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, paymentId), productId))

                },
                onInstructionDone = PaymentActionCallback(this@PaymentActivity, navController, 5),
                onWebviewBack = { navController.navigateUp() },
                onInstructionBack = { finish() }
            )
        }
    }

    /** Tracks the payment screen shown: the policy paid for and the screen's tracker name. */
    private fun trackScreen(polis: String, trackerValue: String) {
        // Category and subcategory are fixed; the product name comes from the state current at
        // call time, unlike polis, which the caller captured.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to trackerValue,
                TrackerParamKey.SCREENCATEGORY to "sales_policy",
                TrackerParamKey.SCREENSUBCATEGORY to "payment",
                TrackerParamKey.PRODUCT_NAME to state.value.dataNasabah.productName,
                TrackerParamKey.EVENTLABEL to polis,
            )
        )
    }
}

/**
 * The payment's first screen: the policy's card, its base price and total, and the button that goes on to the
 * payment methods ([onSkip]); a failed load shows the retry, which closes the screen ([onNext]).
 */
@Composable
fun paymentActivityView(
    state: PaymentState,
    modifier: Modifier,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onSkip: () -> Unit,
) {
    // Branches in order: a non-blank error wins over loading, and loading or an empty policy code
    // shows the placeholder, so the content appears only once a policy code is present.
    Column(modifier = modifier.fillMaxSize()) {
        ComposeTitleToolbarGeneral(Modifier.fillMaxWidth(), onBack = onBack, title = stringResource(R.string.payment))
        if (state.error.isNotBlank()) {
            ComposeErrorRetry(Modifier.padding(24.dp).fillMaxWidth(), onNext)
        } else if (state.isLoading || state.dataNasabah.polisCode.isEmpty()) {
            PaymentScreen(Modifier.fillMaxWidth().height(160.dp))
        } else {
            // weight(1f) lets the list take the space left after the toolbar, total and button,
            // keeping those two at the bottom.
            LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = 24.dp)) {
                item(content = paymentSpacer)
                item { DataNasabahCardView(Modifier.fillMaxWidth(), state.dataNasabah) }
                item(content = paymentSpacer)
                item { BasePriceList(Modifier.fillMaxWidth(), state.dataNasabah) }
            }
            TotalAmount(Modifier.fillMaxWidth(), state.dataNasabah)
            ComposeButton(modifier = Modifier.padding(24.dp).fillMaxWidth(), onClick = onSkip, text = stringResource(2132017631))
        }
    }
}
