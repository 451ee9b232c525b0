/*
 * Shows a screen where a person types a name and draws a signature, and hands its logic to an
 * injected view model whose emitted lists of states it renders one at a time. onCreate binds the
 * views and wires the click listeners, the stroke callback and a debounced check on the name
 * field, then subscribes to the view model. After that it sends an Init intent built from the
 * parcel in the launching intent, or finishes when that data is absent. The text stream and
 * several states all restyle the name field through updateNameField. onResume reports a screen
 * view from the parcel that onCreate stored.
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
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewSignatureType
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature.EsubSOFIReviewSignatureIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature.EsubSOFIReviewSignatureParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature.EsubSOFIReviewSignatureState
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature.EsubSOFIReviewSignatureViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class EsubSOFIReviewSignatureActivity : BaseActivity(true) {

    /**
     * Resolved lazily through Koin, so the first access is the listen() subscription in onCreate.
     */
    val viewModel by inject<EsubSOFIReviewSignatureViewModel>()
    /**
     * Assigned only in onCreate when the intent carries a parcel; while it is null, onResume sends
     * no tracking event.
     */
    var parcelData: EsubSOFIReviewSignatureParcelData? = null

    /**
     * Assigned at the top of onCreate, before any listener or subscription that reads it is
     * created.
     */
    lateinit var binding : ActivityEsubReviewSignatureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubReviewSignatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title, submit and clear views each get the same listener class, built with this
        // activity and a distinct index: 0, 1 and 2.
        binding.titleText.setOnClickListener(ReviewSignatureClickListener(this, 0))
        binding.submitButton.setOnClickListener(ReviewSignatureClickListener(this, 1))
        // Starting a stroke undoes what ShowSignatureError sets: it hides the error text, resets
        // the card stroke to gray and hides the placeholder. Ending a stroke shows the clear
        // button.
        binding.signatureView.setCallback(object : SignatureView.Callback {
            override fun onStrokeStart() {
                binding.signHere.visibility = View.GONE
                binding.signatureerror.text = null
                binding.signatureerror.visibility = View.GONE
                binding.cardView.setStrokeColor(ResourcesCompat.getColor(resources, R.color.secondary_gray_400, null))
            }

            override fun onStrokeEnd() {
                binding.clear.visibility = View.VISIBLE
                binding.signHere.visibility = View.GONE
            }
        })
        binding.clear.setOnClickListener(ReviewSignatureClickListener(this, 2))
        // RxBinding emits the current text as soon as it subscribes; skip(2) drops that value and
        // the next change. The debounce runs the check only after 300 ms without typing, and
        // results are observed on the main thread because they touch views.
        disposables.add(
            binding.inputField.textChanges()
                .skip(2)
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ text ->
                    val str = text.toString()
                    // An empty name gives a message formatted with the current subtitle text; any
                    // other text gives an empty string, which updateNameField treats as no error.
                    val error = if (str.isEmpty()) {
                        val formatter = getString(R.string.msg_error_empty_signature_name, binding.subtitleText.text.toString())
                        formatter
                    } else {
                        ""
                    }

                    binding.nameerror.text = error
                    updateNameField()
                }, {
                    Timber.e(it)
                })
        )
        disposables.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listStates ->
                    listStates.forEach {
                        Timber.tag("kos").d("render ${it::class.java.simpleName}")
                        // Runs for every state, so any state other than Loading hides the loading
                        // indicator.
                        showLoading(it is EsubSOFIReviewSignatureState.Loading)
                        when (it) {
                            is EsubSOFIReviewSignatureState.Error -> {
                                showSnackBar(it.error)
                            }

                            is EsubSOFIReviewSignatureState.ShowData -> {
                                val item = it.esubSOFIReviewSignatureData
                                binding.subtitleText.text = item.nameTitle
                                // setText also feeds the text-change stream, so once the debounce
                                // passes it can run the empty-name check again.
                                binding.inputField.setText(item.name)
                                // Set before updateNameField, which reads the enabled flag back
                                // from the view.
                                binding.inputField.isEnabled = item.nameEnabled
                                binding.nameerror.text = null
                                updateNameField()
                                binding.clear.visibility = View.GONE
                                binding.signHere.visibility = View.VISIBLE
                                // A stored signature is drawn only if the bytes decode; when
                                // decoding returns null, the pad stays as it was and the
                                // placeholder stays visible.
                                if (item.byteArray.isNotEmpty()) {
                                    val decoded = BitmapFactory.decodeByteArray(item.byteArray, 0, item.byteArray.size)
                                    if (decoded != null) {
                                        binding.signatureView.recreateBitmap()
                                        binding.signatureView.setBitmap(decoded)
                                        binding.signatureView.invalidate()
                                        binding.clear.visibility = View.VISIBLE
                                        binding.signHere.visibility = View.GONE
                                    }
                                }

                                binding.cardView.setStrokeColor(ResourcesCompat.getColor(resources, R.color.secondary_gray_400, null))
                                binding.signatureerror.text = null

                                // The hint block appears when either text is present; for example,
                                // a title with an empty subtitle still shows it.
                                if (item.hintSubtitle.isNotEmpty() || item.hintTitle.isNotEmpty()) {
                                    binding.contentLayout.visibility = View.VISIBLE
                                    binding.dateLabel.text = item.hintTitle
                                    binding.nameLabel.text = item.hintSubtitle
                                } else {
                                    binding.contentLayout.visibility = View.GONE
                                }

                            }

                            is EsubSOFIReviewSignatureState.SaveAndClose -> {
                                // Returns the view parameter under the same "parcel_data" key used
                                // on input, with RESULT_OK, and then closes the screen.
                                val intent = Intent()
                                intent.putExtra("parcel_data", it.esubSOFIReviewSignatureViewParam)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }

                            is EsubSOFIReviewSignatureState.ShowNameError -> {
                                binding.nameerror.text = it.error
                                updateNameField()
                            }

                            is EsubSOFIReviewSignatureState.ShowSignatureError -> {
                                binding.cardView.setStrokeColor(ResourcesCompat.getColor(resources, R.color.error_dark, null))
                                binding.signatureerror.text = it.error
                                binding.signatureerror.visibility = View.VISIBLE
                            }

                            else -> Unit
                        }
                    }
                }, { throwable ->
                    val error = StringUtil.getErrorMessage(throwable)
                    showSnackBar(error)
                }))

        // Init is sent only when both the parcel and its view parameter are non-null, and the
        // return skips the finish below. Without that data the screen closes at once.
        intent?.getParcelableExtra<EsubSOFIReviewSignatureParcelData>("parcel_data")?.let {
            parcelData = it
            it.esubSOFIReviewSignatureViewParam?.let {
                viewModel.sendIntent(EsubSOFIReviewSignatureIntent.Init(it))
                return
            }
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        parcelData?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to when (it.esubSOFIReviewSignatureViewParam?.esubSOFIReviewSignatureType) {
                        EsubSOFIReviewSignatureType.INSURED_MAIN -> "sales_spaj-review-sign-insured"
                        EsubSOFIReviewSignatureType.INSURED_MOTHER -> "sales_spaj-review-sign-insured"
                        EsubSOFIReviewSignatureType.INSURED_FATHER -> "sales_spaj-review-sign-insured"
                        EsubSOFIReviewSignatureType.POLICY_HOLDER -> "sales_spaj-review-sign-policy_holder"
                        EsubSOFIReviewSignatureType.AGENT -> "sales_spaj-review-sign-agent"
                        EsubSOFIReviewSignatureType.INSURED_CHILD -> "sales_spaj-review-sign-insured"
                        EsubSOFIReviewSignatureType.PARENT -> "sales_spaj-review-sign-parents"
                        else -> ""
                    },
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "review",
                    TrackerParamKey.SPAJ_FORM_TYPE to it.trackerData.spajFormType,
                    TrackerParamKey.PLAN_CODE to it.trackerData.planCode
                )
            )
        }
    }

    /**
     * Non-empty error text marks the name as invalid. The background is the disabled one whenever
     * the field is disabled; otherwise it is the error one or the normal one. For example, enabled
     * with error text gives the error background, and disabled with error text gives the disabled
     * background while the error label still shows.
     */
    private fun updateNameField() {
        val isHintValid = binding.nameerror.text.toString().isNotEmpty()
        val isEnabled = binding.inputField.isEnabled
        binding.inputField.apply {
            // Inside apply, the plain name resolves to the local value read above, so
            // this.isEnabled is needed to write the view's own property.
            isFocusable = isEnabled
            isFocusableInTouchMode = isEnabled
            this.isEnabled = isEnabled
            setTextColor(ResourcesCompat.getColor(resources, if (isEnabled) R.color.black else R.color.secondary_gray_900, null))
            setBackgroundResource(if (isEnabled) if (isHintValid) R.drawable.bg_input_validation_error else R.drawable.bg_input_field else R.drawable.bg_input_field_disabled)
        }
        binding.nameerror.visibility = if (isHintValid) View.VISIBLE else View.GONE
    }
}
