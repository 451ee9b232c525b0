/*
 * Shows the optional riders of one sales illustration, sends each user action to the view model as
 * an intent and draws the state batches it emits. onCreate builds the list, subscribes to the view
 * model, then reads the launch bundle and dispatches Init. Edit and add screens open through one
 * shared launcher, and an OK result from either dispatches Reload. Back and Up send the original
 * and current lists in OnClickBack, and the screen closes only when a GoBack state arrives. The
 * three lateinit plan fields come from the bundle and are read later by clicks, dialogs and the
 * launcher.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.getErrorMessage
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.databinding.ActivitySiRiderlistBinding
import com.welvotix.sequispro.android.esub.general.TrackingParcelData
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderBundle
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderBundle
import com.welvotix.sequispro.android.si.siriderlist.SIRiderListAdapter
import com.welvotix.sequispro.android.si.siriderlist.SIRiderListBundle
import com.welvotix.sequispro.android.si.siriderlist.SIRiderListIntent
import com.welvotix.sequispro.android.si.siriderlist.SIRiderListState
import com.welvotix.sequispro.android.si.siriderlist.SIRiderListViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.inject

class SIRiderListActivity : BaseActivity() {
    val viewModel by inject<SIRiderListViewModel>()

    private lateinit var binding: ActivitySiRiderlistBinding
    /**
     * Snapshot of the list taken from SetOriginalData and sent on back for comparison with the
     * adapter's current list. It stays empty until that state arrives.
     */
    private var originalData = listOf<GetSIRiderResponse>()

    /**
     * Set only once the bundle passes the check in onCreate. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var siNumber: String
    lateinit var siPlanResponse: SIPlanResponse
    lateinit var productType: ProductType

    /**
     * Built while the activity is constructed. Each option tap opens a new EditDeleteDialog whose
     * callback is bound to this activity and the tapped item.
     */
    private val siRiderListAdapter = SIRiderListAdapter(object : SIRiderListAdapter.Callback {
        override fun onClickOption(item: GetSIRiderResponse) =
            EditDeleteDialog().apply { callback = SIRiderListOptionCallback(this@SIRiderListActivity, item) }.show(supportFragmentManager, null)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySiRiderlistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        with(binding.recyclerview) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SIRiderListActivity.siRiderListAdapter
            addItemDecoration(
                DividerItem(
                    context = this@SIRiderListActivity,
                    orientation = RecyclerView.VERTICAL,
                    thickness = 7,
                    color = R.color.dividerSpace
                )
            )
        }

        // The rider picker opens through the same launcher as editing, so a successful add also
        // reloads the list.
        binding.fab.setOnClickListener {
            editRiderLauncher.launch(Intent(this, SIAvailableRiderActivity::class.java)
                .putExtra("parcel_data", SIAvailableRiderBundle(siNumber = siNumber, productType = productType)))
        }

        // The subscription is made before Init is dispatched at the end of onCreate. Each emission
        // is a list of states drawn in order.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                states.forEach { state ->
                    timber.log.Timber.d("render ${state::class.java.simpleName}")

                    // Any state other than Loading hides the indicator, so a batch of Loading then
                    // ShowData shows it and then hides it.
                    showLoading(state is SIRiderListState.Loading)

                    when (state) {
                        is SIRiderListState.Error -> this@SIRiderListActivity.showSnackBar(state.error)
                        is SIRiderListState.GoBack -> {
                            // The result carries no extras, only the code chosen by the view
                            // model.
                            val data = Intent()
                            this@SIRiderListActivity.setResult(state.result, data)
                            this@SIRiderListActivity.finish()
                        }

                        is SIRiderListState.SetOriginalData -> originalData = state.listGetSIRiderResponse
                        is SIRiderListState.ShowData -> {
                            binding.emptyText.visibility = View.GONE
                            siRiderListAdapter.submitList(state.listGetSIRiderResponse)
                        }

                        // Only shows the empty text and leaves the adapter's list as it was.
                        // ShowData hides the text again.
                        SIRiderListState.ShowEmpty -> binding.emptyText.visibility = View.VISIBLE
                        SIRiderListState.Loading -> Unit
                        is SIRiderListState.GoToEditRider -> {
                            // createToServer is true here, and the tracking data names the
                            // new-rider form screen.
                            val intent =
                                Intent(this@SIRiderListActivity, SICreateEditRiderActivity::class.java)
                            intent.putExtra(
                                "parcel_data",
                                SICreateEditRiderBundle(
                                    riderInfo = state.riderInfo,
                                    siRider = state.siRider,
                                    createToServer = true,
                                    siNumber = siNumber,
                                    productType = productType,
                                    trackingParcelData = TrackingParcelData(
                                        screenName = "sales_si-detail-optional-rider-new-form",
                                        subCategory = "detail"
                                    )
                                )
                            )
                            editRiderLauncher.launch(intent)
                        }

                        is SIRiderListState.ShowCantEditConfirm -> {
                            // The dialog's one button deletes the rider that cannot be edited,
                            // using the same ClickDelete arguments as the option dialog's delete.
                            val confirmDialog = ConfirmDialog()
                            confirmDialog.data = ConfirmDialogData(
                                title = getString(R.string.rider_cant_edit_not_new_title),
                                iconId = R.drawable.ic_alert_orange,
                                text = getString(R.string.rider_cant_edit_not_new_desc),
                                buttonString = getString(R.string.delete),
                                callback = object : ConfirmDialog.Callback {
                                    override fun onConfirm() {
                                        viewModel.dispatch(
                                            SIRiderListIntent.ClickDelete(
                                                siNumber = siNumber,
                                                getSIRiderResponse = state.getSIRiderResponse,
                                                productType = productType,
                                                siPlanResponse = siPlanResponse
                                            )
                                        )
                                    }
                                }
                            )
                            confirmDialog.show(supportFragmentManager, "")
                        }
                    }
                }
            }, {
                // Under RxJava rules an error ends this subscription, so no later states are
                // drawn.
                this@SIRiderListActivity.showSnackBar(it.getErrorMessage())
            })
            .autoDispose()

        // A missing bundle or a missing field closes the screen. Because run is inline, return
        // leaves onCreate itself.
        intent?.getParcelableExtra<SIRiderListBundle>("parcel_data")?.run {
            // Check requirement
            if (siNumber.isNullOrEmpty() || siPlanResponse == null || productType == null) {
                finish()
                return
            }

            this@SIRiderListActivity.siNumber = siNumber
            this@SIRiderListActivity.siPlanResponse = siPlanResponse
            // The plan currency is uppercased and mapped to the enum, so "idr" becomes
            // Currency.IDR. A null, blank or unknown value makes valueOf throw, and IDR is used
            // instead.
            this@SIRiderListActivity.siRiderListAdapter.currency = try {
                Currency.valueOf(siPlanResponse.currency?.uppercase() ?: "")
            } catch (e: Exception) {
                Currency.IDR
            }
            this@SIRiderListActivity.productType = productType

            viewModel.dispatch(
                SIRiderListIntent.Init(
                    productType = this@SIRiderListActivity.productType,
                    siPlanResponse = this@SIRiderListActivity.siPlanResponse,
                    siNumber = this@SIRiderListActivity.siNumber
                )
            )
        } ?: finish()
    }

    /**
     * Up follows the same path as back, so the view model decides whether to close.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            viewModel.dispatch(
                SIRiderListIntent.OnClickBack(originalData, siRiderListAdapter.currentList)
            )
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * super is not called, so the screen closes only when the view model emits GoBack.
     */
    override fun onBackPressed() {
        viewModel.dispatch(
            SIRiderListIntent.OnClickBack(originalData, siRiderListAdapter.currentList)
        )
    }

    /**
     * Registered as a property initializer, which runs during construction, before the activity is
     * started. A cancel or any other non-OK result leaves the list as it is.
     */
    private val editRiderLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.dispatch(
                    SIRiderListIntent.Reload(
                        productType = productType,
                        siPlanResponse = siPlanResponse,
                        siNumber = siNumber
                    )
                )
            }
        }

    /**
     * Runs on every resume, including when the user returns from the picker or the edit screen, so
     * the screen view is tracked again each time.
     */
    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_si-detail-optional-rider-list",
                TrackerParamKey.SCREENCATEGORY to "sales_si",
                TrackerParamKey.SCREENSUBCATEGORY to "detail"
            )
        )
    }
}
