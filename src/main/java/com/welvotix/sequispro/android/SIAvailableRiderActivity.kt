/*
 * Shows the riders that can be added to a sales illustration and lets the user pick one to
 * continue with. onCreate takes the illustration number and product type from the launching
 * intent, subscribes to the view model's state stream and dispatches Init. The view model answers
 * with lists of states, which renderStates applies in order. Pressing the add button dispatches
 * ClickContinue, which can lead to GoToNextScreen; that state opens the rider form through
 * resultLauncher. An OK result from that form, or a SuccessAddRider state, ends this screen with
 * RESULT_OK.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.getErrorMessage
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.databinding.ActivitySiAvailableriderBinding
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderAdapter
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderBundle
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderIntent
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderState
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderState.Error
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderState.GoToNextScreen
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderState.Loading
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderState.ShowData
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderState.ShowEmpty
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderState.SuccessAddRider
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderViewModel
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderBundle
import com.welvotix.sequispro.android.esub.general.TrackingParcelData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class SIAvailableRiderActivity : BaseActivity() {
    private val viewModel: SIAvailableRiderViewModel by inject()
    private val adapter = SIAvailableRiderAdapter(SIAvailableRiderAdapter.DiffCallback())
    /**
     * Both lateinit values are set only in onCreate when the bundle is valid. The add-button
     * handler and GoToNextScreen read them, so they rely on that path having run.
     */
    private lateinit var productType: ProductType
    private lateinit var siNumber: String
    private lateinit var binding: ActivitySiAvailableriderBinding

    /**
     * Registered as a property so it exists before the activity starts, as the Activity Result API
     * requires. Only RESULT_OK from the rider form is acted on. The returned data is ignored, and
     * any other result code leaves this screen open.
     */
    val resultLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            onRedirectToSI()
        }
    }

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySiAvailableriderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.listRider.layoutManager = LinearLayoutManager(binding.listRider.context)
        binding.listRider.adapter = adapter
        // With no item animator, list updates from submitList are drawn without change animations.
        binding.listRider.itemAnimator = null
        binding.listRider.addItemDecoration(
            DividerItem(
                context = this,
                orientation = DividerItemDecoration.VERTICAL,
                thickness = 8,
                color = R.color.background
            )
        )

        binding.btnAddRider.setOnClickListener {
            // Sends the first rider whose isSelected is true, or null when none is selected.
            viewModel.dispatch(SIAvailableRiderIntent.ClickContinue(adapter.currentList.firstOrNull { it.isSelected }?.riderInfo, siNumber, productType))
        }

        // Set up before Init is dispatched below. State lists are rendered on the main thread. A
        // stream error goes to onError, and after that RxJava delivers no more states on this
        // subscription.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { renderStates(it) },
                ::onError
            )
            .autoDispose()

        // The screen needs both a non-empty siNumber and a non-null productType. For example, a
        // bundle with siNumber "" or with no productType falls through to finish(), and so does a
        // missing extra.
        intent?.getParcelableExtra<SIAvailableRiderBundle>("parcel_data")?.let { bundle ->
            val bundleSiNumber = bundle.siNumber
            if (!bundleSiNumber.isNullOrEmpty()) {
                bundle.productType?.let {
                    siNumber = bundleSiNumber
                    productType = it
                    viewModel.dispatch(SIAvailableRiderIntent.Init(siNumber, productType))
                    // Returning here is what skips the finish() below on the valid path.
                    return@onCreate
                }
            }
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the rider form logs another screen view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
            TrackerParamKey.SCREENNAME to "sales_si-detail-optional-rider-new",
            TrackerParamKey.SCREENCATEGORY to "sales_si",
            TrackerParamKey.SCREENSUBCATEGORY to "detail")
        )
    }

    private fun renderStates(states: List<SIAvailableRiderState>) {
        states.onEach {
            timber.log.Timber.d("render ${it.javaClass.simpleName}")
            // Called for each state, so after a whole list the loading indicator matches only the
            // last state. For example, [Loading, ShowData] ends with it hidden.
            showLoading(it is Loading)
            when (it) {
                is GoToNextScreen -> {

                    // Opens the form with createToServer = true and this screen's siNumber and
                    // productType, plus tracking data for the form screen. Its result comes back
                    // to resultLauncher.
                    Intent(this, SICreateEditRiderActivity::class.java).apply {
                        putExtra(
                            "parcel_data",
                            SICreateEditRiderBundle(
                                riderInfo = it.riderInfo,
                                createToServer = true,
                                siNumber = siNumber,
                                productType = productType,
                                trackingParcelData = TrackingParcelData(
                                    screenName = "sales_si-detail-optional-rider-new-form",
                                    subCategory = "detail"
                                )
                            )
                        )
                    }.let {
                        resultLauncher.launch(it)
                    }
                }
                is Error -> showSnackBar(it.error)
                is ShowData -> {
                    // Shows the list and the add button together and hides the empty view.
                    // ShowEmpty below does the reverse.
                    adapter.submitList(it.listSIAvailableRiderViewParam)
                    binding.listRider.visibility = View.VISIBLE
                    binding.btnAddRider.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }

                ShowEmpty -> {
                    binding.listRider.visibility = View.GONE
                    binding.btnAddRider.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }
                SuccessAddRider -> {
                    onRedirectToSI()
                }
                Loading -> Unit
            }
        }
    }

    private fun onError(t: Throwable) = showSnackBar(t.getErrorMessage())

    private fun onRedirectToSI() {
        // Shared by the form result and SuccessAddRider. It reports RESULT_OK, without data, to
        // whatever launched this screen and then closes it.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
