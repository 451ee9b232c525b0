/*
 * Shows the insured's personal-data form as a list of field views, driven by a view model whose
 * state lists are rendered on the main thread. onCreate inflates the layout, wires the buttons and
 * RecyclerView, subscribes to viewModel.listen(), and only then sends Init built from the
 * "parcel_data" launch extra. Edits reported by the adapter go back to the view model as
 * OnFieldContentChange with the current esubSofi, formType and fieldParams. A SaveEsub state
 * replaces esubSofi, and a Saved state returns the saved object as the activity result and
 * finishes. onResume logs a screen view once both esubSofi and formType are set.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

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
import com.welvotix.sequispro.android.databinding.ActivityEsubSofiInsuredSelfdataBinding
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata.EsubSOFIInsuredSelfDataIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata.EsubSOFIInsuredSelfDataState
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata.EsubSOFIInsuredSelfDataViewModel
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubSOFIInsuredSelfDataActivity : BaseActivity(true) {
    private lateinit var binding: ActivityEsubSofiInsuredSelfdataBinding
    /**
     * Comes from the launch extra and is replaced on each SaveEsub state; while it is null, field
     * edits are dropped and onResume skips tracking.
     */
    @JvmField var esubSofi: EsubSOFI? = null
    @JvmField var formType: EsubSOFIInsuredFormType? = null
    val viewModel: EsubSOFIInsuredSelfDataViewModel by inject()
    /**
     * Holds the full list from the latest SubmitField, disabled entries included; this full list,
     * not the filtered one shown by the adapter, is what each field change sends.
     */
    @JvmField var fieldParams: List<FieldViewParam> = emptyList()

    private val usecase by inject<EsubSOFIUsecase>()

    private val adapter = FieldAdapter(compositeDisposable, FieldViewParamCallback { position, _ ->
        val nonNull = when {
            esubSofi == null -> return@FieldViewParamCallback
            formType == null -> return@FieldViewParamCallback
            else -> esubSofi!! to formType!!
        }
        viewModel.handleIntent(
            EsubSOFIInsuredSelfDataIntent.OnFieldContentChange(
                nonNull.first,
                nonNull.second,
                fieldParams,
                position
            )
        )
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubSofiInsuredSelfdataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The back and next buttons each get their own listener, built with this activity and the
        // codes 0 and 1.
        val clickListener = EsubSOFIInsuredSelfDataClickListener(this, 0)
        binding.btnBack.setOnClickListener(clickListener)
        val recyclerView = binding.rvFields
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItem(this, 1, 16, 2131100339))
        recyclerView.addItemDecoration(StartOffsetDividerItem(this, 1, 8, 2131100339))
        recyclerView.addItemDecoration(EndOffsetDividerItem(this, 1, 8, 2131100339))
        binding.btnNext.setOnClickListener(EsubSOFIInsuredSelfDataClickListener(this, 1))
        // The subscription is held in compositeDisposable and is set up before Init is sent at the
        // end of onCreate.
        compositeDisposable.add(viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each emission is a list of states rendered in order; the loading indicator is
                // reset for every state, so it stays visible only while the most recent state is
                // Loading.
                it.forEach { state ->
                    Timber.d("render ${state::class.java.simpleName}")
                    showLoading(state is EsubSOFIInsuredSelfDataState.Loading)
                    when (state) {
                        is EsubSOFIInsuredSelfDataState.Loading -> Unit
                        is EsubSOFIInsuredSelfDataState.Error -> showSnackBar(state.error)
                        is EsubSOFIInsuredSelfDataState.SubmitField -> {
                            fieldParams = state.listFieldViewParam
                            // Only enabled params are shown, but fieldParams keeps all of them.
                            adapter.submitList(fieldParams.filter { eachParam -> eachParam.isEnabled })
                            // Visibility depends on the unfiltered list, so Next stays visible
                            // even when every field is disabled and none is shown.
                            binding.btnNext.visibility = if (fieldParams.isEmpty()) View.GONE else View.VISIBLE
                        }

                        is EsubSOFIInsuredSelfDataState.SaveEsub -> {
                            esubSofi = state.esubSOFI
                        }

                        is EsubSOFIInsuredSelfDataState.Saved -> {
                            val i = Intent().apply {
                                // The result reuses the "parcel_data" key read at launch, but here
                                // it carries the EsubSOFI itself rather than an
                                // EsubSOFIParcelData.
                                putExtra("parcel_data", state.esubSOFI)
                            }
                            setResult(RESULT_OK, i)
                            finish()
                        }
                    }
                }
            }, {
                // After this error callback the RxJava subscription ends, so no later states are
                // rendered.
                showSnackBar(StringUtil.getErrorMessage(it))
            }))

        intent?.let {
            // Without this extra no Init is sent, so the list stays empty and esubSofi and
            // formType stay null.
            it.getParcelableExtra<EsubSOFIParcelData>("parcel_data")?.let { parcelData ->
                esubSofi = parcelData.esubSOFI
                formType = parcelData.esubSOFIInsuredFormType
                viewModel.handleIntent(EsubSOFIInsuredSelfDataIntent.Init(parcelData.esubSOFI, parcelData.esubSOFIInsuredFormType))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (esubSofi == null) {
            return
        }
        if (formType == null) {
            return
        }
        // Runs on every resume, including returns from other screens; nothing is tracked when
        // getEsubForForm returns null, and a missing form type or plan code is sent as an empty
        // string.
        usecase.getEsubForForm(esubSofi!!, formType!!)?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-insured-personal_data",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "insured",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (it.planCode ?: "")
                )
            )
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
