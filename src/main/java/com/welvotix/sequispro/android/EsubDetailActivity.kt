/*
 * Shows the details of one e-submission, identified by an apply number from the launching intent,
 * and lists its PDFs in a horizontal row. onCreate sets up the views, subscribes to the view
 * model's state stream on the main thread, and then sends an Init intent. Each emitted batch of
 * states is rendered in order by renderState. Tapping a PDF sends OnSeePdf with the id, the tapped
 * item and the last shown detail, and the resulting GoToPreviewPdf state opens the preview screen.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubDetailBinding
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam
import com.welvotix.sequispro.android.esub.general.EsubPdfAdapter
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailIntent
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailParcelData
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailState
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailViewModel
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailViewParam
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityEsubDetailBinding
    /**
     * inject gives a Lazy, so the view model is only resolved when value is first read.
     */
    private val viewModelLazy = inject<EsubDetailViewModel>()

    /**
     * Set only when a ShowData state is rendered; until then, or while esubId is null, PDF taps do
     * nothing.
     */
    private var viewParam: EsubDetailViewParam? = null
    private var esubId: String? = null

    /**
     * Both viewParam and esubId must be non-null for a tap to reach the view model.
     */
    private val pdfAdapter = EsubPdfAdapter(object : EsubPdfAdapter.Callback {
        override fun onItemClick(param: EsubPDFViewParam) {
            viewParam?.let { v ->
                esubId?.let { id ->
                    viewModelLazy.value.processIntent(EsubDetailIntent.OnSeePdf(id, param, v))
                }
            }
        }
    })

    // The preview result is not used
    private val previewPdfLauncher = registerForActivityResult(StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        FileUtil.clearCache(this)

        binding.rvPdf.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = pdfAdapter
            addItemDecoration(StartOffsetDividerItem(this@EsubDetailActivity, 0, 24, 2131100339))
            addItemDecoration(DividerItem(this@EsubDetailActivity, 0, 8, 2131100339))
            addItemDecoration(EndOffsetDividerItem(this@EsubDetailActivity, 0, 24, 2131100339))
        }

        // The subscription is made before Init is sent, so states emitted for that request reach
        // renderState; an error shows a snackbar and, as RxJava ends a stream on error, no further
        // states are rendered.
        val disposable: Disposable = viewModelLazy.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                renderState(state)
            }, { e ->
                showSnackBar(StringUtil.getErrorMessage(e))
            })
        compositeDisposable.add(disposable)

        // finish() runs when the extra is absent, and also when applyNumber is null, because the
        // inner let then yields null and so does the outer one.
        intent?.getParcelableExtra<EsubDetailParcelData>("parcel_data")?.let { parcelData ->
            parcelData.applyNumber?.let { id ->
                esubId = id
                viewModelLazy.value.processIntent(EsubDetailIntent.Init(id))
            }
        } ?: finish()
    }

    private fun renderState(
        states: List<EsubDetailState>,
    ) {
        for (state in states) {
            Timber.tag("kos").d("render ${state.javaClass.simpleName}")
            // Loading visibility is recomputed for every state, so a later non-Loading state in
            // the same batch hides the indicator again.
            showLoading(state is EsubDetailState.Loading)

            when (state) {
                is EsubDetailState.Error -> showSnackBar(state.error)
                is EsubDetailState.ShowData -> {
                    // Kept so that later PDF taps can pass the current detail back to the view
                    // model.
                    viewParam = state.esubDetailViewParam
                    state.esubDetailViewParam.apply {
                        pdfAdapter.submitList(listPDFViewParam)
                        binding.tvPolicyHolderName.text = policyHolderName.orDash()
                        binding.tvSpajNumber.text = spajNumber.orDash()
                        binding.tvPolicyNumber.text = policyNumber.orDash()
                        // The error layout is shown only for a non-empty message, while the text
                        // is set either way.
                        binding.layoutError.isVisible = errorMessage.isNotEmpty()
                        binding.tvErrorMessage.text = errorMessage
                    }
                }

                is EsubDetailState.GoToPreviewPdf -> {
                    val intent = Intent(this, PdfPreviewActivity::class.java)
                    with(state.pdfViewParam) {
                        // Path and title come from the tapped PDF item carried by the state.
                        val parcel = PdfPreviewParcelData(path, title, true, true, PdfPreviewParcelData.ToolbarType.BACK)
                        intent.putExtra("parcel_data", parcel)
                    }
                    // Launched through the result launcher, whose callback ignores the result.
                    previewPdfLauncher.launch(intent)
                }

                else -> {
                    /* nothing */
                }
            }
        }
    }

}
