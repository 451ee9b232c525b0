/*
 * Collects a name and a drawn signature for one esub review party, then hands the result back to
 * the calling screen. onCreate wires the views and subscribes to the name field and to the view
 * model's state stream. Only after that does it send an Init intent built from the "parcel_data"
 * extra, and a missing extra or view param finishes the screen at once. Name errors live as text
 * in nameerror, and refreshNameField reads that text back to style the field. onResume logs a
 * screen view keyed by the signature type.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.view.SignatureView
import com.welvotix.sequispro.android.databinding.ActivityEsubReviewSignatureBinding
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewSignatureType
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature.EsubReviewSignatureIntent
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature.EsubReviewSignatureParcelData
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature.EsubReviewSignatureState
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature.EsubReviewSignatureViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class EsubReviewSignatureActivity : BaseActivity() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Holds the launch extra once onCreate has read it. It stays null when the screen finishes
     * early, and onResume then sends no tracking.
     */
    var parcelData: EsubReviewSignatureParcelData? = null
    lateinit var binding: ActivityEsubReviewSignatureBinding

    val viewModel: EsubReviewSignatureViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubReviewSignatureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Title, submit and clear share one listener type, told apart only by the index passed in:
        // DEFAULT_INDEX (0), 1 and 2.
        binding.titleText.setOnClickListener(
            EsubReviewSignatureClickListener(this, DEFAULT_INDEX)
        )

        binding.submitButton.setOnClickListener(
            EsubReviewSignatureClickListener(this, 1)
        )

        binding.signatureView.setCallback(
            object : SignatureView.Callback {
                // A new stroke undoes any earlier signature error: the message is cleared and
                // hidden, and the card border goes back to the colour ShowData also uses.
                override fun onStrokeStart() {
                    binding.signHere.visibility = View.GONE
                    binding.signatureerror.text = null
                    binding.signatureerror.visibility = View.GONE
                    binding.cardView.setStrokeColor(
                        ResourcesCompat.getColor(resources, 2131100312, null)
                    )
                }

                // Once something has been drawn, the clear control appears and the sign-here
                // prompt stays hidden.
                override fun onStrokeEnd() {
                    binding.clear.visibility = View.VISIBLE
                    binding.signHere.visibility = View.GONE
                }
            }
        )

        binding.clear.setOnClickListener(
            EsubReviewSignatureClickListener(this, 2)
        )

        // textChanges emits the current text on subscription, and skip(2) drops the first two
        // values, so setup-time text does not raise a name error. The debounce waits for 300 ms
        // without typing before acting on the latest text.
        binding.inputField.textChanges()
            .skip(2)
            .debounce(
                300,
                TimeUnit.MILLISECONDS,
                Schedulers.computation()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // An empty name gets an error message built from the subtitle label. Any other
                    // text clears the error, which then hides it through refreshNameField.
                    val text = if (it.toString().isEmpty()) {
                        getString(R.string.esub_review_display_text, binding.subtitleText.text.toString())
                    } else ""
                    binding.nameerror.text = text
                    refreshNameField()
                },
                {
                    Timber.e(it)
                }
            )
            .let {
                // The subscription goes into the base activity's disposables rather than being
                // held here.
                disposables.add(it)
            }

        // Each emission is a list of states, rendered one after another in list order.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    for (state in it) {
                        // Timber.tag applies only to the next log call, so it tags just the render
                        // line below.
                        Timber.tag("kos")
                        Timber.d("render " + state.javaClass.simpleName)
                        val isLoading = state is EsubReviewSignatureState.Loading
                        // Loading is set for every state, so any state other than Loading hides
                        // the indicator.
                        showLoading(isLoading)
                        when (state) {
                            is EsubReviewSignatureState.ShowData -> {
                                // Destructures six values from the data: name title, name, whether
                                // the name is editable, signature bytes, hint title and hint
                                // subtitle.
                                val (nameTitle, name, nameEnabled, byteArray, hintTitle, hintSubtitle) = state.esubReviewSignatureData

                                binding.subtitleText.text = nameTitle
                                // The name is set after the text subscription exists; it is one of
                                // the values skip(2) can absorb.
                                binding.inputField.setText(name)
                                binding.inputField.isEnabled = nameEnabled
                                binding.nameerror.text = null
                                // Called after inputField.isEnabled is set, because
                                // refreshNameField reads the enabled state back from the field.
                                refreshNameField()
                                binding.clear.visibility = View.GONE
                                binding.signHere.visibility = View.VISIBLE

                                // An empty array means no saved signature. decodeByteArray can
                                // also return null for bytes it cannot decode, and either way the
                                // pad is left as it is.
                                val bitmap = if (byteArray.isEmpty()) null else BitmapFactory.decodeByteArray(
                                    byteArray,
                                    0,
                                    byteArray.size
                                )
                                bitmap?.let {
                                    binding.signatureView.recreateBitmap()
                                    binding.signatureView.setBitmap(it)
                                    binding.signatureView.invalidate()
                                    // A restored signature is treated like a finished stroke:
                                    // clear is shown and the prompt is hidden.
                                    binding.clear.visibility = View.VISIBLE
                                    binding.signHere.visibility = View.GONE
                                }

                                binding.cardView.setStrokeColor(
                                    ResourcesCompat.getColor(resources, 2131100312, null)
                                )
                                binding.signatureerror.text = null

                                // The hint block shows when either hint string is non-empty. For
                                // example, title "" and subtitle "X" still show it, with an empty
                                // dateLabel.
                                if (hintSubtitle.isNotEmpty() || hintTitle.isNotEmpty()) {
                                    binding.contentLayout.visibility = View.VISIBLE
                                    binding.dateLabel.text = hintTitle
                                    binding.nameLabel.text = hintSubtitle
                                } else {
                                    binding.contentLayout.visibility = View.GONE
                                }
                            }

                            is EsubReviewSignatureState.ShowSignatureError -> {
                                // Marks the signature card with a different border colour from the
                                // normal one, until the next stroke or ShowData resets it.
                                binding.cardView.setStrokeColor(
                                    ResourcesCompat.getColor(resources, 2131100314, null)
                                )
                                binding.signatureerror.text = state.error
                                binding.signatureerror.visibility = View.VISIBLE
                            }

                            is EsubReviewSignatureState.SaveAndClose -> {
                                val intent = Intent()
                                // The result carries the view param under the same "parcel_data"
                                // key this screen reads at launch.
                                intent.putExtra("parcel_data", state.esubReviewSignatureViewParam)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }

                            is EsubReviewSignatureState.Error -> {
                                showSnackBar(this, state.error)
                            }

                            is EsubReviewSignatureState.ShowNameError -> {
                                binding.nameerror.text = state.error
                                refreshNameField()
                            }
                            is EsubReviewSignatureState.Loading -> {}
                        }
                    }
                },
                {
                    showSnackBar(
                        this,
                        StringUtil.getErrorMessage(it)
                    )
                }
            )
            .let {
                disposables.add(it)
            }

        // The state subscription above is already in place, so the states produced for Init find a
        // subscriber waiting.
        val initialData = intent?.getParcelableExtra<EsubReviewSignatureParcelData>("parcel_data")
        if (initialData != null) {
            parcelData = initialData

            val esubReviewSignatureViewParam = parcelData?.esubReviewSignatureViewParam
            if (esubReviewSignatureViewParam != null) {
                viewModel.handleIntent(EsubReviewSignatureIntent.Init(esubReviewSignatureViewParam))
            } else finish()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first one, so returning to the screen logs another
        // screen view.
        parcelData?.let { parcelData ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to when (parcelData.esubReviewSignatureViewParam?.esubReviewSignatureType) {
                        // A null signature type or any unlisted type falls through to an empty
                        // screen name.
                        EsubReviewSignatureType.AGENT -> "sales_spaj-review-sign-agent"
                        EsubReviewSignatureType.POLICY_HOLDER -> "sales_spaj-review-sign-policy_holder"
                        EsubReviewSignatureType.INSURED -> "sales_spaj-review-sign-insured"
                        EsubReviewSignatureType.PARENTS -> "sales_spaj-review-sign-parents"
                        else -> ""
                    },
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "review",
                    TrackerParamKey.SPAJ_FORM_TYPE to parcelData.trackerData.spajFormType,
                    TrackerParamKey.PLAN_CODE to parcelData.trackerData.planCode,
                )
            )
        }
    }

    // Applies the enabled state and the error styling to the name field.
    private fun refreshNameField() {
        // Despite its name, isNameEmpty is true when the error text is non-empty, that is, when an
        // error is shown.
        val isNameEmpty = binding.nameerror.text.toString().isNotEmpty()
        // The enabled flag is only read back from the field and written again; it originates from
        // nameEnabled in ShowData.
        val isNameEnabled = binding.inputField.isEnabled
        val nameField = binding.inputField
        nameField.isFocusable = isNameEnabled
        nameField.isFocusableInTouchMode = isNameEnabled
        nameField.isEnabled = isNameEnabled
        nameField.setTextColor(
            ResourcesCompat.getColor(
                nameField.resources,
                if (isNameEnabled) 2131100296 else 2131100299,
                null
            )
        )
        nameField.setBackgroundResource(
            when {
                // Disabled takes priority over an error. For example, a disabled field with error
                // text gets bg_input_disabled, although the error text below it is still shown.
                !isNameEnabled -> R.drawable.bg_input_disabled
                isNameEmpty -> R.drawable.bg_input_error
                else -> R.drawable.bg_input
            }
        )

        // The error line is visible exactly when it has text. This is how clearing the text to ""
        // or null hides it.
        binding.nameerror.visibility = if (isNameEmpty) View.VISIBLE else View.GONE
    }

}
