/*
 * Hosts the e-submission review screen. It reads an Esub from the launching intent, sends it to
 * the view model as Init, and shows two horizontal lists, one of PDFs and one of signatures.
 * Adapter callbacks, click listeners and activity results become EsubReviewIndexIntent values for
 * viewModel.handleIntent. The state and error consumers it subscribes write back into its public
 * fields and views. esub is set in onCreate, but viewParam is only set once a ShowData state
 * arrives, so actions that need both do nothing before then.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubReviewIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam
import com.welvotix.sequispro.android.esub.general.EsubPdfAdapter
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewIndexIntent
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewIndexParcelData
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewSignatureAdapter
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewSignatureViewParam
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewViewParam

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import org.koin.android.ext.android.inject

class EsubReviewIndexActivity : BaseActivity() {

    /**
     * Set in onCreate before the subscription is made; the state consumer writes to it, so no
     * state may be rendered earlier.
     */
    lateinit var binding: ActivityEsubReviewIndexBinding
    val viewModel by inject<EsubReviewIndexViewModel>()

    var esub: Esub? = null
    /**
     * Holds the latest view param from ShowData, replaced on each one, and is handed back with the
     * PDF and signature intents.
     */
    var viewParam: EsubReviewViewParam? = null

    /**
     * Launchers are property initializers because AndroidX requires registerForActivityResult
     * before the activity reaches STARTED; this one ignores its result.
     */
    val successLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Opening a PDF needs the clicked item, the current view param and the Esub; if either field
     * is still null, the click is dropped.
     */
    val pdfAdapter = EsubPdfAdapter(object : EsubPdfAdapter.Callback {
        override fun onItemClick(viewParam: EsubPDFViewParam) {
            // The this@ qualifier is needed because the method's parameter is also named viewParam
            // and would shadow the activity field.
            this@EsubReviewIndexActivity.viewParam?.let { vp ->
                esub?.let { e ->
                    viewModel.handleIntent(EsubReviewIndexIntent.OnSeePdf(viewParam, vp, e))
                }
            }
        }
    })

    /**
     * The signature adapter's callback supplies only a reference to this activity.
     */
    val signatureAdapter = EsubReviewSignatureAdapter(object :
        EsubReviewSignatureAdapter.Callback { override val activity = this@EsubReviewIndexActivity })

    val pdfPreviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Only a RESULT_OK result that has an EsubReviewSignatureViewParam under parcel_data, while
     * viewParam is set, produces OnSignatureDone; any other result is ignored.
     */
    val locationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val isUpdated = it.resultCode == Activity.RESULT_OK
            if (isUpdated) {
                viewParam?.let { vp ->
                    val signature =
                        it.data?.getParcelableExtra<EsubReviewSignatureViewParam>("parcel_data")

                    signature?.let { s ->
                        viewModel.handleIntent(EsubReviewIndexIntent.OnSignatureDone(s, vp))
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubReviewIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Items run horizontally in normal order. Three decorations are stacked, a start offset, a
        // between-item divider and an end offset, built with 24, 8 and 24 and the grey divider
        // color.
        binding.listView.apply {
            val mLayoutManager = LinearLayoutManager(
                this@EsubReviewIndexActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            layoutManager = mLayoutManager
            adapter = pdfAdapter
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubReviewIndexActivity,
                    0,
                    24,
                    R.color.grey_divider
                )
            )
            addItemDecoration(
                DividerItem(
                    this@EsubReviewIndexActivity,
                    0,
                    8,
                    R.color.grey_divider
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubReviewIndexActivity,
                    0,
                    24,
                    R.color.grey_divider
                )
            )
        }

        // Same layout and decorations as listView, but fed by the signature adapter.
        binding.secondaryList.apply {
            val mLayoutManager = LinearLayoutManager(
                this@EsubReviewIndexActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            layoutManager = mLayoutManager
            adapter = signatureAdapter
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubReviewIndexActivity,
                    0,
                    24,
                    R.color.grey_divider
                )
            )
            addItemDecoration(
                DividerItem(
                    this@EsubReviewIndexActivity,
                    0,
                    8,
                    R.color.grey_divider
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubReviewIndexActivity,
                    0,
                    24,
                    R.color.grey_divider
                )
            )
        }

        // Each clickable view gets its own EsubReviewClickListener instance, differing only by the
        // constant passed.
        binding.summaryText.setOnClickListener(EsubReviewClickListener(this, EsubReviewClickListener.SELECT_BENEFICIARY))
        binding.iconImage.setOnClickListener(EsubReviewClickListener(this, EsubReviewClickListener.AGREE))
        binding.actionButton.setOnClickListener(EsubReviewClickListener(this, EsubReviewClickListener.PROCESS))

        // States are observed on the main thread because the consumers touch views; the
        // subscription exists before Init is sent below.
        val disposable: Disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                EsubReviewIndexStateConsumer(this),
                EsubReviewIndexErrorConsumer(this)
            )
        // Kept in the base class's disposables collection rather than in a field here.
        disposables.add(disposable)

        // A missing parcel, or a parcel whose esub is null, finishes the activity; esub is stored
        // before Init so the PDF callback and tracking can read it.
        intent?.getParcelableExtra<EsubReviewIndexParcelData>("parcel_data")?.let {
            it.esub?.let { e ->
                esub = e
                viewModel.handleIntent(EsubReviewIndexIntent.Init(e))
            } ?: finish()
        } ?: finish()
    }

    /**
     * A screen view is logged on every resume once esub is known; a null form type or plan code is
     * sent as an empty string, so a null planCode gives PLAN_CODE to "".
     */
    override fun onResume() {
        super.onResume()

        esub?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-review",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "review",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (it.planCode ?: "")
                )
            )
        }
    }
}
