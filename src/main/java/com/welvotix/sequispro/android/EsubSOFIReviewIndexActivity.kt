/*
 * Shows a review screen for the EsubSOFI passed in the "parcel_data" extra by sending Init to the
 * injected view model and rendering every state it emits. States fill two horizontal lists (PDF
 * items and signatures), the location field, the agreement checkbox and their error texts, or else
 * open the PDF preview, end with the success screen, or show a license dialog. User actions return
 * to the view model as intents: PDF taps become OnSeePdf and signature results become
 * OnSignatureDone. The fields sofi and viewParam are the shared state. sofi is set once in
 * onCreate, viewParam is replaced on each ShowData, and both must be non-null before taps or
 * signature results are forwarded.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.AgentLicenseState
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubReviewIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam
import com.welvotix.sequispro.android.esub.general.EsubPdfAdapter
import com.welvotix.sequispro.android.esub.general.esubsuccess.EsubSuccessParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexState
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewSignatureAdapter
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewViewParam
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubSOFIReviewIndexActivity : BaseActivity()
{
    companion object
    {
        const val DEFAULT_CODE = 0
    }

    /**
     * Injected through Koin, and left non-private because LocationSelectedCallback sends intents
     * through it.
     */
    val viewModel: EsubSOFIReviewIndexViewModel by inject()

    /**
     * The result handler is empty, so whatever the success screen returns is dropped.
     */
    private val successLauncher: ActivityResultLauncher<Intent>
            = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    {
    }

    private val previewLauncher: ActivityResultLauncher<Intent>
            = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    {
        // Nothing to do here
    }

    private lateinit var binding: ActivityEsubReviewIndexBinding
    /**
     * Set from the launch parcel in onCreate. The preview, success and screen-view code read
     * spajFormType and planCode from it.
     */
    var sofi: EsubSOFI? = null
    /**
     * Holds the latest param from ShowData. It is null until the first ShowData arrives, and while
     * it is null PDF taps and signature results are dropped.
     */
    var viewParam: EsubSOFIReviewViewParam? = null
    val pdfAdapter = EsubPdfAdapter(object : EsubPdfAdapter.Callback
    {
        override fun onItemClick(param: EsubPDFViewParam)
        {
            // Either guard returns without sending anything, so a tap before the first ShowData
            // does nothing.
            val tempVP = viewParam ?: return
            val tempSofi = sofi ?: return

            viewModel.sendIntent(EsubSOFIReviewIndexIntent.OnSeePdf(param, tempVP, tempSofi))
        }
    })

    /**
     * The callback only hands this activity to the adapter.
     */
    val signatureAdapter = EsubSOFIReviewSignatureAdapter(object : EsubSOFIReviewSignatureAdapter.Callback { override val activity = this@EsubSOFIReviewIndexActivity })

    val resultLauncher: ActivityResultLauncher<Intent>
            = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    {
            // Only a RESULT_OK result carrying a "parcel_data" extra is forwarded, paired with the
            // current viewParam. A cancelled result, a missing extra or a null viewParam ends the
            // handler silently.
            result ->
        val tempViewParam = viewParam ?: return@registerForActivityResult
        if (result.resultCode == Activity.RESULT_OK)
        {
            viewModel.sendIntent(EsubSOFIReviewIndexIntent.OnSignatureDone(result.data?.getParcelableExtra("parcel_data") ?: return@registerForActivityResult, tempViewParam))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubReviewIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val act = this
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        FileUtil.clearCache(this)

        // Both lists scroll horizontally and get the same three transparent decorations: 24 at the
        // start, 8 between items and 24 at the end.
        val listManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.listView.layoutManager = listManager
        binding.listView.adapter = pdfAdapter
        binding.listView.addItemDecoration(StartOffsetDividerItem(act, 0, 24, R.color.transparent))
        binding.listView.addItemDecoration(DividerItem(act, 0, 8, R.color.transparent))
        binding.listView.addItemDecoration(EndOffsetDividerItem(act, 0, 24, R.color.transparent))

        val signatureListManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.secondaryList.layoutManager = signatureListManager
        binding.secondaryList.adapter = signatureAdapter
        binding.secondaryList.addItemDecoration(StartOffsetDividerItem(act, 0, 24, R.color.transparent))
        binding.secondaryList.addItemDecoration(DividerItem(act, 0, 8, R.color.transparent))
        binding.secondaryList.addItemDecoration(EndOffsetDividerItem(act, 0, 24, R.color.transparent))

        // The three views share one listener class, told apart only by the index 0, 1 or 2.
        binding.summaryText.setOnClickListener(EsubSOFIReviewClickListener(this, 0))
        binding.iconImage.setOnClickListener(EsubSOFIReviewClickListener(this, 1))
        binding.actionButton.setOnClickListener(EsubSOFIReviewClickListener(this, 2))

        run {
            // The subscription is made before Init is sent at the end of onCreate, so the observer
            // is already attached when Init is handled. Rendering runs on the main thread.
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Each emission is a collection of states, rendered one after another in
                        // order.
                        it.forEach()
                        {
                            // Timber's tag applies only to the next log call, here the render
                            // line.
                            Timber.tag("kos")
                            Timber.d("render ${it::class.java.simpleName}")
                            // Called for every state, so any state other than Loading hides the
                            // loading indicator.
                            showLoading(it is EsubSOFIReviewIndexState.Loading)

                            when (it)
                            {
                                is EsubSOFIReviewIndexState.Error -> { showSnackBar(it.error, 0)}
                                is EsubSOFIReviewIndexState.ShowData ->
                                {
                                    // Stored before rendering, so later taps and signature results
                                    // use this latest param.
                                    viewParam = it.esubSOFIReviewViewParam
                                    pdfAdapter.submitList(it.esubSOFIReviewViewParam.listPDFViewParam)
                                    binding.apply()
                                    {
                                        summaryText.text = it.esubSOFIReviewViewParam.selectedSimpleLocation?.name
                                        // A non-empty locationError switches the field to the
                                        // error background and shows the message below it. A null
                                        // or empty one restores the normal style and hides the
                                        // message.
                                        summaryText.setBackgroundResource(
                                            if (!it.esubSOFIReviewViewParam.locationError.isNullOrEmpty()) R.drawable.form_error else R.drawable.form_style)
                                        detailText.visibility = if (!it.esubSOFIReviewViewParam.locationError.isNullOrEmpty()) View.VISIBLE else View.GONE
                                        detailText.text = it.esubSOFIReviewViewParam.locationError

                                        // isAgree drives both the selected flag and the checkbox
                                        // image. isAgreeError appears only when it is non-empty.
                                        iconImage.isSelected = it.esubSOFIReviewViewParam.isAgree
                                        iconImage.setImageResource(if (it.esubSOFIReviewViewParam.isAgree) R.drawable.ic_square_check else R.drawable.ic_square_check_empty)
                                        titleText.visibility = if (!it.esubSOFIReviewViewParam.isAgreeError.isNullOrEmpty()) View.VISIBLE else View.GONE
                                        titleText.text = it.esubSOFIReviewViewParam.isAgreeError

                                        signatureAdapter.submitList(it.esubSOFIReviewViewParam.listEsubSOFIReviewSignatureViewParam)
                                        // signatureError is checked with isNotEmpty alone, so an
                                        // empty string hides the status text.
                                        statusText.visibility = if (it.esubSOFIReviewViewParam.signatureError.isNotEmpty()) View.VISIBLE else View.GONE
                                        statusText.text = it.esubSOFIReviewViewParam.signatureError
                                    }
                                }
                                is EsubSOFIReviewIndexState.GoToPreviewPdf ->
                                {
                                    //1 esub 2 sofi parents 3 sofiChildren
                                    val fetchReff = listOfNotNull(sofi?.esub, sofi?.sofiMother,
                                        sofi?.sofiFather, sofi?.sofiChildren)
                                    // The PDF's savedPath is compared with the applyNumber of each
                                    // non-null record in the order esub, mother, father, children,
                                    // and the first match supplies the tracking fields. With no
                                    // match the state is skipped and no preview opens.
                                    val targetApplyNumber = fetchReff.firstOrNull { original -> original.applyNumber == it.pdfViewParam.savedPath }

                                    if (targetApplyNumber == null) return@forEach

                                    val intent = Intent(this, PdfPreviewActivity::class.java)
                                    // The screen name follows the ordinal of the PDF type. For
                                    // example, ordinal 1 is tracked as the illustration PDF, and
                                    // an ordinal above 2 throws. A null spajFormType or planCode
                                    // is sent as an empty string.
                                    val param = PdfPreviewParcelData(it.pdfViewParam.url,
                                        it.pdfViewParam.title, true,
                                        true,
                                        PdfPreviewParcelData.ToolbarType.BACK,
                                        screenViewParams = mapOf(
                                            TrackerParamKey.SCREENNAME to when (it.pdfViewParam.type.ordinal)
                                                                          {
                                                                              0 -> "sales_spaj-review-spaj-pdf"
                                                                              1 -> "sales_spaj-review-illustration-pdf"
                                                                              2 -> "sales_spaj-review-mother_maiden_name-pdf"
                                                                              else -> throw NoWhenBranchMatchedException()
                                                                          },
                                            TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                                            TrackerParamKey.SCREENSUBCATEGORY to "review",
                                            TrackerParamKey.SPAJ_FORM_TYPE to (targetApplyNumber.spajFormType ?: ""),
                                            TrackerParamKey.PLAN_CODE to (targetApplyNumber.planCode  ?: ""),
                                        ))

                                    intent.putExtra("parcel_data", param)
                                    previewLauncher.launch(intent)
                                }
                                // RESULT_OK is set and finish is called before the success screen
                                // is launched. The success parcel takes spajFormType and planCode
                                // from sofi.esub, blank when either is missing.
                                EsubSOFIReviewIndexState.ReviewDone ->
                                {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                    val intent = Intent(this, EsubSuccessActivity::class.java)
                                    val p = EsubSuccessParcelData(sofi?.esub?.spajFormType ?: "",
                                        sofi?.esub?.planCode ?: "")

                                    intent.putExtra("parcel_data", p)
                                    successLauncher.launch(intent)
                                }
                                is EsubSOFIReviewIndexState.ShowLicenseState ->
                                {
                                    // ACTIVE and the states without a message end handling of this state with no dialog; each
                                    // other license state maps to its message.
                                    val errorMessage = when (it.agentLicenseState)
                                                       {
                                                           AgentLicenseState.UNLICENSED -> getString(2132018193)
                                                           AgentLicenseState.EXPIRED -> getString(R.string.esub_license_has_expired_description)
                                                           AgentLicenseState.TERMINATED -> getString(R.string.esub_agent_license_terminate_desc)
                                                           else -> return@forEach
                                                       }
                                    // The dialog appears only for a non-empty message. Its confirm
                                    // button logs a click event with the review screen's labels
                                    // and does nothing else here.
                                    if (errorMessage.isNotEmpty())
                                    {
                                        val dialog = ConfirmDialog()
                                        dialog.data = ConfirmDialogData(
                                            title = getString(R.string.esub_agent_license_no_longer_valid),
                                            iconId = R.drawable.ic_document_exclamation,
                                            text = errorMessage,
                                            buttonString = getString(R.string.error_dialog_button),
                                            callback = object : ConfirmDialog.Callback
                                            {
                                                override fun onConfirm()
                                                {
                                                    trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON,
                                                        mapOf(
                                                            TrackerParamKey.EVENTLABEL to "licensed_alert_button",
                                                            TrackerParamKey.EVENTCATEGORY to "sales_spaj-review",
                                                            TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                                                            TrackerParamKey.SCREENSUBCATEGORY to "review"
                                                        ))
                                                }
                                            }
                                        )
                                        dialog.show(supportFragmentManager, "")
                                    }
                                }
                                else -> {}
                            }
                        }
                    },
                    {
                        // A stream error shows its message in a snackbar. Under RxJava an error
                        // ends the subscription, so no later states are rendered.
                        showSnackBar(StringUtil.getErrorMessage(it), 0)
                    })
        }.autoDispose()

        // Without the parcel the activity finishes at once, leaving sofi null and never sending
        // Init.
        val parcel = intent?.getParcelableExtra<EsubSOFIReviewIndexParcelData>("parcel_data")

        if (parcel == null)
        {
            finish()
            return
        }

        // sofi is set before Init so that the render code and onResume can read it.
        sofi = parcel.esubSOFI
        viewModel.sendIntent(EsubSOFIReviewIndexIntent.Init(sofi!!))
    }

    override fun onResume()
    {
        super.onResume()

        // Logs a screen view on each resume, but only once sofi is set. Missing esub fields are
        // sent as empty strings.
        sofi?.apply()
        {
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-review",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "review",
                    TrackerParamKey.SPAJ_FORM_TYPE to (esub?.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (esub?.planCode ?: "")))
        }
    }
}
