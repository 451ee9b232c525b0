/*
 * Shows an editable list of address fields for an `EsubSOFI` record and a form type, both read
 * from the launching intent. A view model drives the screen through intents and a stream of
 * states. `onCreate` dispatches `Init`. Each field edit dispatches `OnFieldContentChange`. Each
 * batch of states coming back is rendered in order on the main thread. A `Saved` state returns the
 * updated record to the caller and closes the screen. `onResume` logs a screen view whenever a
 * matching esub is found.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivityEsubSofiInsuredAddressBinding
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress.EsubSOFIInsuredAddressIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress.EsubSOFIInsuredAddressState
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress.EsubSOFIInsuredAddressViewModel
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import org.koin.android.ext.android.inject

class EsubSOFIInsuredAddressActivity : BaseActivity(true) {

    private lateinit var binding: ActivityEsubSofiInsuredAddressBinding

    private val sofiUsecase: EsubSOFIUsecase by inject()

    /**
     * Stays null until `onCreate` reads the intent extra; while it or `formType` is null, field
     * edits and `onResume` tracking do nothing.
     */
    @JvmField var sofi: EsubSOFI? = null
    @JvmField var formType: EsubSOFIInsuredFormType? = null

    val viewModel: EsubSOFIInsuredAddressViewModel by inject()

    /**
     * Holds the complete list from the last `SubmitField` state, disabled fields included, while
     * the adapter is given only the enabled ones.
     */
    @JvmField var fieldParams = emptyList<FieldViewParam>()

    /**
     * The adapter shares the activity's `disposables`. On a change the callback sends the view
     * model the whole `fieldParams` list and the position, not the changed value.
     */
    private val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(position: Int, value: Any?) {
            sofi?.let { sofi ->
                formType?.let { formType ->
                    viewModel.dispatch(
                            EsubSOFIInsuredAddressIntent.OnFieldContentChange(sofi, formType, fieldParams, position)
                    )
                }
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubSofiInsuredAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            // One listener class serves all three buttons and is told which by the second
            // argument: 0 for back, 1 for submit, 2 for retry.
            backText.setOnClickListener(EsubSOFIInsuredAddressClickListener(this@EsubSOFIInsuredAddressActivity, 0))

            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = fieldAdapter
                // Three decorations are stacked on the same list, all in the divider colour: a
                // plain one with 16, then start- and end-offset ones with 8 and an offset of 48.
                addItemDecoration(
                        DividerItem(
                                this@EsubSOFIInsuredAddressActivity,
                                RecyclerView.VERTICAL,
                                16,
                                R.color.colorDivider
                        )
                )
                addItemDecoration(
                        StartOffsetDividerItem(
                                this@EsubSOFIInsuredAddressActivity,
                                RecyclerView.VERTICAL,
                                8,
                                R.color.colorDivider,
                                48
                        )
                )
                addItemDecoration(
                        EndOffsetDividerItem(
                                this@EsubSOFIInsuredAddressActivity,
                                RecyclerView.VERTICAL,
                                8,
                                R.color.colorDivider,
                                48
                        )
                )
            }
            submitButton.setOnClickListener(EsubSOFIInsuredAddressClickListener(this@EsubSOFIInsuredAddressActivity, 1))
            retryButton.setOnClickListener(EsubSOFIInsuredAddressClickListener(this@EsubSOFIInsuredAddressActivity, 2))
        }

        // Each emission is a collection of states rendered one after another. The subscription is
        // made before `Init` is dispatched below, so the states that `Init` triggers have a
        // listener.
        val disposable: Disposable = viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { state ->
                            state.forEach {
                                // Logs the state's class name for each rendered state.
                                timber.log.Timber.d("render ${it.javaClass.simpleName}")
                                // Called for every state, so any state other than `Loading` hides
                                // the indicator.
                                showLoading(it is EsubSOFIInsuredAddressState.Loading)
                                when (it) {
                                    is EsubSOFIInsuredAddressState.Error-> {
                                        showSnackBar(it.message)
                                    }
                                    is EsubSOFIInsuredAddressState.SubmitField -> {
                                        // A field list replaces the error view, so a successful
                                        // retry brings the content back.
                                        binding.errorLayout.isVisible = false
                                        binding.contentLayout.isVisible = true
                                        // Stored before filtering so later change intents carry
                                        // the full list.
                                        fieldParams = it.fieldParams
                                        // Only enabled fields are shown in the list
                                        fieldAdapter.submitList(fieldParams.filter { it.isEnabled })
                                    }
                                    is EsubSOFIInsuredAddressState.Saved -> {
                                        // The updated record goes back under the same
                                        // "parcel_data" key used for input, with `RESULT_OK`,
                                        // before the activity finishes.
                                        val intent = Intent()
                                        intent.putExtra("parcel_data", it.esubSOFI)
                                        setResult(Activity.RESULT_OK, intent)
                                        finish()
                                    }
                                    // Shows the error layout in place of the content; the retry
                                    // button (listener index 2) lives there.
                                    EsubSOFIInsuredAddressState.ErrorRetry -> {
                                        binding.errorLayout.isVisible = true
                                        binding.contentLayout.isVisible = false
                                    }
                                    else -> Unit
                                }
                            }
                        },
                        { throwable ->
                            showSnackBar(StringUtil.getErrorMessage(throwable))
                        }
                )
        // Adding the subscription to the base class's `disposables` ties its lifetime to that
        // shared container.
        disposables.add(disposable)

        intent?.let {
            // Without this extra, or with a null record or form type inside it, no `Init` is sent
            // and the list stays empty.
            val data = it.getParcelableExtra<EsubSOFIParcelData>("parcel_data")
            if (data != null) {
                sofi = data.esubSOFI
                formType = data.esubSOFIInsuredFormType

                // Local copies of the mutable properties let Kotlin smart-cast them to non-null
                // for the dispatch.
                val sofi = sofi
                val formType = formType
                if (sofi != null && formType != null) {
                    viewModel.dispatch(EsubSOFIInsuredAddressIntent.Init(sofi, formType))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so one screen view can be
        // logged many times.
        sofi?.let { sofi ->
            formType?.let { formType ->
                val esub = sofiUsecase.getEsubForForm(sofi, formType)
                // Skips tracking when the use case finds no esub for this record and form type.
                if (esub == null) return

                // A missing form type or plan code is sent as an empty string rather than being
                // left out.
                trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW, mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-insured-address",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "insured",
                    TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
                )
                )
            }
        }
    }
}
