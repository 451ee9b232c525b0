/*
 * Hosts a form for creating or editing a lead, whose fields, title, loading and errors are all
 * driven by CreateEditLeadViewModel. User edits flow from the FieldAdapter callback into the view
 * model as intents. The view model answers through listen() with lists of CreateEditLeadState,
 * which are rendered in order. The parcel under "parcel_data" decides the mode: with a
 * leadContract the lead is edited, and without one a new lead is created and tracked. A
 * CloseScreen state hands the result back to the caller under the same key and finishes the
 * screen.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.base.BaseView
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivityCreateEditLeadBinding
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadBundleData
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadIntent
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadState
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.inject

class CreateEditLeadActivity : BaseActivity(true), BaseView {

    companion object {
        const val requestCode = 100
    }

    private lateinit var binding: ActivityCreateEditLeadBinding
    val viewModel by inject<CreateEditLeadViewModel>()

    var bundleData: CreateEditLeadBundleData? = null
    var fieldValues: List<FieldViewParam> = listOf()
    /**
     * Every edit dispatches the field id together with the whole fieldValues list, rather than the
     * single changed value. That list includes fields hidden because they are disabled.
     */
    private val adapter = FieldAdapter(compositeDisposable, object : FieldViewParamCallback {
        override fun onValueChanged(fieldId: Int, value: Any?) {
            viewModel.dispatch(CreateEditLeadIntent.OnFieldContentChange(fieldId, fieldValues))
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreateEditLeadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rvFields.apply {
            layoutManager = LinearLayoutManager(this@CreateEditLeadActivity)
            adapter = this@CreateEditLeadActivity.adapter
            addItemDecoration(
                DividerItem(
                    this@CreateEditLeadActivity, 1, 16, R.color.material_color_grey_100
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@CreateEditLeadActivity, 1, 8, R.color.material_color_grey_100
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@CreateEditLeadActivity, 1, 8, R.color.material_color_grey_100
                )
            )
        }

        // the index selects which click action runs: 0 saves (submit), 1 closes (reset)
        binding.btnReset.setOnClickListener(CreateEditLeadClickListener(this, 1))
        binding.btnSubmit.setOnClickListener(CreateEditLeadClickListener(this, 0))

        // The state stream is subscribed before Init is dispatched at the end of onCreate. It is
        // observed on the main thread because each state touches views.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Any> {
                    // Each emission is a list of states handled in order. An element that is not a
                    // CreateEditLeadState makes the cast throw, and RxJava routes that to the
                    // error consumer below.
                    for (state in it as List<*>) {
                        state as CreateEditLeadState
                        logI("render ${state::class.java.simpleName}")

                        // Called for every state, so any state other than Loading hides the
                        // indicator; a batch of Loading then SetTitle shows it and then clears it.
                        showLoading(state is CreateEditLeadState.Loading)

                        if (state is CreateEditLeadState.Error) {
                            showSnackBar(state.error)
                        } else if (state is CreateEditLeadState.SetTitle) {
                            binding.tvTitle.text = state.title
                        } else if (state is CreateEditLeadState.SubmitField) {
                            // fieldValues keeps every FieldViewParam, disabled ones too, while the
                            // adapter only receives the enabled subset. Entries of other types are
                            // dropped by filterIsInstance.
                            fieldValues = state.listFieldViewParam.filterIsInstance<FieldViewParam>()
                            adapter.submitList(fieldValues.filter { f -> f.isEnabled })
                        } else if (state is CreateEditLeadState.CloseScreen) {
                            val leadContract = bundleData?.leadContract
                            // A null leadContract is the new-lead path, so only creating a lead
                            // logs the lead_created success event; an edit closes without it.
                            if (leadContract == null) {
                                trackerUsecase.trackEvent(
                                    TrackerEvent.SUCCESS_PROCESS,
                                    hashMapOf(
                                        Pair(
                                            TrackerParamKey.EVENTLABEL, "lead_created"
                                        ),
                                        Pair(
                                            TrackerParamKey.EVENTCATEGORY,
                                            "sales_lead-new"
                                        ),
                                        Pair(
                                            TrackerParamKey.SCREENCATEGORY,
                                            "sales_lead"
                                        ),
                                        Pair(
                                            TrackerParamKey.SCREENSUBCATEGORY,
                                            "new"
                                        ),
                                    )
                                )
                            }

                            // The result goes back under "parcel_data", the same key this screen
                            // reads its own input from.
                            setResult(RESULT_OK, Intent().apply {
                                putExtra("parcel_data", state.createEditLeadResultData)
                            })

                            finish()
                        }
                    }
                },
                Consumer<Throwable> {
                    // After this error consumer runs the subscription is finished, so later states
                    // are no longer rendered on this screen.
                    showSnackBar(StringUtil.getErrorMessage(it))
                })
            .autoDispose()

        // Without the extra, bundleData stays null and Init receives null, which selects the
        // new-lead mode.
        intent?.getParcelableExtra<CreateEditLeadBundleData?>("parcel_data")?.let {
            bundleData = it
        }

        viewModel.dispatch(CreateEditLeadIntent.Init(bundleData?.leadContract))
    }

    override fun onResume() {
        super.onResume()

        // bundleData is set in onCreate before onResume runs, so only the new-lead mode logs a
        // screen view here, on every return to the foreground.
        if (bundleData?.leadContract == null) {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    Pair(TrackerParamKey.SCREENNAME, "sales_lead-new"),
                    Pair(TrackerParamKey.SCREENCATEGORY, "sales_lead"),
                    Pair(TrackerParamKey.SCREENSUBCATEGORY, "new"),
                )
            )
        }
    }
}
