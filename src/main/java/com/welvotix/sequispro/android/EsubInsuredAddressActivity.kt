/*
 * Hosts an edit form for an Esub record, driven by EsubInsuredAddressViewModel through intents
 * sent in and states streamed back. onCreate wires the views and subscribes to the view model's
 * state stream on the main thread. Only then does it send an Init intent built from the Esub
 * passed in under "parcel_data". Each field edit goes back as an OnFieldContentChange intent
 * carrying the whole fields list, and each SubmitField state replaces that list. A Saved state
 * returns the updated Esub to the caller under the same extra key and finishes the activity.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivityEsubInsuredAddressBinding
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress.EsubInsuredAddressIntent
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress.EsubInsuredAddressState
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress.EsubInsuredAddressViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubInsuredAddressActivity : BaseActivity(true) {

    private lateinit var binding: ActivityEsubInsuredAddressBinding

    val viewModel: EsubInsuredAddressViewModel by inject()

    /**
     * Set only from the launching intent. It stays null when the extra is missing or holds null,
     * and then field edits and screen tracking are both skipped.
     */
    @JvmField var esub: Esub? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubInsuredAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The retry text, the copy-address button and the save button share one listener class,
        // told apart only by the integer passed with this activity.
        binding.retryText.setOnClickListener(
            EsubInsuredAddressClickListener(
                this, 2
            )
        )

        binding.fieldRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter

            // Three decorations are stacked on the same list: one full-width divider and two
            // dividers offset by 48 from the start and end.
            addItemDecoration(
                DividerItem(
                    context = this@EsubInsuredAddressActivity,
                    orientation = RecyclerView.VERTICAL,
                    thickness = 16,
                    2131100339
                )
            )

            addItemDecoration(
                StartOffsetDividerItem(
                    context = this@EsubInsuredAddressActivity,
                    orientation = RecyclerView.VERTICAL,
                    thickness = 8,
                    2131100339,
                    startOffset = 48
                )
            )

            addItemDecoration(
                EndOffsetDividerItem(
                    context = this@EsubInsuredAddressActivity,
                    orientation = RecyclerView.VERTICAL,
                    thickness = 8,
                    2131100339,
                    endOffset = 48
                )
            )
        }

        binding.copyAddressButton.setOnClickListener(
            EsubInsuredAddressClickListener(
                this, 0
            )
        )

        binding.saveButton.setOnClickListener(
            EsubInsuredAddressClickListener(
                this, 1
            )
        )

        // Each emission is cast to a list of states and rendered in order. The loading indicator
        // is set from every state, so any non-Loading state hides it. An error from the stream
        // itself shows a snackbar, and in RxJava that error also ends this subscription.
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                (event as List<Any>).forEach { state ->
                    Timber.d("render ${state::class.java.simpleName}")
                    showLoading(state is EsubInsuredAddressState.Loading)
                    when (state) {
                        is EsubInsuredAddressState.Error -> {
                            showSnackBar(
                                state.error, Snackbar.LENGTH_LONG
                            )
                        }

                        is EsubInsuredAddressState.SubmitField -> {
                            binding.errorLayout.isVisible = false
                            binding.contentLayout.isVisible = true
                            // The full list is kept in fields so later edits send every field
                            // back, while the adapter shows only enabled ones. For example, 5
                            // fields with 2 disabled keep 5 in fields and display 3.
                            fields = state.listFieldViewParam
                            fieldAdapter.submitList(fields.filter { field -> field.isEnabled })
                        }

                        is EsubInsuredAddressState.Saved -> {
                            Intent().apply {
                                // Uses the same key as the incoming extra, so the caller reads the
                                // updated Esub back the way it passed it in.
                                putExtra("parcel_data", state.esub)
                            }.run {
                                setResult(RESULT_OK, this)
                                finish()
                            }
                        }

                        EsubInsuredAddressState.ErrorRetry -> {
                            binding.errorLayout.isVisible = true
                            binding.contentLayout.isVisible = false
                        }

                        else -> {}
                    }
                }
            }, { error ->
                showSnackBar(
                    message = StringUtil.getErrorMessage(error),
                    duration = Snackbar.LENGTH_LONG
                )
            })

        // The subscription is added here, before Init is sent below, so the states produced for
        // Init arrive after the listener is attached.
        disposables.add(disposable)
        intent?.apply {
            if (hasExtra("parcel_data")) {
                // Uses the older untyped getParcelableExtra overload, hence the deprecation
                // suppression.
                @Suppress("DEPRECATION")
                val parcelData = getParcelableExtra<Esub>("parcel_data")
                esub = parcelData
                parcelData?.run {
                    viewModel.sendIntent(EsubInsuredAddressIntent.Init(this))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, but only once esub is set. A null spajFormType or
        // planCode is sent as an empty string.
        esub?.run {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-insured-address",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "insured",
                    TrackerParamKey.SPAJ_FORM_TYPE to (spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (planCode ?: ""),
                )
            )
        }
    }

    /**
     * Replaced whole on each SubmitField state and read by the adapter callback when building
     * change intents.
     */
    @JvmField var fields: List<FieldViewParam> = listOf()

    /**
     * Built during construction, so it is ready when onCreate assigns it to the RecyclerView. It
     * passes the disposables inherited from BaseActivity.
     */
    private val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        // Only the field id is forwarded; value is not passed on, so the view model works from
        // esub and the current fields list.
        override fun onValueChanged(fieldId: Int, value: Any?) {
            esub?.run {
                viewModel.sendIntent(
                    EsubInsuredAddressIntent.OnFieldContentChange(
                        this, fields, fieldId
                    )
                )
            }
        }
    })

    companion object {
        // Binary literal for 0.
        const val requestCode = 0b0
    }

}
