/*
 * Shows one e-submission asset file with a note field and returns the confirmed parcel to the
 * screen that launched it. onCreate inflates the layout, wires the buttons, subscribes to the view
 * model's state stream and only then sends Init with the parcel read from the launching intent.
 * ShowData fills and possibly locks the note and picks the PDF viewer or the image view from the
 * file's MIME type. SaveAndClose returns the view model's parcel under "parcel_data" with
 * RESULT_OK. onResume reports a screen view when the parcel carries tracker data.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.ImageUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivityEsubAssetReviewBinding
import com.welvotix.sequispro.android.esub.general.esubasset.EsubAssetReviewParcelData
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview.EsubAssetReviewIntent
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview.EsubAssetReviewState
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview.EsubAssetReviewViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.inject
import java.io.File

class EsubAssetReviewActivity : BaseActivity(true) {

    /**
     * Resolved through Koin on first access, so it is not created until onCreate uses it.
     */
    val viewModel: EsubAssetReviewViewModel by inject()

    lateinit var binding: ActivityEsubAssetReviewBinding

    /**
     * Stays null when the launching intent has no "parcel_data" extra; then Save does nothing and
     * no screen view is tracked.
     */
    var parcelData: EsubAssetReviewParcelData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEsubAssetReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvSaveAndClose.setOnClickListener {
            // Sends the parcel with the note as currently typed; the view model answers with
            // SaveAndClose or Error.
            parcelData?.let { viewModel.processIntent(EsubAssetReviewIntent.ClickSave(it, binding.etAssetDescription.text.toString())) }
        }
        binding.rlMainErrorAction.setOnClickListener {
            finish()
        }
        // Caps the note at 100 characters; longer typed or pasted text is cut to that length by
        // the filter.
        binding.etAssetDescription.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(100)))

        // Each emission is a list of states rendered in order, and the subscription is added to
        // compositeDisposable so it can be disposed with the activity.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stateList ->
                stateList.forEach { state ->
                    Timber.d("render ${state.javaClass.simpleName}")

                    // Runs for every state, so the last state in a list decides whether the
                    // loading indicator stays visible.
                    this.showLoading(state is EsubAssetReviewState.Loading)

                    when (state) {
                        is EsubAssetReviewState.ShowData -> {

                            // Calling setText only when the text differs avoids resetting the
                            // cursor and the typed text when the same note is rendered again.
                            if (binding.etAssetDescription.text.toString() != state.note) {
                                binding.etAssetDescription.setText(state.note)
                            }
                            // The note can only be edited while it is still empty
                            val editable = state.note.isEmpty()
                            binding.etAssetDescription.apply {
                                isFocusable = editable
                                isFocusableInTouchMode = editable
                                isEnabled = editable
                                // Two resource ids each for colour and background, chosen by
                                // whether the field is editable.
                                setTextColor(ResourcesCompat.getColor(resources, if (editable) 2131100296 else 2131100299, null))
                                setBackgroundResource(if (editable) 2131231378 else 2131231367)
                            }

                            // Only the exact type "application/pdf" goes to the PDF viewer; any
                            // other result, including an unknown type, is treated as an image.
                            val mimeType = FileUtil.getMimeTypeOfFile(state.fileUrl)
                            if (mimeType == "application/pdf") {
                                // pdf
                                binding.pdfView.visibility = View.VISIBLE
                                binding.ivAsset.visibility = View.GONE
                                // Here fileUrl is opened as a local file path, so a non-local
                                // location would not load in the PDF branch.
                                binding.pdfView.fromFile(File(state.fileUrl)).load()
                            } else {
                                // image
                                binding.pdfView.visibility = View.GONE
                                binding.ivAsset.visibility = View.VISIBLE
                                ImageUtil.loadImage(this, state.fileUrl, binding.ivAsset)
                            }
                        }
                        is EsubAssetReviewState.SaveAndClose -> {
                            val intent = Intent()
                            // Uses the same "parcel_data" key the screen reads on launch.
                            intent.putExtra("parcel_data", state.esubAssetReviewParcelData)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                        is EsubAssetReviewState.Error -> {
                            showSnackBar(state.error)
                        }
                        else -> {}
                    }
                }
            }, { error ->
                showSnackBar(StringUtil.getErrorMessage(error))
            }).apply { compositeDisposable.add(this) }

        intent.takeIf { it != null && it.hasExtra("parcel_data") }?.run {
            parcelData = getParcelableExtra<EsubAssetReviewParcelData>("parcel_data")

            parcelData?.let {
                viewModel.processIntent(EsubAssetReviewIntent.Init(it))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        parcelData?.run {
            // Leaves onResume without tracking when the parcel has no tracker data.
            val trackerData = this.trackerData ?: return
            val spajFormType = trackerData.spajFormType
            val planCode = trackerData.planCode
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-asset-review",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "asset",
                    TrackerParamKey.SPAJ_FORM_TYPE to spajFormType,
                    TrackerParamKey.PLAN_CODE to planCode
                )
            )
        }
    }

}
