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
import com.welvotix.sequispro.android.databinding.ActivitySiWithdrawalCreateBinding
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateBundle
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateIntent
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateState
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers


import org.koin.android.ext.android.inject

/**
 * Only an intent extra is read in onCreate, so opening this screen needs no saved state.
 */
class SIWithdrawalCreateActivity : BaseActivity(true) {
    private lateinit var binding: ActivitySiWithdrawalCreateBinding

    internal lateinit var siWithdrawalCreateBundle: SIWithdrawalCreateBundle
    val viewModel: SIWithdrawalCreateViewModel by inject()

    val fieldAdapter = FieldAdapter(
        disposables,
        object : FieldViewParamCallback {
            // Field edits are not forwarded anywhere from this screen.
            override fun onValueChanged(position: Int, value: Any?) {
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            ActivitySiWithdrawalCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            addItemDecoration(
                DividerItem(
                    context = this@SIWithdrawalCreateActivity,
                    orientation = 1,
                    thickness = 16,
                    color = R.color.color_eeeeee,
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    context = this@SIWithdrawalCreateActivity,
                    orientation = 1,
                    thickness = 8,
                    color = R.color.color_eeeeee,
                    startOffset = 48,
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    context = this@SIWithdrawalCreateActivity,
                    orientation = 1,
                    thickness = 8,
                    color = R.color.color_eeeeee,
                    endOffset = 48,
                )
            )
        }

        binding.buttonBack.setOnClickListener { finish() }
        binding.buttonSubmit.setOnClickListener {
            viewModel.dispatch(SIWithdrawalCreateIntent.ClickContinue(siWithdrawalCreateBundle.siNumber.orEmpty(), siWithdrawalCreateBundle.lastSIWithdrawal, fieldAdapter.currentList))
        }

        // Subscribing before Init is dispatched lets the states produced for Init reach this
        // observer.
        viewModel
            .listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // One emission can carry several states; they are rendered in order, and each
                    // one resets the loading indicator.
                    it.forEach { s ->
                        timber.log.Timber.d("render ${s.javaClass.simpleName}")
                        // Any state other than Loading hides the indicator, including Error and
                        // CreateSuccess.
                        showLoading(s is SIWithdrawalCreateState.Loading)
                        when (s) {
                            is SIWithdrawalCreateState.SubmitField -> fieldAdapter.submitList(s.listFieldViewParam)
                            is SIWithdrawalCreateState.Error -> showSnackBar(s.error, 0)
                            // RESULT_OK tells the caller a withdrawal was saved; back closes the
                            // screen without setting a result.
                            SIWithdrawalCreateState.CreateSuccess -> {
                                setResult(RESULT_OK)
                                finish()
                            }
                            else -> {}
                        }
                    }
                },
                {
                    showSnackBar(StringUtil.getErrorMessage(it), 0)
                }
            )
            .also { disposables.add(it) }

        // A missing intent, a missing "parcel_data" bundle or a bundle without a plan response
        // closes the screen before Init is sent. Calling finish() inside onCreate skips onResume,
        // so the lateinit bundle is never read unset.
        if (intent == null) {
            finish()
            return
        }
        siWithdrawalCreateBundle = intent.getParcelableExtra<SIWithdrawalCreateBundle>("parcel_data") ?: run {
            finish()
            return
        }

        val planResponse = siWithdrawalCreateBundle.siPlanResponse ?: run {
            finish()
            return
        }
        // A null list of disallowed policy years is sent as empty, so Init always gets a list.
        viewModel.dispatch(
            SIWithdrawalCreateIntent.Init(
                lastSIWithdrawal = siWithdrawalCreateBundle.lastSIWithdrawal,
                listNotAllowedPolicyYear = siWithdrawalCreateBundle.listNotAllowedPolicyYear.orEmpty(),
                siPlanResponse = planResponse
            )
        )
    }

    /**
     * The screen name depends on whether the bundle carries a previous withdrawal: with one it is
     * tracked as an edit, without one as new.
     */
    override fun onResume() {
        super.onResume()

        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to if (siWithdrawalCreateBundle.lastSIWithdrawal != null) {
                    "sales_si-detail-optional-withdrawal-edit"
                } else {
                    "sales_si-detail-optional-withdrawal-new"
                },
                TrackerParamKey.SCREENCATEGORY to "sales_si",
                TrackerParamKey.SCREENSUBCATEGORY to "detail",
            )
        )
    }
}
