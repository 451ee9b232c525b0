/*
 * Shows the detail of one SOFI e-submission: it reads an apply number from the launching intent,
 * asks the view model to load it, and renders what the view model emits. `viewModel.listen()`
 * delivers lists of states on the main thread. Each state toggles the loading indicator, shows an
 * error snackbar, fills the header and a horizontal PDF list, or opens a PDF preview. Tapping a
 * PDF dispatches `OnSeePdf`, which needs both `detailId` from the intent and `detailParam` from a
 * `ShowData` state. Until both exist, taps do nothing.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubSofiDetailBinding
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam
import com.welvotix.sequispro.android.esub.general.EsubPdfAdapter
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailParcelData
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailViewParam
import com.welvotix.sequispro.android.esub.sofi.esubsofidetail.EsubSOFIDetailIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofidetail.EsubSOFIDetailState
import com.welvotix.sequispro.android.esub.sofi.esubsofidetail.EsubSOFIDetailViewModel
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubSOFIDetailActivity : BaseActivity() {

    /**
     * Resolved lazily by Koin the first time the property is read, which here is the subscription
     * in onCreate.
     */
    private val viewModel by inject<EsubSOFIDetailViewModel>()

    private lateinit var binding: ActivityEsubSofiDetailBinding
    /**
     * Built when the activity is constructed, but the callback reads `detailId` and `detailParam`
     * at click time. A tap before the first `ShowData`, or on a screen that never got an apply
     * number, is silently dropped.
     */
    private val pdfAdapter = EsubPdfAdapter(
        object : EsubPdfAdapter.Callback {
            override fun onItemClick(pdfViewParam: EsubPDFViewParam) {
                detailParam?.let { param ->
                    detailId?.let {
                        viewModel.dispatch(
                            EsubSOFIDetailIntent.OnSeePdf(
                                it,
                                pdfViewParam,
                                param,
                            )
                        )
                    }
                }
            }
        }
    )

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. The
     * result callback is empty, so returning from the preview changes nothing on this screen.
     */
    private val pdfPreviewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { activityResult ->
        }
    )

    /**
     * Set only after the intent yields a non-null apply number; otherwise the activity finishes
     * and this stays null.
     */
    private var detailId: String? = null
    /**
     * Overwritten by every `ShowData` state, so PDF taps always use the most recently rendered
     * detail.
     */
    private var detailParam: EsubDetailViewParam? = null

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubSofiDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        FileUtil.clearCache(this)

        // Lays PDFs out in a single horizontal row. The three decorations use a start offset of
        // 24, a gap of 8 between items and an end offset of 24, all in `bg_surface` colour.
        with(binding.rvPdf) {
            layoutManager = LinearLayoutManager(this@EsubSOFIDetailActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = pdfAdapter
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubSOFIDetailActivity,
                    RecyclerView.HORIZONTAL,
                    24,
                    R.color.bg_surface
                )
            )
            addItemDecoration(
                DividerItem(
                    this@EsubSOFIDetailActivity,
                    RecyclerView.HORIZONTAL,
                    8,
                    R.color.bg_surface
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubSOFIDetailActivity,
                    RecyclerView.HORIZONTAL,
                    24,
                    R.color.bg_surface
                )
            )
        }

        // The subscription is made before `Init` is dispatched at the end of onCreate, so states
        // produced for that request have a listener. It observes on the main thread because every
        // branch touches views.
        val disposable: Disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listState ->
                listState.forEach { state ->
                    Timber.tag("kos").d("render ${state::class.java.simpleName}")
                    // Runs for each state in the list, so only the last one decides visibility.
                    // For `[Loading, ShowData]`, the indicator flashes on and ends hidden.
                    showLoading(state is EsubSOFIDetailState.Loading)
                    when (state) {
                        EsubSOFIDetailState.Loading -> {}
                        is EsubSOFIDetailState.Error -> showSnackBar(state.error)
                        is EsubSOFIDetailState.ShowData -> {
                            detailParam = state.esubDetailViewParam
                            val pdfList = state.esubDetailViewParam.listPDFViewParam

                            pdfAdapter.submitList(pdfList)
                            binding.tvPolicyHolderName.text = state.esubDetailViewParam.policyHolderName.orDash()
                            binding.tvSpajNumber.text = state.esubDetailViewParam.spajNumber.orDash()
                            binding.tvPolicyNumber.text = state.esubDetailViewParam.policyNumber.orDash()
                            // The error banner shows only for a non-empty message, though its text
                            // is assigned in both cases.
                            binding.layoutErrorMessage.visibility = if (state.esubDetailViewParam.errorMessage.isNotEmpty()) View.VISIBLE else View.GONE
                            binding.tvErrorMessage.text = state.esubDetailViewParam.errorMessage
                        }
                        is EsubSOFIDetailState.GoToPreviewPdf -> {
                            // Opens the preview with the tapped PDF's url and title, two true
                            // flags and a back-arrow toolbar, all packed into
                            // `PdfPreviewParcelData` under the `parcel_data` key.
                            val intent = Intent(
                                this,
                                PdfPreviewActivity::class.java
                            ).apply {
                                putExtra(
                                    "parcel_data",
                                    PdfPreviewParcelData(
                                        state.pdfViewParam.url,
                                        state.pdfViewParam.title,
                                        true,
                                        true,
                                        PdfPreviewParcelData.ToolbarType.BACK,
                                    )
                                )
                            }
                            pdfPreviewLauncher.launch(intent)
                        }
                    }
                }
            }, { error ->
                showSnackBar(StringUtil.getErrorMessage(error))
            })
        // Handed to `compositeDisposable` from `BaseActivity`, which then owns its disposal.
        compositeDisposable.add(disposable)

        val intent = getIntent()
        // Each missing input (intent, parcel extra, apply number) finishes the activity and
        // returns early. In that case `Init` is never dispatched, though the subscription above is
        // already active.
        if (intent == null) {
            finish()
            return
        }

        val parcelData =
            intent.getParcelableExtra<EsubDetailParcelData>("parcel_data")
                ?: run {
                    finish()
                    return
                }

        val applyNumber = parcelData.applyNumber
        if (applyNumber == null) {
            finish()
            return
        }

        // Kept so PDF taps can send the same id that `Init` loads.
        detailId = applyNumber

        viewModel.dispatch(
            EsubSOFIDetailIntent.Init(applyNumber)
        )
    }
}
