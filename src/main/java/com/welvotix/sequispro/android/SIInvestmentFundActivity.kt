/*
 * Screen for splitting investment percentages across funds. Each user action is sent as an intent
 * to the injected view model, and the screen draws the states the view model emits. onCreate first
 * subscribes to those states. It then reads the incoming SIInvestmentFundBundle, caches the fund
 * list, policy holder and plan response, and dispatches Init. A pass-form round trip goes through
 * a result launcher whose result is fed back to the view model. The screen closes only when a
 * GoBack or GoToNextScreen state returns a bundle with RESULT_OK.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.base.BaseView
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.entity.SIFormData.SIInvestmentFund
import com.welvotix.sequispro.android.core.entity.SIFormData.SIPassForm
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivitySiInvestmentfundBinding
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundAdapter
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundBundle
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundIntent
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundPassFormViewParam
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundState
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundViewModel
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundViewParam
import com.welvotix.sequispro.android.si.sipassform.SIPassFormParcelData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class SIInvestmentFundActivity : BaseActivity(true), BaseView {
    private val viewModel: SIInvestmentFundViewModel by inject()
    /**
     * Holds a placeholder until a ShowPassForm state replaces it, so back or continue before that
     * state sends empty content and a fresh SIPassForm.
     */
    private var passFormViewParam: SIInvestmentFundPassFormViewParam =
        SIInvestmentFundPassFormViewParam("", SIPassForm())
    /**
     * Mirrors what the adapter shows; percentage changes and continue send this whole list so the
     * view model works from the on-screen values.
     */
    private var investments: List<SIInvestmentFundViewParam> = listOf()
    private lateinit var binding: ActivitySiInvestmentfundBinding
    /**
     * Set only when the launching intent carries a bundle; without one, rendering GoBack would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var originalListSIInvestmentFund: List<SIInvestmentFund>
    /**
     * Same rule: tapping repeat pass form or reaching GoBack/GoToNextScreen before this is
     * assigned throws.
     */
    private lateinit var planResponse: SIPlanResponse
    private var policyHolder: SIFormData.SIPolicyHolder? = null
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val passFormLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Cancelled results and a missing or null extra are ignored, leaving the view model
            // untouched.
            if (it.resultCode == Activity.RESULT_OK) {
                val parcelData =
                    it?.data?.getParcelableExtra<SIPassForm>("parcel_data")

                if (parcelData != null) viewModel.dispatch(SIInvestmentFundIntent.OnResultPassForm(parcelData))
            }
        }

    private val adapter = SIInvestmentFundAdapter(
        object : SIInvestmentFundAdapter.Callback {
            // The SeekBar itself is not used; only the progress, the fund code and the current
            // list are forwarded.
            override fun proceedPercentageChange(seekBar: android.widget.SeekBar, progress: Int, param: SIInvestmentFundViewParam) =
                viewModel.dispatch(SIInvestmentFundIntent.OnPercentageChange(progress, param.fundCode, investments))
        }
    )

    /**
     * super is not called, so the back key never finishes directly; the screen closes only when
     * the view model answers with GoBack.
     */
    override fun onBackPressed() {
        viewModel.dispatch(SIInvestmentFundIntent.OnClickBack(passFormViewParam))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            ActivitySiInvestmentfundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            repeatPassForm.setOnClickListener {
                viewModel.dispatch(SIInvestmentFundIntent.OnClickRepeatPassForm(passFormViewParam.passForm, policyHolder, planResponse))
            }
            confirm.setOnClickListener {
                viewModel.dispatch(SIInvestmentFundIntent.OnClickContinue(passFormViewParam, investments))
            }
        }
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.rvList.layoutManager = layoutManager
        binding.rvList.adapter = adapter

        // Observed on the main thread because every branch below touches views.
        val disposableStateListener = viewModel.listen().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { states ->
                    states.forEach { state ->
                        Timber.d("render ${state::class.java.simpleName}")

                        // Runs for every state, so any state other than Loading hides the progress
                        // indicator.
                        showLoading(state is SIInvestmentFundState.Loading)

                        when (state) {
                            is SIInvestmentFundState.Error -> showSnackBar(state.error)
                            is SIInvestmentFundState.GoBack -> {
                                // GoBack returns the fund list received at launch, dropping
                                // percentage edits, while the pass form comes from the state.
                                val intent = Intent()
                                intent.putExtra(
                                    "parcel_data",
                                    SIInvestmentFundBundle(
                                        passForm = state.siPassForm,
                                        fundList = originalListSIInvestmentFund,
                                        policyHolder = policyHolder,
                                        planResponse = planResponse
                                    )
                                )
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                            is SIInvestmentFundState.GoToNextScreen -> {
                                // Unlike GoBack, this returns the edited fund list produced by the
                                // view model.
                                val intent = Intent()
                                intent.putExtra(
                                    "parcel_data",
                                    SIInvestmentFundBundle(
                                        passForm = state.siPassForm,
                                        fundList = state.listSIInvestmentFund,
                                        policyHolder = policyHolder,
                                        planResponse = planResponse
                                    )
                                )
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                            is SIInvestmentFundState.GoToPassForm -> {
                                val intent = Intent(this@SIInvestmentFundActivity, SIPassFormActivity::class.java)
                                intent.putExtra(
                                    "parcel_data", state.run {
                                        SIPassFormParcelData(
                                            siPassForm = siPassForm,
                                            siPolicyHolder = siPolicyHolder,
                                            siPlanResponse = siPlanResponse,
                                        )
                                    }
                                )
                                // Launching through passFormLauncher routes the pass-form result
                                // back into OnResultPassForm.
                                passFormLauncher.launch(intent)
                            }
                            is SIInvestmentFundState.ShowInvestment -> {
                                // Stored before submitting so later slider callbacks and continue
                                // send this same list.
                                investments = state.listSIInvestmentFundViewParam
                                adapter.submitList(investments)
                            }
                            is SIInvestmentFundState.ShowPassForm -> {
                                passFormViewParam = state.siInvestmentFundPassFormViewParam
                                binding.tvContent.text = passFormViewParam.content
                            }
                            is SIInvestmentFundState.ShowRemainingPercentage -> {
                                binding.btnConfirm.text = state.content
                                binding.tvError.text = state.error
                                // An empty error hides the view, so "" gives GONE and any text
                                // gives VISIBLE.
                                binding.tvError.visibility =
                                    if (state.error.isNotEmpty()) View.VISIBLE else View.GONE
                            }
                            else -> {}
                        }
                    }
                },
                { e -> showSnackBar(StringUtil.getErrorMessage(e)) }
            )
        disposables.add(disposableStateListener)

        val parcelData =
            intent?.getParcelableExtra<SIInvestmentFundBundle>("parcel_data")

        // With no bundle, Init is never dispatched and the lateinit fields stay unset.
        parcelData?.let {
            originalListSIInvestmentFund = it.fundList
            policyHolder = it.policyHolder
            planResponse = it.planResponse
            viewModel.dispatch(
                SIInvestmentFundIntent.Init(
                    siPassForm = it.passForm,
                    listSIInvestmentFund = it.fundList,
                    siPlanResponse = it.planResponse,
                )
            )
        }
    }

    /**
     * The toolbar Up button goes through the same view model route as the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                viewModel.dispatch(SIInvestmentFundIntent.OnClickBack(passFormViewParam))
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the pass-form screen, so one visit can
        // log several screen views.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_si-product-info-investment",
                TrackerParamKey.SCREENCATEGORY to "sales_si",
                TrackerParamKey.SCREENSUBCATEGORY to "product"
            )
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
