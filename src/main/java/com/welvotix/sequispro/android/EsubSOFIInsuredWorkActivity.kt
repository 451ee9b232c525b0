/*
 * Shows the insured person's employment-data form for an SOFI e-submission as a list of editable
 * fields, and returns the updated record to the caller. onCreate sets up the field list, the
 * buttons and a subscriber to the view model, then reads the incoming parcel and sends Init. After
 * that, every field edit and the save click go to the view model as intents carrying the full last
 * field list. The view model answers with batches of states, which this activity renders.
 * esubSofi, formType and fieldParams are the state shared between those handlers and onResume.
 */
package com.welvotix.sequispro.android

import android.annotation.SuppressLint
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
import com.welvotix.sequispro.android.databinding.ActivityEsubSofiInsuredWorkBinding
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork.EsubSOFIInsuredWorkIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork.EsubSOFIInsuredWorkState
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork.EsubSOFIInsuredWorkViewModel
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class EsubSOFIInsuredWorkActivity : BaseActivity(true) {
    /**
     * esubSofi and formType stay null until the incoming parcel supplies them, and every intent
     * sent from this screen needs both of them.
     */
    private var esubSofi: EsubSOFI? = null
    private var formType: EsubSOFIInsuredFormType? = null
    /**
     * Holds the full field list from the latest SubmitField state, disabled fields included. This
     * whole list, not just the visible part, goes back to the view model with each change and
     * save.
     */
    private var fieldParams: List<FieldViewParam> = listOf()
    private lateinit var binding: ActivityEsubSofiInsuredWorkBinding
    private val viewModel: EsubSOFIInsuredWorkViewModel by inject()
    private val usecase: EsubSOFIUsecase by inject()
    /**
     * Each edit sends the changed field's id together with the full last field list, and the value
     * argument itself is not forwarded. Edits that arrive before esubSofi and formType are set are
     * dropped.
     */
    private val adapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(fieldViewParamId: Int, value: Any?) {
            if (esubSofi != null && formType != null) {
                viewModel.handleIntent(
                    EsubSOFIInsuredWorkIntent.OnFieldContentChange(
                        esubSOFI = esubSofi!!,
                        esubSOFIInsuredFormType = formType!!,
                        lastListFieldViewParam = fieldParams,
                        changedFieldId = fieldViewParamId
                    )
                )
            }
        }
    })

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEsubSofiInsuredWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Three item decorations are stacked on the same list, all in the same grey colour, and
        // RecyclerView draws them in the order they are added.
        with (binding.fieldList) {
            adapter = this@EsubSOFIInsuredWorkActivity.adapter
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(
                DividerItem(
                    this@EsubSOFIInsuredWorkActivity,
                    RecyclerView.VERTICAL,
                    16,
                    R.color.seqsu_grey_100
                )
            )

            addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubSOFIInsuredWorkActivity,
                    RecyclerView.VERTICAL,
                    8,
                    R.color.seqsu_grey_100,
                    48
                )
            )

            addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubSOFIInsuredWorkActivity,
                    RecyclerView.VERTICAL,
                    8,
                    R.color.seqsu_grey_100,
                    48
                )
            )
        }

        // Save hands the current field list to the view model. The outcome arrives later as a
        // state through the subscription below, not as the result of this call.
        binding.saveButton.setOnClickListener {
            viewModel.handleIntent(
                EsubSOFIInsuredWorkIntent.ClickSave(
                    esubSOFIInsuredFormType = this.formType!!,
                    esubSOFI = this.esubSofi!!,
                    lastListFieldViewParam = this.fieldParams
                )
            )
        }

        // Cancel finishes without calling setResult, so the caller gets the default canceled
        // result and no data.
        binding.cancelButton.setOnClickListener {
            finish()
        }

        // The subscription is made before the parcel is read and Init is sent, so the renderer is
        // already attached when Init is handled. States arrive in batches on the main thread and
        // are applied one by one, in order.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    for (state: EsubSOFIInsuredWorkState in it) {
                        timber.log.Timber.d("render ${state.javaClass.simpleName}")
                        // This runs for every state, so any state other than Loading hides the
                        // loading indicator.
                        showLoading(state is EsubSOFIInsuredWorkState.Loading)

                        if (state is EsubSOFIInsuredWorkState.Error) {
                            showSnackBar(message = state.error)
                        }

                        if (state is EsubSOFIInsuredWorkState.SubmitField) {
                            binding.errorLayout.isVisible = false
                            binding.contentLayout.isVisible = true
                            // The full list is kept here, while the adapter gets only the enabled
                            // fields. For example, with five params of which two are disabled,
                            // three rows are shown but all five go back in later intents.
                            fieldParams = state.listFieldViewParam

                            val filteredFields = arrayListOf<FieldViewParam>()
                            for (x in fieldParams) {
                                if (x.isEnabled) {
                                    filteredFields.add(x)
                                }
                            }

                            adapter.submitList(filteredFields)
                        }

                        if (state is EsubSOFIInsuredWorkState.Saved) {
                            // The result reuses the "parcel_data" key, but here it carries the
                            // updated EsubSOFI itself rather than the EsubSOFIParcelData read at
                            // start.
                            val intent = Intent()
                            intent.putExtra(
                                "parcel_data",
                                state.esubSOFI
                            )
                            setResult(
                                RESULT_OK,
                                intent
                            )
                            finish()
                        }

                        // ErrorRetry is compared by equality, and it flips the layouts the
                        // opposite way from SubmitField: the error is shown and the content
                        // hidden.
                        if (state == EsubSOFIInsuredWorkState.ErrorRetry) {
                            binding.errorLayout.isVisible = true
                            binding.contentLayout.isVisible = false
                        }
                    }
                },
                {
                    // A stream error only shows a message. Under RxJava rules the subscription
                    // then ends, so later states are no longer rendered.
                    showSnackBar(message = StringUtil.getErrorMessage(it))
                }
            ).autoDispose()

        // If the extra is absent, or either value in it is null, no Init is sent and the adapter
        // never receives a list.
        intent?.getParcelableExtra<EsubSOFIParcelData>("parcel_data")?.let { parcel: EsubSOFIParcelData ->
            esubSofi = parcel.esubSOFI
            formType = parcel.esubSOFIInsuredFormType
            if (esubSofi != null && formType != null) {
                viewModel.handleIntent(
                    EsubSOFIInsuredWorkIntent.Init(
                        esubSOFI = esubSofi!!,
                        esubSOFIInsuredFormType = formType!!
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (esubSofi != null && formType != null) {
            // A screen view is tracked on each resume, but only once the parcel data is set and
            // the usecase finds a matching esub. A null form type or plan code is sent as an empty
            // string.
            val esub = usecase.getEsubForForm(esubSofi!!, formType!!)
            if (esub != null) {
                trackerUsecase.trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                        TrackerParamKey.SCREENNAME to "sales_spaj-insured-employment_data",
                        TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                        TrackerParamKey.SCREENSUBCATEGORY to "insured",
                        TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                        TrackerParamKey.PLAN_CODE to (esub.planCode ?: ""),
                    )
                )
            }
        }
    }
}
