/*
 * Shows an editable list of form fields for the insured step of a sales form, sends each user
 * action to a view model as an intent, and renders the states the view model streams back. On
 * creation the activity reads the form data and a flag from its launch intent and dispatches Init.
 * The view model answers with field lists to show, errors, or a request to move forward or back.
 * The activity keeps the current form data and the full field list and passes them with every
 * intent, so the view model always works from what was last rendered. Moving forward launches the
 * next screen for a result, and a successful result is passed straight back to this screen's
 * caller.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.base.BaseView
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivitySiInsuredBinding
import com.welvotix.sequispro.android.si.siinsured.SIInsuredIntent
import com.welvotix.sequispro.android.si.siinsured.SIInsuredState
import com.welvotix.sequispro.android.si.siinsured.SIInsuredViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.inject

class SIInsuredActivity : BaseActivity(), BaseView {

    private lateinit var binding: ActivitySiInsuredBinding

    /**
     * Set from the launch extra, then replaced whenever the view model emits GoToNextScreen or
     * GoBack; every dispatched intent carries it.
     */
    lateinit var latestSIFormData: SIFormData
    /**
     * Read from the "from_si_index" extra, defaulting to false, and forwarded with Init and
     * ClickContinue.
     */
    private var fromSiIndex = false

    private val viewModel: SIInsuredViewModel by inject()

    /**
     * Holds the whole list last emitted by SubmitField, disabled fields included, while the
     * adapter only receives the enabled subset.
     */
    private var fieldParams: List<*> = emptyList<FieldViewParam>()
    /**
     * Registered as a field initializer so it exists before the activity starts. Only RESULT_OK
     * with data closes this screen and forwards that data; a cancel or an empty result leaves the
     * user here.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            setResult(RESULT_OK, result.data)
            finish()
        }
    }
    private val fieldAdapter = FieldAdapter(disposables,
        object : FieldViewParamCallback {
            override fun onValueChanged(pos: Int, value: Any?) {
                when {
                    // A MasterParam at a position the view model allows is sent as a relation
                    // change carrying its customCode. Every other change, including a MasterParam
                    // at a position that is not allowed, is sent as a generic content change for
                    // that position.
                    viewModel.isAllowed(pos) && value is MasterParam ->
                        viewModel.dispatch(
                            SIInsuredIntent.OnRelationChanged(
                                latestSIFormData,
                                this@SIInsuredActivity.fieldParams as List<FieldViewParam>,
                                value.customCode
                            )
                        )
                    else -> viewModel.dispatch(
                        SIInsuredIntent.OnFieldContentChange(
                            latestSIFormData,
                            this@SIInsuredActivity.fieldParams as List<FieldViewParam>,
                            pos
                        )
                    )
                }
            }
        }
    )

    override fun onBackPressed() {
        // Back does not finish directly; the view model decides and replies with GoBack, which
        // sets the result and finishes.
        viewModel.dispatch(SIInsuredIntent.ClickBack(latestSIFormData, fieldParams as List<FieldViewParam>))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySiInsuredBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val list = binding.list
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = fieldAdapter
        list.addItemDecoration(
            DividerItem(
                this,
                1,
                16,
                2131100339
            )
        )

        list.addItemDecoration(
            StartOffsetDividerItem(
                this,
                1,
                8,
                2131100339,
            )
        )
        list.addItemDecoration(
            EndOffsetDividerItem(
                this,
                1,
                8,
                2131100339,
            )
        )

        // Continue only dispatches the current data, fields and flag; navigation happens once
        // GoToNextScreen comes back.
        binding.btnNext.setOnClickListener {
            viewModel.dispatch(
                SIInsuredIntent.ClickContinue(latestSIFormData, fieldParams as List<FieldViewParam>, fromSiIndex)
            )
        }

        // Each emission is a batch of states, rendered one by one in order on the main thread; the
        // subscription is kept in disposables.
        disposables.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ states ->
                    states.forEach { state ->
                        Timber.d("render ${state::class.java.simpleName}")
                        // The loading indicator stays visible only while the current state is
                        // Loading, so any later state in the batch hides it.
                        showLoading(state is SIInsuredState.Loading)
                        when (state) {
                            is SIInsuredState.Error -> showSnackBar(state.error, 0)
                            is SIInsuredState.SubmitField -> {
                                fieldParams = state.listFieldViewParam
                                // For example, with five fields of which two are disabled,
                                // fieldParams keeps all five and the list shows three.
                                fieldAdapter.submitList(fieldParams.filter { (it as FieldViewParam).isEnabled } as List<FieldViewParam>)
                            }
                            is SIInsuredState.GoToNextScreen -> {
                                latestSIFormData = state.siFormData

                                val intent = Intent(
                                    this,
                                    SICurrencyProductTypeActivity::class.java
                                )
                                // The form data goes out under the same "parcel_data" key this
                                // activity reads its own input from.
                                intent.putExtra("parcel_data", latestSIFormData)
                                resultLauncher.launch(intent)
                            }
                            is SIInsuredState.GoBack -> {
                                latestSIFormData = state.siFormData

                                val intent = Intent()
                                intent.putExtra("parcel_data", latestSIFormData)
                                // The view model chooses the result code, and the returned data
                                // always carries the latest form data.
                                setResult(state.result, intent)
                                finish()
                            }
                            else -> {}
                        }
                    }
                }, { error ->
                    showSnackBar(StringUtil.getErrorMessage(error), 0)
                })
        )

        // init
        intent?.takeIf { it.hasExtra("parcel_data") }?.run {
            // Init is dispatched only when the launch intent carries "parcel_data".
            getParcelableExtra<SIFormData>("parcel_data")?.apply {
                latestSIFormData = this
            }
            fromSiIndex = getBooleanExtra("from_si_index", false)
            viewModel.dispatch(
                SIInsuredIntent.Init(latestSIFormData, fromSiIndex)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow goes through the same ClickBack path as the system back
                // button.
                viewModel.dispatch(SIInsuredIntent.ClickBack(latestSIFormData, fieldParams as List<FieldViewParam>))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // A screen view is tracked on every resume, including when the user returns here from the
        // next screen.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_si-insured",
                TrackerParamKey.SCREENCATEGORY to "sales_si",
                TrackerParamKey.SCREENSUBCATEGORY to "insured"
            )
        )
    }

    companion object {
        const val defaultIndex = 0
    }
}
