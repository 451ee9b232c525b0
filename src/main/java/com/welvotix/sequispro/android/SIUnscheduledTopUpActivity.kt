/*
 * Shows the unscheduled top-ups of one SI number and sends the user's actions to an injected view
 * model as intents. It renders the states that the view model sends back. The SI number and plan
 * come from the launching intent; without them the screen closes at once. Adding a top-up, or
 * editing one from the option dialog, opens the create screen through one result launcher, and an
 * OK result reloads the list. Back and Up do not close the screen directly; they pass the original
 * list and the shown list to the view model, which ends the screen through a GoBack state.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.SIUnscheduledTopUp
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.getErrorMessage
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.databinding.ActivitySiUnscheduledtopupBinding
import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.SIUnscheduledTopUpCreateBundle
import com.welvotix.sequispro.android.si.siunscheduledtopuplist.SIUnscheduledTopUpAdapter
import com.welvotix.sequispro.android.si.siunscheduledtopuplist.SIUnscheduledTopUpBundle
import com.welvotix.sequispro.android.si.siunscheduledtopuplist.SIUnscheduledTopUpIntent
import com.welvotix.sequispro.android.si.siunscheduledtopuplist.SIUnscheduledTopUpState
import com.welvotix.sequispro.android.si.siunscheduledtopuplist.SIUnscheduledTopUpViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Locale
import org.koin.android.ext.android.inject

class SIUnscheduledTopUpActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin, so it is first created when onCreate subscribes to it.
     */
    private val viewModel by inject<SIUnscheduledTopUpViewModel>()

    companion object {
        private const val defaultCode = 0
    }

    private lateinit var binding: ActivitySiUnscheduledtopupBinding
    private lateinit var siNumber: String
    private lateinit var siPlanResponse: SIPlanResponse
    /**
     * Starts empty and is replaced only by a SetOriginalData state; on back it is compared with
     * the adapter's current list.
     */
    private var originalData = listOf<SIUnscheduledTopUp>()
    fun getSiNumber(): String = siNumber

    /**
     * Each adapter item is cast to SIUnscheduledTopUp and null years are dropped; items with years
     * 1, null and 3 give [1, 3].
     */
    fun getPolicyYears() = siUnscheduledTopUpAdapter.currentList.mapNotNull { (it as SIUnscheduledTopUp).policyYear }

    /**
     * Built during construction; tapping an item's option opens an edit/delete dialog bound to
     * that item.
     */
    private val siUnscheduledTopUpAdapter = SIUnscheduledTopUpAdapter(
        object : SIUnscheduledTopUpAdapter.Callback {
            override fun onClickOption(siUnscheduledTopUp: SIUnscheduledTopUp) {
                EditDeleteDialog().apply {
                    callback = OptionCallback(this@SIUnscheduledTopUpActivity, siUnscheduledTopUp)
                }.show(supportFragmentManager, null)
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySiUnscheduledtopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = siUnscheduledTopUpAdapter
            addItemDecoration(
                DividerItem(this@SIUnscheduledTopUpActivity, 1, 7, 2131100315)
            )
        }

        binding.btnAdd.setOnClickListener {
            // A null last top-up marks a new entry, and every year already in the list is passed
            // as not allowed.
            resultLauncher.launch(Intent(this, SIUnscheduledTopUpCreateActivity::class.java)
                .putExtra("parcel_data", SIUnscheduledTopUpCreateBundle(siNumber, siPlanResponse, null, ArrayList(getPolicyYears()))))
        }

        // Each emission carries several states, rendered in order. The loading indicator stays up
        // only while the state being rendered is Loading, so any other state hides it.
        viewModel.listen().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it.forEach { state ->
                        timber.log.Timber.v("render ${state::class.java.simpleName}")
                        showLoading(state is SIUnscheduledTopUpState.Loading)
                        when (state) {
                            is SIUnscheduledTopUpState.Error -> {
                                showSnackBar(state.error)
                            }

                            is SIUnscheduledTopUpState.GoBack -> {
                                // The result code comes from the view model, not from this screen.
                                setResult(state.result, Intent())
                                finish()
                            }

                            is SIUnscheduledTopUpState.SetOriginalData -> {
                                originalData = state.listSIUnscheduledTopUp
                            }

                            is SIUnscheduledTopUpState.ShowData -> {
                                // ShowData hides the empty layout and replaces the list; ShowEmpty
                                // only shows that layout and leaves the adapter's items as they
                                // are.
                                binding.layEmpty.visibility = android.view.View.GONE
                                siUnscheduledTopUpAdapter.submitList(state.listSIUnscheduledTopUp)
                            }

                            SIUnscheduledTopUpState.ShowEmpty -> {
                                binding.layEmpty.visibility = android.view.View.VISIBLE
                            }

                            else -> {}
                        }
                    }

                }, {
                    // An Rx error ends the subscription, so no later state is rendered after this
                    // snackbar.
                    showSnackBar(it.getErrorMessage())
                }
            ).autoDispose()

        // Read after subscribing, so the states produced by the Init dispatch below reach the
        // renderer.
        val data = intent?.getParcelableExtra<SIUnscheduledTopUpBundle>("parcel_data")

        // The first branch whose condition is true runs; a missing or empty SI number or a null
        // plan closes the screen.
        when (true) {
            data?.siNumber.isNullOrEmpty(),
            (data?.siPlanResponse == null) -> {
                finish()
            }

            else -> {
                siNumber = data?.siNumber.orEmpty()
                // Both values are known non-null here; the elvis return only gives a non-null
                // type.
                siPlanResponse = data?.siPlanResponse ?: return

                // A null currency becomes an empty string, and valueOf throws for it or for any
                // name with no matching constant, so both cases fall back to IDR.
                val currency = try {
                    Currency.valueOf(siPlanResponse.currency?.uppercase(Locale.ROOT).orEmpty())
                } catch (ex: Exception) {
                    Currency.IDR
                }
                siUnscheduledTopUpAdapter.currency = currency

                viewModel.dispatch(SIUnscheduledTopUpIntent.Init(siNumber))
            }
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts. Any result other
     * than RESULT_OK, such as a cancel, leaves the list unchanged.
     */
    private val resultLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        if (result?.resultCode == RESULT_OK) {
            viewModel.dispatch(SIUnscheduledTopUpIntent.Reload(siNumber))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the create screen.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "sales_si-detail-optional-topup-list",
                TrackerParamKey.SCREENCATEGORY to "sales_si",
                TrackerParamKey.SCREENSUBCATEGORY to "detail",
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Consumed here so the default Up handling does not close the screen before the
                // view model decides.
                viewModel.dispatch(SIUnscheduledTopUpIntent.OnClickBack(originalData, siUnscheduledTopUpAdapter.currentList))
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The superclass is not called, so Back never finishes directly; only a GoBack state does.
     */
    override fun onBackPressed() {
        viewModel.dispatch(SIUnscheduledTopUpIntent.OnClickBack(originalData, siUnscheduledTopUpAdapter.currentList))
    }


    /**
     * Keeps the activity and the tapped top-up so the dialog's choice can act on that one item.
     */
    class OptionCallback(
        private val activity: SIUnscheduledTopUpActivity,
        private val siUnscheduledTopUp: SIUnscheduledTopUp
    ) : EditDeleteDialog.Callback {
        /**
         * Deletion goes through the view model, which emits the updated list as new states.
         */
        override fun onDelete() {
            activity.viewModel.dispatch(
                SIUnscheduledTopUpIntent.ClickDelete(
                    activity.getSiNumber(),
                    siUnscheduledTopUp
                )
            )
        }

        override fun onEdit() {
            activity.resultLauncher.launch(
                Intent(activity, SIUnscheduledTopUpCreateActivity::class.java)
                    .putExtra(
                        "parcel_data",
                        SIUnscheduledTopUpCreateBundle(
                            siNumber = activity.getSiNumber(),
                            siPlanResponse = activity.siPlanResponse,
                            lastSIUnscheduledTopUp = siUnscheduledTopUp,
                            // Policy years already taken by the other top-ups
                            listNotAllowedPolicyYear = activity.getPolicyYears()
                                .mapNotNullTo(ArrayList()) {
                                    // The edited item's own year is removed so it may be kept;
                                    // with years [1, 3, 5], editing year 3 leaves [1, 5].
                                    if (it == siUnscheduledTopUp.policyYear) null else it
                                }
                        )
                    )
            )
        }
    }

}
