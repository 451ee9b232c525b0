/*
 * Shows an editable list of form fields for one applied-insurance entry and returns the saved
 * entry to the activity that opened it. It reads a parcel from the launching intent and, when that
 * parcel has a currency and a view param, sends Init to the view model. Field edits come back
 * through the adapter callback, which sends the view model the full current field list and the
 * changed id. View-model states are rendered on the main thread: Loading toggles the loader, Error
 * shows a snackbar, SubmitField replaces the list, and Saved returns the view param with RESULT_OK
 * and finishes. The state subscription is set up before Init is sent.
 */
package com.welvotix.sequispro.android

import android.content.Intent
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
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivityEsubInsuranceinfoAppliedrejectedCreateeditBinding
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit.EsubInsuranceInfoAppliedCreateEditIntent
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit.EsubInsuranceInfoAppliedCreateEditParcelData
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit.EsubInsuranceInfoAppliedCreateEditState
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit.EsubInsuranceInfoAppliedCreateEditViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubInsuranceInfoAppliedCreateEditActivity : BaseActivity(true) {

    val viewModel: EsubInsuranceInfoAppliedCreateEditViewModel by inject()
    lateinit var binding: ActivityEsubInsuranceinfoAppliedrejectedCreateeditBinding
    /**
     * Stays null until the launching intent supplies a "parcel_data" extra, and while it is null,
     * field edits are dropped and no screen view is tracked.
     */
    var parcelData: EsubInsuranceInfoAppliedCreateEditParcelData? = null
    /**
     * Holds the complete list from the last SubmitField, including disabled fields. The adapter
     * shows only the enabled ones, but change intents carry this full list.
     */
    var items: List<FieldViewParam> = listOf()


    companion object {
        const val requestCode = 0
    }

    /**
     * The adapter receives the activity's disposables container rather than keeping its own.
     */
    private val adapter: FieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(id: Int, value: Any?) {
            // An edit is forwarded only when both the parcel and its view param exist. The new
            // value itself is not passed on; the view model gets the changed id and the full items
            // list.
            parcelData?.viewParam?.let {
                viewModel.sendIntent(EsubInsuranceInfoAppliedCreateEditIntent.OnFieldContentChange(it, items, id))
            }
        }
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubInsuranceinfoAppliedrejectedCreateeditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.footerText.text = getString(R.string.submit_insurance_footer)
        // The second argument separates this listener from the save button's, which passes 1.
        binding.titleText.setOnClickListener(EsubInsuranceInfoAppliedClickListener(this, 0))

        // setup recycler
        with(binding.itemsList) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubInsuranceInfoAppliedCreateEditActivity.adapter

            // 2131100339 is the divider colour resource
            addItemDecoration(DividerItem(this@EsubInsuranceInfoAppliedCreateEditActivity, 1, 16, 2131100339))
            addItemDecoration(StartOffsetDividerItem(this@EsubInsuranceInfoAppliedCreateEditActivity, 1, 8, 2131100339))
            addItemDecoration(EndOffsetDividerItem(this@EsubInsuranceInfoAppliedCreateEditActivity, 1, 8, 2131100339))
        }

        binding.saveButton.setOnClickListener(EsubInsuranceInfoAppliedClickListener(this, 1))

        // flow controller
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                listOf(state).forEach { viewState ->

                    Timber.d("render ${viewState.javaClass.simpleName}")

                    // This runs for every state, so any state other than Loading hides the loader.
                    showLoading(viewState is EsubInsuranceInfoAppliedCreateEditState.Loading)

                    when (viewState) {
                        is EsubInsuranceInfoAppliedCreateEditState.Loading -> {
                            // handled on showLoading()
                        }
                        is EsubInsuranceInfoAppliedCreateEditState.Error -> {
                            showSnackBar(viewState.error)
                        }
                        is EsubInsuranceInfoAppliedCreateEditState.SubmitField -> {
                            // The list is stored before filtering so that later change intents
                            // still include hidden fields.
                            items = viewState.listFieldViewParam
                            adapter.submitList(items.filter { it.isEnabled })
                        }
                        is EsubInsuranceInfoAppliedCreateEditState.Saved -> {
                            val intent = Intent()
                            // The result uses the same "parcel_data" key under which this screen
                            // received its input.
                            intent.putExtra("parcel_data", viewState.viewParam)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }, { t ->
                showSnackBar(StringUtil.getErrorMessage(t))
            })
            .also { disposables.add(it) }

        // get parcel data
        intent?.getParcelableExtra<EsubInsuranceInfoAppliedCreateEditParcelData>("parcel_data")?.let { data ->
            this.parcelData = data
            // If either currency or view param is null, no Init is sent.
            if (data.currency != null && data.viewParam != null) {
                viewModel.sendIntent(EsubInsuranceInfoAppliedCreateEditIntent.Init(data.currency, data.viewParam, data.listRole))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        parcelData?.let {
            // The screen name is "edit" when the view param has at least one of the seven listed
            // fields set, otherwise "form". For example, an entry with only policyNumber set is
            // tracked as edit. An entry whose fields are all null is tracked as form, and so is a
            // missing view param, because the let yields null and null == true is false.
            trackerUsecase.trackEvent(
                // event
                TrackerEvent.SCREENVIEW,
                // params
                mapOf(
                    TrackerParamKey.SCREENNAME to if (it.viewParam?.let { formData ->
                                    formData.roleCode != null ||
                                            formData.roleName != null ||
                                            formData.companyName != null ||
                                            formData.policyNumber != null ||
                                            formData.insuranceType != null ||
                                            formData.sumAssured != null ||
                                            formData.sumAssuredText != null
                                } == true) {
                                    "sales_spaj-statement-request-edit"
                                } else {
                                    "sales_spaj-statement-request-form"
                                },
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "statement",
                    TrackerParamKey.SPAJ_FORM_TYPE to it.trackerData.spajFormType,
                    TrackerParamKey.PLAN_CODE to it.trackerData.planCode,
                )
            )
        }
    }

}
