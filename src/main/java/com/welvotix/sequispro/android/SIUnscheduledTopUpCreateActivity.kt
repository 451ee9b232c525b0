/*
 * Shows a form for adding or editing an unscheduled top-up on an SI and sends what the user enters
 * to a view model. The activity reads a bundle from its intent, subscribes to the view model's
 * state stream, and then dispatches Init with the plan data. Each batch of states it receives can
 * fill the field list, show an error, or close the screen with RESULT_OK. Tapping submit sends the
 * adapter's current field list back to the view model. Tapping cancel just closes the screen.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivitySiUnscheduledtopupCreateBinding
import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.SIUnscheduledTopUpCreateBundle
import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.SIUnscheduledTopUpCreateIntent
import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.SIUnscheduledTopUpCreateState
import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.SIUnscheduledTopUpCreateViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class SIUnscheduledTopUpCreateActivity : BaseActivity(true) {
    lateinit var binding: ActivitySiUnscheduledtopupCreateBinding
    lateinit var bundle: SIUnscheduledTopUpCreateBundle
    /**
     * Koin resolves the view model lazily, so it is created on the first read of value.
     */
    val viewModelLazy: Lazy<SIUnscheduledTopUpCreateViewModel> = inject()
    /**
     * The change callback does nothing, so edited values reach the view model only through
     * currentList when submit is tapped.
     */
    val fieldAdapter = FieldAdapter(
        disposables,
        object : FieldViewParamCallback {
            override fun onValueChanged(position: Int, stringValue: Any?) {}
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySiUnscheduledtopupCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 2131100339 is the divider color resource
        binding.recyclerViewFormUnitTrustCreate.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            // All three decorations share one color resource and differ only in their size and
            // offset arguments.
            addItemDecoration(
                DividerItem(this@SIUnscheduledTopUpCreateActivity, 1, 16, 2131100339)
            )
            addItemDecoration(
                StartOffsetDividerItem(this@SIUnscheduledTopUpCreateActivity, 1, 8, 2131100339, 48)
            )
            addItemDecoration(
                EndOffsetDividerItem(this@SIUnscheduledTopUpCreateActivity, 1, 8, 2131100339, 48)
            )
        }

        binding.buttonSubmit.setOnClickListener {
            // This reads the adapter's list at click time, so the view model gets the values as
            // they are now. A null SI number is sent as an empty string.
            viewModelLazy.value.dispatch(
                SIUnscheduledTopUpCreateIntent.ClickContinue(bundle.siNumber.orEmpty(), bundle.lastSIUnscheduledTopUp, fieldAdapter.currentList)
            )
        }

        binding.buttonCancel.setOnClickListener {
            finish()
        }

        // Each emission is a list of states, rendered in order, after being moved to the main
        // thread.
        viewModelLazy.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it.forEach { state ->
                        Timber.d("render ${state.javaClass.simpleName}")
                        // Loading is shown only while the state is Loading, so any other state
                        // hides it again.
                        showLoading(state is SIUnscheduledTopUpCreateState.Loading)
                        when (state) {
                            SIUnscheduledTopUpCreateState.CreateSuccess -> {
                                // RESULT_OK tells the calling screen that the top-up was created
                                // before this one closes.
                                setResult(RESULT_OK)
                                finish()
                            }

                            is SIUnscheduledTopUpCreateState.Error -> {
                                showSnackBar(state.error)
                            }

                            is SIUnscheduledTopUpCreateState.SubmitField -> {
                                fieldAdapter.submitList(state.listFieldViewParam)
                            }

                            else -> {}
                        }
                    }
                },
                {
                    // In RxJava, an error ends the stream, so after this snackbar no more states
                    // arrive.
                    showSnackBar(StringUtil.getErrorMessage(it))
                }
            ).apply {
                // The subscription shares the same disposables container that the adapter was
                // given.
                disposables.add(this)
            }

        // has intent data
        intent?.getParcelableExtra<SIUnscheduledTopUpCreateBundle>("parcel_data")?.let { bundleIntent ->
            bundle = bundleIntent
            if (bundle.siPlanResponse != null) {
                // The subscription above is in place before Init is dispatched. A bundle without
                // siPlanResponse closes the screen instead.
                viewModelLazy.value.dispatch(
                    SIUnscheduledTopUpCreateIntent.Init(
                        lastSIUnscheduledTopUp = bundle.lastSIUnscheduledTopUp,
                        listNotAllowedPolicyYear = bundle.listNotAllowedPolicyYear ?: listOf(),
                        siPlanResponse = bundle.siPlanResponse!!
                    )
                )
            } else {
                finish()
            }
        }
    }

    /**
     * Every resume logs a screen view, named as an edit when lastSIUnscheduledTopUp is present and
     * as a new top-up otherwise.
     */
    override fun onResume() {
        super.onResume()
        // view_event
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to if (bundle.lastSIUnscheduledTopUp != null) {
                    "sales_si-detail-optional-topup-edit"
                } else {
                    "sales_si-detail-optional-topup-new"
                },
                TrackerParamKey.SCREENCATEGORY to "sales_si",
                TrackerParamKey.SCREENSUBCATEGORY to "detail"
            )
        )
    }
}
