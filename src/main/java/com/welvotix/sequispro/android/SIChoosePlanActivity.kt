/*
 * Shows a list of plans for the form data passed in under the "parcel_data" extra, and lets the
 * user pick a plan, preview its PDF and move on or go back. User actions become SIChoosePlanIntent
 * values sent to the injected view model. The view model answers with batches of
 * SIChoosePlanState, which onCreate renders on the main thread by switching layouts, updating the
 * adapter or navigating. The latestSIFormData field is filled from the launching intent and
 * replaced by GoToNextScreen and GoBack states. The back, next and confirm actions read that
 * field, so the launching intent must carry form data before any of them runs.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.base.BaseView
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivitySiChooseplanBinding
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData
import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanAdapter
import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanIntent
import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanState
import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewModel
import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import org.koin.android.ext.android.inject

/**
 * Screen that only renders states and forwards clicks; the view model decides which plan is
 * selected, where to navigate and when to finish.
 */
class SIChoosePlanActivity : BaseActivity(), BaseView {

    companion object {
        /**
         * Result code for the GoBack result; 0 is the same value as Activity.RESULT_CANCELED.
         */
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: ActivitySiChooseplanBinding
    private val viewModel: SIChoosePlanViewModel by inject()
    /**
     * Holds the list from the last ShowData state; the selected-plan lookup reads it, and it goes
     * out with each ClickPlan.
     */
    private var viewParams = listOf<SIChoosePlanViewParam>()
    private val adapter: SIChoosePlanAdapter = SIChoosePlanAdapter(object : SIChoosePlanAdapter.Callback {
        // A null URL is sent as an empty string, so ClickPdf always gets a non-null value.
        override fun onClickButtonPdf(pdfUrl: String?) = viewModel.dispatch(SIChoosePlanIntent.ClickPdf(pdfUrl ?: ""))

        // Only plans without an error can be chosen
        override fun onClickPlanItem(viewParam: SIChoosePlanViewParam) {
            // The whole current list goes out with the plan code, along with the tapped item.
            if (viewParam.error.isEmpty()) viewModel.dispatch(SIChoosePlanIntent.ClickPlan(viewParam.planCode, viewParams))
        }
    })
    /**
     * Set from the launching intent and replaced on GoToNextScreen and GoBack; it is lateinit, so
     * reading it before the first assignment throws.
     */
    private lateinit var latestSIFormData: SIFormData

    // Falls back to an empty plan when nothing is selected
    private fun getSelectedPlanResponse(): SIPlanResponse {
        // If more than one item is marked selected, the first one in list order is used.
        return viewParams.firstOrNull { it.isSelected }?.siPlanResponse ?: SIPlanResponse()
    }

    /**
     * Whatever result the launched screen returns, and whatever its result code, this screen
     * dispatches FinishSelf. That state then closes this screen with RESULT_OK. The launcher is
     * registered at field initialisation because the activity result API requires registration
     * before the activity starts.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback {
            viewModel.dispatch(SIChoosePlanIntent.FinishSelf)
        }
    )

    /**
     * super is not called, so the system back does not finish the activity directly; leaving goes
     * through ClickBack and the GoBack state.
     */
    override fun onBackPressed() {
        viewModel.dispatch(SIChoosePlanIntent.ClickBack(latestSIFormData, getSelectedPlanResponse()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySiChooseplanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        FileUtil.clearCache(this)

        // Each emission is a list of states rendered in order, so one emission can, for example,
        // show data and then navigate. An error in the stream shows a snackbar, and no more states
        // are received after it.
        val disposable: Disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                states.forEach { state ->
                    Timber.d("render ${state::class.java.simpleName}")
                    when (state) {
                        is SIChoosePlanState.ServerError -> {
                            // ServerError hides every other area and shows only the server-error
                            // layout.
                            binding.enableButton.visibility = View.GONE
                            binding.serverErrorLayout.visibility = View.VISIBLE
                            binding.shimmerLayout.visibility = View.GONE
                            binding.recyclerView.visibility = View.GONE
                            binding.contentLayout.visibility = View.GONE
                            binding.emptyLayout.visibility = View.GONE
                        }
                        is SIChoosePlanState.ShowData -> {
                            binding.enableButton.visibility = View.VISIBLE
                            binding.serverErrorLayout.visibility = View.GONE
                            binding.shimmerLayout.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.contentLayout.visibility = View.VISIBLE
                            binding.emptyLayout.visibility = View.GONE
                            // The list is stored before it is submitted, so selection lookups and
                            // ClickPlan use the same list the adapter shows.
                            viewParams = state.viewParams
                            adapter.submitList(viewParams)
                        }
                        is SIChoosePlanState.Loading -> {
                            binding.enableButton.visibility = View.GONE
                            binding.serverErrorLayout.visibility = View.GONE
                            binding.shimmerLayout.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                            // While loading, contentLayout stays visible with the shimmer shown
                            // and the recycler view hidden.
                            binding.contentLayout.visibility = View.VISIBLE
                            binding.emptyLayout.visibility = View.GONE
                        }
                        is SIChoosePlanState.Error -> {
                            // Error only shows a snackbar and leaves the layout visibility as it
                            // was.
                            showSnackBar(state.message)
                        }
                        is SIChoosePlanState.GoToNextScreen -> {
                            // The updated form data is kept before launching, so later back, next
                            // or confirm actions send the newer data.
                            latestSIFormData = state.siFormData
                            launcher.launch(
                                Intent(this, SIProductInfoActivity::class.java).apply {
                                    // This is the same "parcel_data" key that onCreate reads, so
                                    // SIProductInfoActivity receives the form data the same way
                                    // this screen does.
                                    putExtra("parcel_data", latestSIFormData)
                                }
                            )
                        }
                        is SIChoosePlanState.GoToPdfScreen -> {
                            // startActivity is used instead of the launcher, so coming back from
                            // the preview does not trigger FinishSelf.
                            startActivity(
                                Intent(this, PdfPreviewActivity::class.java).apply {
                                    putExtra(
                                        "parcel_data",
                                        PdfPreviewParcelData(
                                            url = state.pdfUrl,
                                            title = getString(R.string.si_boff_choose_plan_pdfpreview_enable_this_plan_btn),
                                            isToolbarSupport = true,
                                            toolbarType = PdfPreviewParcelData.ToolbarType.CANCEL,
                                            screenViewParams = mapOf(
                                                TrackerParamKey.SCREENNAME to "sales_si-product-summary",
                                                TrackerParamKey.SCREENCATEGORY to "sales_si",
                                                TrackerParamKey.SCREENSUBCATEGORY to "product",
                                            )
                                        )
                                    )
                                }
                            )
                        }
                        is SIChoosePlanState.GoBack -> {
                            latestSIFormData = state.siFormData
                            // The caller receives the latest form data under "parcel_data" with
                            // result code DEFAULT_FLAG.
                            setResult(
                                DEFAULT_FLAG,
                                Intent().apply {
                                    putExtra("parcel_data", latestSIFormData)
                                }
                            )
                            finish()
                        }
                        SIChoosePlanState.ShowConfirmDialog -> {
                            // When the dialog opens, latestSIFormData and the selected plan are
                            // not copied. onConfirm reads them at the moment of the tap, so it
                            // sends whatever values they hold then.
                            ConfirmDialog().apply {
                                this.data = ConfirmDialogData(
                                    title = this@SIChoosePlanActivity.getString(R.string.global_change_plan),
                                    iconId = R.drawable.ic_change_plan,
                                    text = this@SIChoosePlanActivity.getString(R.string.si_choose_plan_confirm_dialog_msg),
                                    buttonString = this@SIChoosePlanActivity.getString(R.string.global_continue_text),
                                    callback = object : ConfirmDialog.Callback {
                                        override fun onConfirm() {
                                            viewModel.dispatch(
                                                SIChoosePlanIntent.ConfirmChangePlan(
                                                    latestSIFormData,
                                                    getSelectedPlanResponse()
                                                )
                                            )
                                        }
                                    }
                                )
                            }.show(supportFragmentManager, "")
                        }
                        SIChoosePlanState.FinishSelf -> {
                            // The "finish_self" flag goes back with RESULT_OK, reached only after
                            // the launched product-info screen returns.
                            setResult(
                                RESULT_OK,
                                Intent().apply {
                                    putExtra("finish_self", true)
                                }
                            )
                            finish()
                        }

                        SIChoosePlanState.Empty -> {
                            // Empty hides everything, including contentLayout, and shows only the
                            // empty layout.
                            binding.enableButton.visibility = View.GONE
                            binding.serverErrorLayout.visibility = View.GONE
                            binding.shimmerLayout.visibility = View.GONE
                            binding.recyclerView.visibility = View.GONE
                            binding.contentLayout.visibility = View.GONE
                            binding.emptyLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }, { e ->
                showSnackBar(StringUtil.getErrorMessage(e))
            })
        // The subscription is added to compositeDisposable inherited from BaseActivity rather than
        // kept in a field.
        compositeDisposable.add(disposable)

        binding.backButton.setOnClickListener {
            // The on-screen back button, the toolbar home item and the system back all dispatch
            // the same ClickBack with the current selection.
            viewModel.dispatch(SIChoosePlanIntent.ClickBack(latestSIFormData, getSelectedPlanResponse()))
        }

        binding.enableButton.setOnClickListener {
            // The selection is read at click time, so an empty SIPlanResponse is sent when no item
            // is marked selected.
            viewModel.dispatch(SIChoosePlanIntent.ClickNext(latestSIFormData, getSelectedPlanResponse()))
        }

        // Three item decorations with the same thickness of 8 and white colour are stacked on the
        // vertical list.
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@SIChoosePlanActivity, RecyclerView.VERTICAL, false)
            adapter = this@SIChoosePlanActivity.adapter
            addItemDecoration(
                DividerItem(
                    context = this@SIChoosePlanActivity,
                    orientation = RecyclerView.VERTICAL,
                    thickness = 8,
                    color = R.color.white
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    context = this@SIChoosePlanActivity,
                    orientation = RecyclerView.VERTICAL,
                    thickness = 8,
                    color = R.color.white
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    context = this@SIChoosePlanActivity,
                    orientation = RecyclerView.VERTICAL,
                    thickness = 8,
                    color = R.color.white
                )
            )
        }

        val intent = intent
        if (intent != null) {
            // Reload is dispatched only when the extra is present. Without it, nothing is loaded
            // and latestSIFormData stays unassigned.
            intent.getParcelableExtra<SIFormData>("parcel_data")?.run {
                latestSIFormData = this
                viewModel.dispatch(SIChoosePlanIntent.Reload(latestSIFormData))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar up arrow enabled in onCreate; other items go to the
        // default handling.
        return if (item.itemId == android.R.id.home) {
            viewModel.dispatch(SIChoosePlanIntent.ClickBack(latestSIFormData, getSelectedPlanResponse()))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen view is tracked on every resume, including when returning from the PDF preview
        // or the product-info screen.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_si-product-list",
                TrackerParamKey.SCREENCATEGORY to "sales_si",
                TrackerParamKey.SCREENSUBCATEGORY to "product",
            ),
        )
    }

}
